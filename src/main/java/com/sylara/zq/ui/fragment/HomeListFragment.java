/*
 * Shows one home tab's second level: its subcategories in a grid, a sticky sort bar, and a paged
 * two-column goods list. lazyLoad fetches the subcategories for tabBean.cid, and only a successful
 * answer starts the first goods request, tagged "creat". Category taps, sort taps and
 * pull-to-refresh all change secondGoodsListPost.postModel and reload through onRefresh, and every
 * goods answer ends in setGoodsAdapter. The post objects and their models are built in initPost,
 * so getData and the refresh listeners depend on it having run first.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.model.SecondClazzBean;
import com.sylara.zq.model.SecondClazzModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.SecondClazzPost;
import com.sylara.zq.post.SecondGoodsListPost;
import com.sylara.zq.postmodel.SecondClazzPostModel;
import com.sylara.zq.postmodel.SecondGoodsListPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.adapter.GoodsListDoubleAdapter;
import com.sylara.zq.ui.adapter.HomeSortAdapter;
import com.sylara.zq.ui.adapter.HomeTypeAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//首页第二级列表
@SuppressLint("ValidFragment")
public class HomeListFragment extends BaseLazyFragment {
    /**
     * Supplies the cid for both requests; initPost reads it, so the constructor must be given a
     * non-null bean.
     */
    private TabBean tabBean;
    private HomeTypeAdapter typeAdapter;
    private HomeSortAdapter sortAdapter;
    /**
     * The one goods list handed to goodsListDoubleAdapter; "creat" and "ref" results clear it and
     * "more" results append to it.
     */
    List<GoodsBean> list = new ArrayList<>();
    /**
     * Only the initial empty list for typeAdapter; categories arrive later through
     * typeAdapter.setList, not through this list.
     */
    List<SecondClazzBean> clazzBeans = new ArrayList<>();
    private GoodsListDoubleAdapter goodsListDoubleAdapter;
    private SecondClazzPost secondClazzPost;
    private SecondGoodsListPost secondGoodsListPost;

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    @Override
    protected void initView(View view) {

        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent; a failed load-more takes
                // it back.
                secondGoodsListPost.postModel.pageId++;
                getGoodsData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh and every autoRefresh() call from a tap land here, so each
                // reload starts again from page 1 and replaces the list.
                secondGoodsListPost.postModel.pageId = 1;
                getGoodsData(false, "ref");
            }

        });

        // Adapters are added in display order: a 4-column category grid, then the sort bar, then
        // the goods; each gets this fragment as its click target, which routes taps to
        // getPosition.
        typeAdapter = new HomeTypeAdapter(context, new GridLayoutHelper(4),
                clazzBeans, this);
        // With true the sort bar sticks to the top edge while the goods below it scroll.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper(true);
        sortAdapter = new HomeSortAdapter(context, stickyLayoutHelper, this);
        adapter.addAdapter(typeAdapter);
        adapter.addAdapter(sortAdapter);
        adapter.addAdapter(goodsListDoubleAdapter = new GoodsListDoubleAdapter(
                context, list, this));
    }

    @SuppressLint("ValidFragment")
    public HomeListFragment(Context context, TabBean tabBean) {
        super(context);
        this.tabBean = tabBean;
    }

    /**
     * Sends the subcategory request; callBackMothed comes back as the type argument of the
     * callback.
     */
    public void getData(boolean isShow, String callBackMothed) {
        secondClazzPost.excute(isShow, callBackMothed);
    }

    /**
     * type decides whether results replace or extend the list: "creat" and "ref" clear it
     * first and open paging again, any other value such as "more" appends. Null means the request
     * failed and shows the state view; an empty load-more page ends the paging and keeps the list,
     * any other empty list shows the no-data view.
     */
    private void setGoodsAdapter(List<GoodsBean> goodsBeans, String type) {
        if (goodsBeans != null) {
            showContent();
            if (goodsBeans.size() > 0) {
                switch (type) {
                    case "creat"://初始化
                    case "ref"://刷新
                        list.clear();
                        setCanLoadMore(true);
                        break;
                }
                list.addAll(goodsBeans);
                goodsListDoubleAdapter.setList(list);
            } else if ("more".equals(type)) {
                setCanLoadMore(false);
            } else {
                showNodata();
            }
        } else {
            showState();
        }
        endRL();
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            case "home_type_click"://1级分类点选
                if (object instanceof SecondClazzBean) {
                    // Clearing cids and setting subcid narrows the goods query from the whole tab
                    // to the tapped subcategory; later sort taps keep this filter.
                    secondGoodsListPost.postModel.cids = "";
                    secondGoodsListPost.postModel.subcid = ((SecondClazzBean) object).subcid;
                    mSmartRefreshLayout.autoRefresh();
                }
                break;
            case "home_sort_click":
                // The label is cast without a check and mapped to the sort code sent with the
                // request, e.g. "销量" gives "2"; an unknown label keeps the previous sort but still
                // reloads.
                String type = (String) object;
                switch (type) {
                    case "综合":
                        secondGoodsListPost.postModel.sort = "0";
                        break;
                    case "销量":
                        secondGoodsListPost.postModel.sort = "2";
                        break;
                    case "价格":
                        secondGoodsListPost.postModel.sort = "6";
                        break;
                    case "佣金":
                        secondGoodsListPost.postModel.sort = "4";
                        break;
                }
                secondGoodsListPost.postModel.pageId = 1;
                // Marks the tapped label as selected in the sort bar before the reload.
                sortAdapter.setSelect(position);
                mSmartRefreshLayout.autoRefresh();
                break;
            case "double_goods_click"://商品点选
                // The tapped item is cast to GoodsBean, and both of its ids go to the details
                // screen.
                GoodsDetailsActivity.startGoodsDetails(getContext(), ((GoodsBean) object).id, ((GoodsBean) object).goodsId, "tao");
                break;
        }
    }

    @Override
    protected void initPost() {
        secondClazzPost = new SecondClazzPost(context, new HttpDataCallBack<SecondClazzModel>() {
            @Override
            public void onSuccess(SecondClazzModel object, String msg,
                                  String type) {
                // A null or empty answer shows the state view and never starts the goods request,
                // so the goods list stays empty.
                if (object != null && object.data.size() > 0) {
                    // Trims from the end to at most eight entries, two rows of the 4-column grid;
                    // with 11 categories the first 8 stay.
                    while (object.data.size() > 8) {
                        object.data.remove(object.data.size() - 1);
                    }
                    typeAdapter.setList(object.data);
                    getGoodsData(true, "creat");
                } else {
                    showState();
                }
            }

            @Override
            public void error(String msg, String code, String type) {
                showState();
            }
        });
        secondGoodsListPost = new SecondGoodsListPost(context, new HttpDataCallBack<GoodsListModel>() {
            @Override
            public void onSuccess(GoodsListModel object, String msg,
                                  String type) {

                // type is the tag given to excute, so it still tells "creat", "ref" and "more"
                // apart here.
                setGoodsAdapter(object.data, type);
            }

            @Override
            public void error(String msg, String code, String type) {
                if ("more".equals(type))
                    secondGoodsListPost.postModel.pageId--;
                setGoodsAdapter(null, type);
            }
        });
        // The model is built only if it is missing; both requests then start from the tab's cid,
        // and goods paging starts at page 1.
        if (secondClazzPost.postModel == null) {
            secondClazzPost.postModel = new SecondClazzPostModel();
        }
        secondClazzPost.postModel.cid = tabBean.cid;
        if (secondGoodsListPost.postModel == null) {
            secondGoodsListPost.postModel = new SecondGoodsListPostModel();
        }
        secondGoodsListPost.postModel.cids = tabBean.cid;
        secondGoodsListPost.postModel.pageId = 1;


    }

    private void getGoodsData(boolean isShow, String callBackMothed) {
        secondGoodsListPost.excute(isShow, callBackMothed);
    }

    @Override
    protected void lazyLoad() {
        // The categories load once, the first time this runs with mIsprepared true and
        // mHasLoadedOnce still false.
        if (!mHasLoadedOnce && mIsprepared) {
            getData(true, "creat");
        }
    }
}
