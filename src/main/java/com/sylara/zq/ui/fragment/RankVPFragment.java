/*
 * Shows one ranking tab as a paged goods list with a floating back-to-top button. The tab's
 * category is fixed when postModel is built in initPost. RankDataManager notifies the fragment
 * through refreshData when the ranking mode changes between two-hour and the other mode; the mode
 * becomes the request's type "1" or "2". The fragment registers with RankDataManager in initView
 * and unregisters in onDestroy. Refresh, load-more and the first lazy load all go through getData,
 * sharing a single postModel whose page number the listeners change.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.RankListModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.RankListTwoHourPost;
import com.sylara.zq.postmodel.RankListPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.DataEventListener;
import com.sylara.zq.support.manager.RankDataManager;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.adapter.RankGoodsAdapter;
import com.sylara.zq.ui.adapter.ToTopAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//排行榜界面
@SuppressLint("ValidFragment")
public class RankVPFragment extends BaseLazyFragment implements DataEventListener {
    private RankListTwoHourPost twoHourPost;

    private RankGoodsAdapter rankGoodsAdapter;
    private ToTopAdapter toTopAdapter;

    /**
     * Created once in initPost and handed to twoHourPost on every request, so page, category and
     * type set here are what get sent.
     */
    private RankListPostModel postModel;

    /**
     * Starts in two-hour mode and changes only through refreshData.
     */
    private boolean isTwoHour = true;

    private TabBean tabBean;

    /**
     * Shared with rankGoodsAdapter, which is given this same list every time it changes.
     */
    List<GoodsBean> list = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public RankVPFragment(Context context, TabBean tabBean) {
        super(context);
        this.tabBean = tabBean;
    }

    @Override
    protected void initPost() {
        postModel = new RankListPostModel();
        postModel.cids = tabBean.cid;

        twoHourPost = new RankListTwoHourPost(context, new HttpDataCallBack<RankListModel>() {
            @Override
            public void onSuccess(RankListModel result, String msg, String type) {
                setAdapter(result.data, type);
                // Load-more stays enabled only while the current page is below the total page
                // count in the response.
                endRL(postModel.page < result.getPage());
            }

            @Override
            public void error(String msg, String code, String type) {
                // A null list sends setAdapter to the error-state branch rather than the no-data
                // one.
                setAdapter(null, type);
                endRL();
            }
        });
    }


    @Override
    protected void initView(View v) {
        // Registers with RankDataManager's shared instance so mode changes reach refreshData;
        // onDestroy removes it again.
        RankDataManager.init().addListener(this);
        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                postModel.page++;
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postModel.page = 1;
                getData(false, "ref");
            }
        });

        rankGoodsAdapter = new RankGoodsAdapter(context, list, this);

        ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(3, 44, 150);
        scrollFixLayoutHelper.setShowType(0);
        toTopAdapter = new ToTopAdapter(context, scrollFixLayoutHelper, 9, this);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Shows the to-top button once the list has scrolled more than 300 px past one
                // window height, for example beyond 2220 px on a 1920 px screen, and hides it at
                // or below that. The getIsShow checks make setShow run only when the threshold is
                // crossed, not on every scroll event.
                if (virtualLayoutManager.getOffsetToStart() > (MyAppLication.windowHeight + 300) && !toTopAdapter.getIsShow()) {
                    toTopAdapter.setShow(true);
                } else if (virtualLayoutManager.getOffsetToStart() <= (MyAppLication.windowHeight + 300) && toTopAdapter.getIsShow()) {
                    toTopAdapter.setShow(false);
                }
            }
        });

        // The goods list comes first and the to-top adapter second, so the button sits after the
        // goods.
        adapter.addAdapter(rankGoodsAdapter);
        adapter.addAdapter(toTopAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    public void setAdapter(List<GoodsBean> result, String type) {
        if (result == null) {
            // null means the request failed; an empty list means it succeeded with no items.
            showState();
        } else {
            if (result.size() <= 0) {
                showNodata();
            } else {
                showContent();

                // "ref" and "creat" replace the list, while "more" falls through and appends the
                // new page after the existing items.
                switch (type) {
                    case "ref":
                    case "creat":
                        if (list != null)
                            list.clear();
                        break;
                }

                list.addAll(result);
                // The current mode is passed on with each update so the adapter draws items for
                // the right ranking mode.
                rankGoodsAdapter.setIsTwoHour(isTwoHour);
                rankGoodsAdapter.setList(list);
            }
        }
    }

    @Override
    public void getPosition(int index, String type, Object data) {
        switch (type) {
            case "rank_goods_click":
                if (data instanceof GoodsBean) {
                    GoodsDetailsActivity.startGoodsDetails(getContext(), ((GoodsBean) data).id, ((GoodsBean) data).goodsId, "tao");
                }
                break;
            case "to_top_click":
                virtualLayoutManager.scrollToPosition(0);
                break;
        }

    }

    public void getData(boolean isProgress, String type) {
        // Two-hour mode sends type "1" and the other mode sends "2"; the mode is read at request
        // time, so a refreshData call affects the next request.
        postModel.type = isTwoHour ? "1" : "2";

        twoHourPost.postModel = postModel;
        twoHourPost.excute(isProgress, type);
    }

    @Override
    public void refreshData(boolean isTwoHour, TypeEnum type) {
        this.isTwoHour = isTwoHour;
        // When the list is not attached, only the mode flag is stored, and the next request uses
        // it. autoRefresh fires onRefresh, which resets to page 1 and reloads with "ref".
        if (mRecyclerview.isAttachedToWindow()) {
            virtualLayoutManager.scrollToPosition(0);

            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RankDataManager.init().removeListener(this);
    }

    @Override
    protected void lazyLoad() {
        if (!mHasLoadedOnce && mIsprepared) {
            getData(true, "creat");
            // Setting the flag here makes the lazy load happen only once, even if the fragment
            // becomes visible again.
            mHasLoadedOnce = true;
        }
    }
}
