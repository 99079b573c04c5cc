/*
 * Lists payment methods, each row showing the PayTypeBean's image, name and balance, plus a
 * selection marker that is on only for the row matching index. Tapping a row reports it to the
 * listener tagged "select" with its bean. The marker moves only when the caller then calls
 * setIndex, which redraws every row.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.PayTypeBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class ChoicePayTypeAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<PayTypeBean> payList;
    /**
     * As an int field this starts at 0, so the first payment row shows as selected until setIndex
     * is called.
     */
    private int index;
    private OnItemClickListener onItemClickListen;

    public ChoicePayTypeAdapter(Context context, List<PayTypeBean> payList, OnItemClickListener onItemClickListen, int count) {
        super(context, new LinearLayoutHelper(), count);
        this.payList = payList;
        this.onItemClickListen = onItemClickListen;
    }

    @Override
    protected int itemCount() {
        return payList.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setImgValue(payList.get(position).getImgRes(), R.id.choice_paytype_img);
        holder.setTextValue(payList.get(position).getNameRes(), R.id.choice_paytype_name);
        holder.setTextValue(payList.get(position).getBalance(), R.id.choice_paytype_balance);
        // Exactly one row is marked when index falls within the list; an index past the end leaves
        // every marker off.
        holder.getView(R.id.choice_paytype_select).setSelected(position == index);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListen.getPosition(position, "select", payList.get(position));
            }
        });
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_choice_paytype;
    }
}
