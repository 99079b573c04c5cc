/*
 * Lists MineZfbBean entries in a vlayout linear section, one row per entry, showing the zfbName
 * and zfbNum fields. Each row reports two actions to the shared listener, each with the row
 * position and its bean. A tap on the edit icon is reported as "zfb_accountedit", and a long press
 * on the whole row as "banklist_longclick". setList swaps the list and binds all rows again.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MineZfbBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class MineZfbItemAdpater extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Must be non-null, because itemCount reads its size directly.
     */
    private List<MineZfbBean> list;
    private OnItemClickListener onItemClickListener;

    public MineZfbItemAdpater(Context context, List<MineZfbBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Replaces the list reference, so the row count and content follow the new list after the
     * rebind.
     */
    public void setList(List<MineZfbBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder baseViewHolder, final int position) {
        baseViewHolder.setTextValue(list.get(position).zfbName,R.id.tv_zfbname);
        baseViewHolder.setTextValue(list.get(position).zfbNum,R.id.tv_zfbnumber);
        baseViewHolder.getView(R.id.iv_zfbedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and the bean are captured at bind time; the rebind after setList keeps
                // them in step with the list.
                onItemClickListener.getPosition(position, "zfb_accountedit", list.get(position));
            }
        });
        baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.getPosition(position,"banklist_longclick",list.get(position));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_zfb;
    }
}
