/*
 * Shows a back-to-top image as a single item whose visibility follows isShow, and reports a tap on
 * it to the host. Unlike the other adapters here, it takes the layout helper and the third
 * base-class argument from its caller.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class ToTopAdapter extends BaseVlayoutAdapter {

    private boolean isShow;

    private OnItemClickListener onItemClickListener;

    public boolean getIsShow() {
        return isShow;
    }

    /**
     * This redraws on every call, even when the value is unchanged; getIsShow lets the caller read
     * the current state first.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public ToTopAdapter(Context context, BaseLayoutHelper baseLayoutHelper, int size, OnItemClickListener onItemClickListener) {
        super(context, baseLayoutHelper, size);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Visibility is applied again on each bind, so a recycled view follows the current flag.
        holder.setViewVisible(isShow, R.id.to_top_img);
        holder.getView(R.id.to_top_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(1, "to_top_click", "");
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_to_top;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
