/*
 * Shows order lists for the current MineOrderActivity.orderType, with a four-column status grid
 * that filters them. getData picks the request and adapter from that static orderType: mine orders
 * use MineOrderListPost with the orders list, team orders use MineTeanOrderListPost with teams,
 * and bonus only shows the no-data view. Each post model carries the chosen status code and a page
 * number. Refresh and status changes reset the page to 1, load-more adds one, and a failed
 * load-more takes it back. The fragment registers with MineOrderDataManger in initView and
 * unregisters in onDestroy, so refreshData can be triggered from outside.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.MineOrderListModel;
import com.sylara.zq.model.OrderBean;
import com.sylara.zq.model.OrderListBean;
import com.sylara.zq.model.OrderStatusBean;
import com.sylara.zq.model.TeamOrderListModel;
import com.sylara.zq.post.MineOrderListPost;
import com.sylara.zq.post.MineTeanOrderListPost;
import com.sylara.zq.postmodel.MineOrderListPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.DataEventListener;
import com.sylara.zq.support.manager.MineOrderDataManger;
import com.sylara.zq.ui.activity.MineOrderActivity;
import com.sylara.zq.ui.adapter.MineBonusItemAdapter;
import com.sylara.zq.ui.adapter.MineOrderItemAdapter;
import com.sylara.zq.ui.adapter.MineOrderStadusAdapter;
import com.sylara.zq.ui.adapter.MineTeamItemAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MineOrderListFragment extends BaseLazyFragment implements DataEventListener {
    private TypeEnum app;
    private RecyclerView mine_order_status_rv;

    private MineOrderStadusAdapter mineOrderStadusAdapter;
    private MineOrderItemAdapter orderItemAdapter;
    /**
     * The backing lists are created in initView and kept for the fragment's life. The adapters
     * hold them and receive them again through setList after each change.
     */
    private List<OrderBean> orders;
    private MineTeamItemAdapter teamItemAdapter;
    private List<OrderListBean> teams;
    private MineBonusItemAdapter bonusItemAdapter;
    private List<OrderBean> bonus;

    private MineOrderListPost mineOrderListPost;
    /**
     * Status code sent as the post model's state; "10" is the value getPosition chooses for
     * ORDER_ALL, so the first load uses the all-orders filter.
     */
    private String status = "10";
    private MineTeanOrderListPost mineTeanOrderListPost;

    public MineOrderListFragment(Context context, TypeEnum app) {
        super(context);
        this.app = app;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initView(View rootView) {
        MineOrderDataManger.init().addListener(this);
        mine_order_status_rv = rootView.findViewById(R.id.mine_order_status_rv);
        mine_order_status_rv.setLayoutManager(new GridLayoutManager(context, 4));
        mineOrderStadusAdapter = new MineOrderStadusAdapter(context, this);
        mine_order_status_rv.setAdapter(mineOrderStadusAdapter);
        mRecyclerview = rootView.findViewById(R.id.base_body_rv);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the active order type's page counter moves forward. This expects that
                // type's postModel to exist already, and getData creates it on the first load.
                switch (MineOrderActivity.orderType) {
                    case ORDER_MINE:
                        mineOrderListPost.postModel.pageNum = mineOrderListPost.postModel.pageNum + 1;
                        break;
                    case ORDER_TEAM:
                        mineTeanOrderListPost.postModel.pageNum = mineTeanOrderListPost.postModel.pageNum + 1;
                        break;
                }
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Goes back to page 1 for the active type; mode "ref" then makes the success
                // handler clear the list before adding.
                switch (MineOrderActivity.orderType) {
                    case ORDER_MINE:
                        mineOrderListPost.postModel.pageNum = 1;
                        break;
                    case ORDER_TEAM:
                        mineTeanOrderListPost.postModel.pageNum = 1;
                        break;
                }
                getData(false, "ref");
            }
        });
        orders = new ArrayList<>();
        teams = new ArrayList<>();
        bonus = new ArrayList<>();
        // Marks the view as ready; lazyLoad loads nothing until this is true.
        mIsprepared = true;
    }

    @Override
    public void getPosition(int position, String flag, Object obj) {
        switch (flag) {
            case "order_status_click":
                if (obj instanceof OrderStatusBean) {
                    // Each status type maps to a code string stored in status. A type not listed
                    // leaves status unchanged but still triggers a reload.
                    switch (((OrderStatusBean) obj).type) {
                        case ORDER_ALL:
                            status = "10";
                            break;
                        case ORDER_PAY:
                            status = "12";
                            break;
                        case ORDER_FAIL:
                            status = "13";
                            break;
                        case ORDER_END:
                            status = "3";
                            break;
                    }
                    // A new status filter reloads from the first page, as refreshData does.
                    refreshData(false, null);
                }
                break;
            case "mine_order_item_click":
                if (obj instanceof OrderBean) {

                }
                break;
        }
    }

    public void getData(boolean showloading, String mode) {
        // Switching type nulls the other type's adapter, which makes that type's pending success
        // callback return early. The current type's adapter is built once and attached to
        // mRecyclerview, and switching back builds a new adapter over the same kept list.
        switch (MineOrderActivity.orderType) {
            case ORDER_MINE:
                teamItemAdapter=null;
                if (orderItemAdapter == null) {
                    orderItemAdapter = new MineOrderItemAdapter(context, orders, this);
                    mRecyclerview.setAdapter(orderItemAdapter);
                }
                getMineOrderData(showloading, mode);
                break;
            case ORDER_TEAM:
                orderItemAdapter=null;
                if (teamItemAdapter == null) {
                    teamItemAdapter = new MineTeamItemAdapter(context, teams, this);
                    mRecyclerview.setAdapter(teamItemAdapter);
                }
                getMineTeamData(showloading,mode);
                break;
            case ORDER_BONUS:
                getMineBonusData(showloading,mode);
                break;
        }
        // Set for every type, so the first-load request in lazyLoad runs at most once.
        mHasLoadedOnce = true;
    }

    private void getMineBonusData(boolean showloading, String mode) {
        showNodata();
    }

    private void getMineTeamData(boolean showloading, String mode) {
        // The post model is created lazily, but status is copied on every call, so a status change
        // takes effect on the next request of either type.
        if (mineTeanOrderListPost.postModel == null) {
            mineTeanOrderListPost.postModel = new MineOrderListPostModel();
        }
        mineTeanOrderListPost.postModel.state = status;
        mineTeanOrderListPost.excute(showloading, mode);
    }

    private void getMineOrderData(boolean showloading, String mode) {
        if (mineOrderListPost.postModel == null) {
            mineOrderListPost.postModel = new MineOrderListPostModel();
        }
        mineOrderListPost.postModel.state = status;
        mineOrderListPost.excute(showloading, mode);
    }

    @Override
    public void refreshData(boolean showloading, TypeEnum type) {
        // The type argument is ignored. Both page counters are reset where their post models
        // exist, then the active type reloads; the null checks cover calls that arrive before any
        // request has built a post model.
        if (mineOrderListPost != null && mineOrderListPost.postModel != null)
            mineOrderListPost.postModel.pageNum = 1;
        if (mineTeanOrderListPost != null && mineTeanOrderListPost.postModel != null) {
            mineTeanOrderListPost.postModel.pageNum = 1;
        }
        getData(false, "ref");
    }

    @Override
    public void onDestroy() {
        // Matches addListener in initView, so the manager stops calling a destroyed fragment.
        MineOrderDataManger.init().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void initPost() {
        mineOrderListPost = new MineOrderListPost(context, new HttpDataCallBack<MineOrderListModel>() {
            @Override
            public void onSuccess(MineOrderListModel body, String msg, String mode) {
                // A reply that arrives after the switch to another order type is dropped.
                if (orderItemAdapter == null) return;
                if (body != null) {
                    // Load-more stays enabled while pageNum is below body.getPage(): page 2 with
                    // getPage() 3 allows it, and page 3 with 3 turns it off.
                    setCanLoadMore(mineOrderListPost.postModel.pageNum < body.getPage());
                    setMineOrderAdapter(body.data, mode);
                } else {
                    showState();
                }
            }

            @Override
            public void error(String msg, String code, String mode) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if ("more".equals(mode))
                    mineOrderListPost.postModel.pageNum--;
                showState();
                endRL();
            }
        });
        mineTeanOrderListPost = new MineTeanOrderListPost(context, new HttpDataCallBack<TeamOrderListModel>() {
            @Override
            public void onSuccess(TeamOrderListModel body, String msg, String mode) {
                // No null check on body here, unlike the mine-order callback. A reply that
                // arrives after the switch to another order type is dropped.
                if (teamItemAdapter == null) return;
                setMineOrderTeamAdapter(body.data, mode);
            }

            @Override
            public void error(String msg, String code, String mode) {
                if ("more".equals(mode))
                    mineTeanOrderListPost.postModel.pageNum--;
                showState();
                endRL();
            }
        });
    }

    private void setMineOrderTeamAdapter(List<OrderListBean> body, String mode) {
        if (body == null) {
            showState();
        } else if (body.size() < 1&&!"more".equals(mode)) {
            showNodata();
        } else {
            showContent();
            switch (mode) {
                case "ref":
                case "creat":
                    teams.clear();
                    break;
            }
            teams.addAll(body);
            teamItemAdapter.setList(teams);
        }

        // A null or empty result marks the footer as having no more data, and any non-empty page
        // reopens it. The footer state here comes from the item count, not from a page total.
        if (body == null || body.size()<=0){
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            mSmartRefreshLayout.setNoMoreData(false);
        }

        endRL();
    }

    private void setMineOrderAdapter(List<OrderBean> body, String mode) {
        // Same branching as the team setter but without footer handling; load-more is governed by
        // setCanLoadMore in the callback.
        if (body == null) {
            showState();
        } else if (body.size() < 1&&!"more".equals(mode)) {
            showNodata();
        } else {
            showContent();
            switch (mode) {
                case "ref":
                case "creat":
                    orders.clear();
                    break;
            }
            orders.addAll(body);
            orderItemAdapter.setList(orders);
        }
        endRL();
    }

    @Override
    protected void lazyLoad() {
        // Runs the "creat" load only once, and only after initView has prepared the view.
        if (!mHasLoadedOnce && mIsprepared) {
            getData(false, "creat");
        }
    }
}
