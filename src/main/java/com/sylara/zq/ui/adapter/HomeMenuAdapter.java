/*
 * Hosts the menu icons as a single vlayout row containing a five-column grid, whose cells are
 * bound by HomeMenuItemAdapter with this adapter's list and listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MenuBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeMenuAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<MenuBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeMenuAdapter(Context context, List<MenuBean> list, OnItemClickListener onItemClickListener, int viewType) {
        super(context, new LinearLayoutHelper(), viewType);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int i) {
        ((RecyclerView) holder.getView(R.id.home_menu_rv)).setLayoutManager(new GridLayoutManager(context, 5));
        ((RecyclerView) holder.getView(R.id.home_menu_rv)).setAdapter(new HomeMenuItemAdapter(context, list, onItemClickListener));
    }

    public void setList(List<MenuBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_menu;
    }

    @Override
    protected int itemCount() {
        // One row whatever the menu size; five entries fill one grid line, eleven spill onto
        // three.
        return 1;
    }
}
