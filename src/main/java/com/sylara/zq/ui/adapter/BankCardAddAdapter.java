/*
 * Provides one fixed row built from the add-bank-card layout for a vlayout list. A tap on it goes
 * to the caller's listener tagged "add_bankcard" with a null payload, leaving the action to the
 * screen.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class BankCardAddAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public BankCardAddAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 0);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data object is passed, so the tag is what lets a listener shared with other
                // adapters tell this row apart.
                onItemClickListener.getPosition(position, "add_bankcard", null);
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_add_bank_card;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
