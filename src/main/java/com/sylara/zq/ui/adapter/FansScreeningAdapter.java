/*
 * Lists TabBean filter options, showing each cname and marking one row as selected through the
 * item view's selected state. A tap is passed to the listener with the tag fans_screening_click
 * and the tapped bean. The adapter never moves the selection itself, so the caller has to call
 * setSelectIndex.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class FansScreeningAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<TabBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the selected row, 0 by default, so the first option starts out selected.
     */
    private int selectIndex = 0;
    public FansScreeningAdapter(Context context, List<TabBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected int itemCount() {
        return list.size();
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setTextValue(list.get(position).cname, R.id.fans_screening_tex);
        holder.itemView.setSelected(selectIndex == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.getPosition(position, "fans_screening_click", list.get(position));
            }
        });
    }
    /**
     * Redraws every row so the old row loses the selected state and the new row gains it.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_fans_screening;
    }
}
