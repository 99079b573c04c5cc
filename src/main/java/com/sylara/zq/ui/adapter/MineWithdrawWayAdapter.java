/*
 * Hosts a nested RecyclerView of withdrawal accounts inside a single vlayout row. On each bind it
 * picks the inner adapter from the current list: account rows when there is at least one entry,
 * otherwise an add-account adapter. Both inner adapters get the same listener, so their events
 * reach one handler. setBankAccountBean supplies the list and makes that choice happen again.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MineZfbBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class MineWithdrawWayAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<MineZfbBean> list;
    private OnItemClickListener onItemClickListener;

    public MineWithdrawWayAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Must be called before the first bind; list starts null and bindViewData reads its size.
     */
    public void setBankAccountBean(List<MineZfbBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewData(BaseViewHolder baseViewHolder, int i) {
        ((RecyclerView) baseViewHolder.getView(R.id.mine_withdraw_way_rv)).setLayoutManager(new LinearLayoutManager(context));
        // Each bind installs a fresh LinearLayoutManager and a new inner adapter, so a list passed
        // through setBankAccountBean is shown and the inner selection starts over. For example, a
        // list of two accounts shows two selectable rows, while an empty list shows the
        // add-account entry instead.
        if (list.size() > 0) {
            ((RecyclerView) baseViewHolder.getView(R.id.mine_withdraw_way_rv)).setAdapter(new MineWithdrawWayItemAdapter(context, list, onItemClickListener));
        } else {
            ((RecyclerView) baseViewHolder.getView(R.id.mine_withdraw_way_rv)).setAdapter(new AccountAddAdapter(context, onItemClickListener));
        }

    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.view_mine_withdraw_way;
    }

    @Override
    protected int itemCount() {
        // The single row contains the whole nested list.
        return 1;
    }
}
