/*
 * Renders a single header row for an earnings screen, writing the balance string into a text view
 * and wiring click handlers on four views. The balance is set at construction and can be replaced
 * later through setBanlence, which redraws the row. The rules view opens a dialog with a fixed
 * title and a fixed rule text. The other three views only show the same fixed toast message.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.SpannaUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.dialog.EarningsRulesDialog;

public class EarningsTopAdapter extends BaseVlayoutAdapter {
    private String balance;
    private OnItemClickListener onItemClickListener;
    /**
     * Stores the new balance text and calls notifyDataSetChanged so bindViewData writes it into
     * the row again.
     */
    public void setBanlence(String balance) {
        this.balance = balance;
        notifyDataSetChanged();
    }
    public EarningsTopAdapter(Context context, String balance, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 9);
        this.balance = balance;
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected int itemCount() {
        // Always one row, so position is 0 in every bind.
        return 1;
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setTextValue(balance, R.id.earnings_balance_tex);
        holder.getView(R.id.earnings_balance_rules_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. The rule text is passed through SpannaUtils,
                // and the result of getSsb is handed to the dialog.
                new EarningsRulesDialog(context, "规则说明",
                        SpannaUtils
                        .get("1、订单支付成功后会显示在我的收益，可能存在一定的延迟\n\n2、取消订单、退款退货、申请售后维权都会产生预估收入和结算收入的数据变动")
                        .getSsb()
                ).show();
            }
        });
        holder.getView(R.id.earnings_withdrawal_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilToast.show("敬请期待");
            }
        });
        holder.getView(R.id.earnings_withdrawal_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilToast.show("敬请期待");
            }
        });
        holder.getView(R.id.earnings_team_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilToast.show("敬请期待");
            }
        });
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_earnings_top;
    }
}
