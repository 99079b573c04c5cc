/*
 * Wraps a tools list in a one-row vlayout section whose row hosts a four-column grid of
 * MineToolsItemAdapter cells. The shared click listener is passed through unchanged.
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

public class MineToolsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<MineMenuBean> list;
    private OnItemClickListener onItemClickListener;

    public MineToolsAdapter(Context context, List<MineMenuBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 15);
        this.list               = list;
        this.onItemClickListener = onItemClickListener;
        // Margins go to the helper created in the super call; the values differ from
        // MineMenuAdapter's, so the two sections are spaced differently.
        setHelperMargin(15,15,15,50);

    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        ((RecyclerView) holder.getView(R.id.mine_tools_rv)).setLayoutManager(new GridLayoutManager(context, 4));
        ((RecyclerView) holder.getView(R.id.mine_tools_rv)).setAdapter(new MineToolsItemAdapter(context, list, onItemClickListener ));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_mine_tools;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
