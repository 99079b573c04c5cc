/*
 * Supplies one row holding a pay button that forwards taps to OnItemClickListener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

public class MemberPayViewAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public MemberPayViewAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 11);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        // The row count is always one, so the pay button is present without any data behind it.
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.getView(R.id.member_pay_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that checkFastClick flags is dropped before reaching the listener.
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                // The payload is an empty string, so the listener can rely only on the tag and the
                // bound position.
                onItemClickListener.getPosition(position, "member_pay_click", "");
            }
        });
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_member_pay;
    }
}
