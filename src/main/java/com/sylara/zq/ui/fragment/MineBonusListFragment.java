/*
 * Shows a commission list screen with a 4-column row of order statuses above it. In initView it
 * registers with MineOrderDataManger, and onDestroy removes it again; the manager's refreshData
 * calls store the flags and reload. A status tap stores that status and reloads. Every load, from
 * lazyLoad, a status tap or refreshData, goes through getData, which builds a new
 * MineBonusItemAdapter over three blank OrderBean entries.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.OrderBean;
import com.sylara.zq.model.OrderStatusBean;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.listener.DataEventListener;
import com.sylara.zq.support.manager.MineOrderDataManger;
import com.sylara.zq.ui.adapter.MineBonusItemAdapter;
import com.sylara.zq.ui.adapter.MineOrderStadusAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MineBonusListFragment extends BaseLazyFragment implements DataEventListener {

    private MineOrderStadusAdapter mineOrderStadusAdapter;
    private RecyclerView mine_order_status_rv;
    private MineBonusItemAdapter itemAdapter;
    /**
     * Last flags passed in by refreshData.
     */
    private TypeEnum flags;
    /**
     * Status type of the last tapped status cell.
     */
    private TypeEnum status;

    public MineBonusListFragment(Context context) {
        super(context);
    }

    @Override
    protected void lazyLoad() {
        getData(true, "creat");
    }

    @Override
    protected void initView(View view) {
        // Paired with removeListener in onDestroy; both use the same MineOrderDataManger.init()
        // call.
        MineOrderDataManger.init().addListener(this);

        mine_order_status_rv = view.findViewById(R.id.mine_order_status_rv);
        // Four status cells per row.
        mine_order_status_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mineOrderStadusAdapter = new MineOrderStadusAdapter(getActivity(), this);
        mine_order_status_rv.setAdapter(mineOrderStadusAdapter);

        initRecycleview();
        initSmartRefreshLayout(false, false);
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            case "order_status_click":
                // Taps whose object is not an OrderStatusBean are ignored.
                if (object instanceof OrderStatusBean) {
                    status = ((OrderStatusBean) object).type;
                    getData(false, "ref");
                }

                break;
            case "mine_bonus_item_click":
                //佣金 点击列表 详情
                break;

        }
    }

    /**
     * Neither argument is read; each call makes three new OrderBean objects and a new adapter that
     * replaces itemAdapter.
     */
    public void getData(boolean isCache, String callBackMothed) {
        List<OrderBean> orderBeens = new ArrayList<>();
        orderBeens.add(new OrderBean());
        orderBeens.add(new OrderBean());
        orderBeens.add(new OrderBean());
        itemAdapter = new MineBonusItemAdapter(getActivity(), orderBeens, this);
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_order;
    }


    @Override
    public void refreshData(boolean isRefresh, TypeEnum flags) {
        this.flags = flags;
        // flags.toString() throws if the manager passes null.
        Log.e("refreshData: ", flags.toString());
        getData(isRefresh, "ref");
    }

    @Override
    public void onDestroy() {
        // Removes the listener before the base class tears the fragment down.
        MineOrderDataManger.init().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void initPost() {

    }
}
