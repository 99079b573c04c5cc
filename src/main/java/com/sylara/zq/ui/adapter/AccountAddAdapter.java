/*
 * Supplies a single fixed row, inflated from the add-account layout, to a vlayout list. Tapping it
 * forwards the tap to the caller's listener under the "add_account" tag with no payload, so the
 * screen decides what happens next.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class AccountAddAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public AccountAddAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 0);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null payload means the receiver must act on the tag alone, which is what
                // sets this row apart from others that share the same listener.
                onItemClickListener.getPosition(position, "add_account", null);
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_add_account;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
