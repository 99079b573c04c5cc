/*
 * Shows a list of banks in a vlayout section. Each row loads the bank's small image with rounded
 * corners and shows its name, and a tap hands the tapped BankListBean to the caller's listener
 * under "banklist_click". setList swaps in a new list and redraws every row.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.BankListBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ShapeUtils;

import java.util.List;

public class BankListItemAdpater extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<BankListBean> list;

    public void setList(List<BankListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public BankListItemAdpater(Context context, List<BankListBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // The 10dp value is converted to pixels for the current screen density before it is handed
        // to the rounded-image setter.
        holder.setRoundImgValue(list.get(position).bankSmallImage, R.id.iv_icon, ShapeUtils.dp2px(context, 10));
        holder.setTextValue(list.get(position).name, R.id.tv_bankname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up from the list field when the tap happens, not when the row
                // is bound.
                onItemClickListener.getPosition(position, "banklist_click", list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_bank;
    }
}
