/*
 * Wraps a menu list in a one-row vlayout section whose row hosts a three-column grid. Each bind
 * hands the same list and click listener to a fresh MineMenuItemAdapter, so item clicks go
 * straight to the listener supplied here.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MineMenuBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class MineMenuAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<MineMenuBean> list;
    private OnItemClickListener onItemClickListener;

    public MineMenuAdapter(Context context, List<MineMenuBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 13);
        this.list               = list;
        this.onItemClickListener = onItemClickListener;
        // Margins are applied to the layout helper passed to the super constructor, so this call
        // relies on that helper already being set.
        setHelperMargin(15,0,15,0);

    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        ((RecyclerView) holder.getView(R.id.mine_menu_rv)).setLayoutManager(new GridLayoutManager(context, 3));
        ((RecyclerView) holder.getView(R.id.mine_menu_rv)).setAdapter(new MineMenuItemAdapter(context, list, onItemClickListener ));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_mine_menu;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
