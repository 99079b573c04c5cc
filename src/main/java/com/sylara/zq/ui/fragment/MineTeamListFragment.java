/*
 * Shows the order status grid above a list and listens to MineOrderDataManger for refresh events.
 * A status click stores the chosen type and calls getData with "ref". refreshData stores its flags
 * argument and calls getData the same way, passing its showloading value through.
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
import com.sylara.zq.model.OrderStatusBean;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.listener.DataEventListener;
import com.sylara.zq.support.manager.MineOrderDataManger;
import com.sylara.zq.ui.adapter.MineOrderStadusAdapter;
import com.sylara.zq.ui.adapter.MineTeamItemAdapter;

@SuppressLint("ValidFragment")
public class MineTeamListFragment extends BaseLazyFragment implements DataEventListener {
    private MineOrderStadusAdapter mineOrderStadusAdapter;
    private RecyclerView mine_order_status_rv;
    private TypeEnum flags;
    private MineTeamItemAdapter itemAdapter;
    private TypeEnum status;

    public MineTeamListFragment(Context context) {
        super(context);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initView(View rootView) {
        // Registration pairs with removeListener in onDestroy.
        MineOrderDataManger.init().addListener(this);
        mine_order_status_rv = rootView.findViewById(R.id.mine_order_status_rv);
        // The status grid uses four columns, the same layout as the order list fragment.
        mine_order_status_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mineOrderStadusAdapter = new MineOrderStadusAdapter(getActivity(), this);
        mine_order_status_rv.setAdapter(mineOrderStadusAdapter);
        initRecycleview();
        initSmartRefreshLayout(false, false);
    }

    @Override
    public void getPosition(int position, String flag, Object obj) {
        switch (flag) {
            case "mine_team_item_click":
                break;
            case "order_status_click":
                if (obj instanceof OrderStatusBean) {
                    // Only an OrderStatusBean payload changes the filter; any other object under
                    // this flag is ignored.
                    status = ((OrderStatusBean) obj).type;
                    getData(false, "ref");
                }
                break;
        }
    }

    @Override
    protected void initPost() {

    }

    public void getData(boolean showloading, String mode) {

    }

    @Override
    public void refreshData(boolean showloading, TypeEnum flags) {
        this.flags=flags;
        // flags must be non-null, since toString is called on it before loading.
        Log.e("refreshData: ", flags.toString());
        getData(showloading, "ref");
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so the manager stops calling this fragment.
        MineOrderDataManger.init().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {

    }
}
