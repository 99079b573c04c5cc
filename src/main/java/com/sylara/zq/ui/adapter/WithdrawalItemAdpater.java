/*
 * Lists withdrawal records, one row per RecordBean, showing each record's name, number, status
 * flag, time and amount in yuan. setList swaps in a new list and redraws all rows.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.RecordBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

import java.util.List;

public class WithdrawalItemAdpater extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear only
     * after a notifyDataSetChanged. A null list makes itemCount throw.
     */
    private List<RecordBean> list;

    public WithdrawalItemAdpater(Context context, List<RecordBean> list) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setTextValue(list.get(position).withdrawName, R.id.withdrawal_record_bank);
        holder.setTextValue(list.get(position).withdrawNumber, R.id.withdrawal_record_bank_number);
        holder.setTextValue(list.get(position).flag, R.id.withdrawal_record_status);
        holder.setTextValue(list.get(position).time, R.id.withdrawal_record_time);
        // Only the amount gets a suffix; a null money value shows as "null元" through string
        // concatenation.
        holder.setTextValue(list.get(position).money + "元", R.id.withdrawal_record_price);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_withdrawal_record;
    }

}
