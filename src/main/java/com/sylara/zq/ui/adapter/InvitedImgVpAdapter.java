/*
 * Pager adapter that builds one page per InvitedImgBean by inflating item_invited_friend. Each
 * page is added to the container and removed when the pager discards it. The inflated view itself
 * is returned as the page key, so isViewFromObject compares by identity. A tap that passes the
 * fast-click check records its position in selectPosition, reports the position and view with the
 * tag "invited_vp_click", then calls notifyDataSetChanged.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylara.zq.R;
import com.sylara.zq.model.InvitedImgBean;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

import java.util.List;

public class InvitedImgVpAdapter extends PagerAdapter {
    private Context context;
    private List<InvitedImgBean> list;
    /**
     * Starts at 0, the first page.
     */
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public InvitedImgVpAdapter(Context context, List<InvitedImgBean> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with no parent and then attached by container.addView below. It stays attached
        // until destroyItem removes it.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_invited_friend, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast taps are dropped before selectPosition changes, so the stored page and the
                // listener call stay in step.
                if ((ClickUtils.init().checkFastClick())) return;
                selectPosition = position;
                onItemClickListener.getPosition(position, "invited_vp_click", view);
                notifyDataSetChanged();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes instantiateItem. The cast holds because instantiateItem always returns the
        // inflated View.
        container.removeView((View) object);
    }
}
