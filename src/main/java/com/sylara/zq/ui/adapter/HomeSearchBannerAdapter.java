/*
 * Shows one banner image in a single linear row and forwards taps on it to the listener with
 * position 1, the tag "home_search_img_click" and an empty string payload. The image is the mipmap
 * home_search_jiaocheng.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.HomeSearchBannerBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeSearchBannerAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<HomeSearchBannerBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeSearchBannerAdapter(Context context, List<HomeSearchBannerBean> list, OnItemClickListener onItemClickListener) {
        // A fixed 0 goes to the base adapter's third argument instead of a value chosen by the
        // caller.
        super(context, new LinearLayoutHelper(), 0);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        ImageView img = holder.getView(R.id.home_search_img);
        // The image is set again on every bind, so a recycled holder always shows the same
        // resource.
        img.setImageResource(R.mipmap.home_search_jiaocheng);

        holder.getView(R.id.home_search_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no fast-click check here, so every rapid tap reaches the listener.
                onItemClickListener.getPosition(1, "home_search_img_click", "");
            }
        });
    }

    /**
     * 获取item数量
     *
     * @return
     */
    @Override
    protected int itemCount() {
        // One row holds the whole banner.
        return 1;
    }

    /**
     * 获取layout的id
     *
     * @param viewType
     * @return
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_search_banner;
    }
}
