/*
 * Shows a paged list of goods for one optId, loaded lazily through PinGoodsListPost. Each page of
 * PinGoodsBean results is copied into GoodsBean objects so the shared GoodsListSingleAdapter can
 * draw them, and a click opens GoodsDetailsActivity in "pin" mode. The page number lives in the
 * post model: refresh sets it to 1, load-more adds 1, and a failed load-more takes it back.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.PinGoodsBean;
import com.sylara.zq.model.PinGoodsListModel;
import com.sylara.zq.post.PinGoodsListPost;
import com.sylara.zq.postmodel.PinGoodsListPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.adapter.GoodsListSingleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PinListFragment extends BaseLazyFragment {
    private GoodsListSingleAdapter goodsListSingleAdapter;
    private List<GoodsBean> goodsBeans;

    /**
     * Fixed at construction and written into the post model on every request.
     */
    private String optId;
    private PinGoodsListPost pinGoodsListPost;

    public PinListFragment(Context context, String optId) {
        super(context);
        this.optId = optId;
    }

    @Override
    protected void initPost() {
        pinGoodsListPost = new PinGoodsListPost(context, new HttpDataCallBack<PinGoodsListModel>() {
            @Override
            public void onSuccess(PinGoodsListModel body, String msg, String mode) {
                setBody(body,mode);
            }

            @Override
            public void error(String msg, String code, String mode) {
                // Undoes the page bump from onLoadMore, so a retry asks for the same page.
                if ("more".equals(mode))
                    pinGoodsListPost.postModel.page--;
                UtilToast.show("error");
                endRL();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    @Override
    protected void initView(View rootView) {
        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Assumes postModel was already created by the first load in getData.
                pinGoodsListPost.postModel.page=pinGoodsListPost.postModel.page+1;
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pinGoodsListPost.postModel.page=1;
                getData(false, "ref");
            }
        });
        // The list is created once per instance, so a repeated initView keeps earlier items for
        // the new adapter.
        if (goodsBeans == null)
            goodsBeans = new ArrayList<>();
        goodsListSingleAdapter = new GoodsListSingleAdapter(context, goodsBeans, this, "pin", 3);
        adapter.addAdapter(goodsListSingleAdapter);
    }

    @Override
    protected void lazyLoad() {
        // The first load shows the loading indicator, unlike refresh and load-more.
        if (!mHasLoadedOnce && mIsprepared) {
            getData(true, "creat");
        }
    }

    private void getData(boolean showloading, String mode) {
        // Created on the first request and reused, so the page number persists between calls.
        if (pinGoodsListPost.postModel == null) {
            pinGoodsListPost.postModel = new PinGoodsListPostModel();
        }
        pinGoodsListPost.postModel.opt_id = optId;
        pinGoodsListPost.excute(showloading, mode);
    }

    private void setBody(PinGoodsListModel model, String mode) {
        // model must be non-null. An empty data list shows the no-data view whatever the mode.
        if (model.data.size() < 1) {
            showNodata();
        } else {
            showContent();
            // "ref" and "creat" replace the rows, and "more" appends the mapped page.
            if (!"more".equals(mode)) {
                goodsBeans.clear();
            }
            // Fields are copied one by one, and any GoodsBean field not set here keeps its
            // default.
            for (PinGoodsBean bean :
                    model.data) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.goodsId = bean.goodsId;
                goodsBean.mainPic = bean.goods_image_url;
                goodsBean.title = bean.goods_name;
                goodsBean.monthSales = bean.sales_tip;
                goodsBean.couponPrice = bean.coupon_discount;
                goodsBean.originalPrice = bean.min_group_price;
                goodsBean.actualPrice = bean.jmin_group_price;
                goodsBean.shopName = bean.mall_name;
                goodsBean.estimate=bean.estimate;
                goodsBean.upgrade=bean.upgrade;
                goodsBeans.add(goodsBean);
            }
            goodsListSingleAdapter.setList(goodsBeans);
        }
        // Load-more stays on while page is below model.getPage(); page 1 with getPage() 1 turns it
        // off.
        setCanLoadMore(pinGoodsListPost.postModel.page < model.getPage());
        endRL();
    }

    @Override
    public void getPosition(int index, String type, Object data) {
        switch (type) {
            case "single_goods_click":
                // data is cast to GoodsBean without a check, so the adapter must send a GoodsBean
                // under this flag.
                GoodsDetailsActivity.startGoodsDetails(context, ((GoodsBean) data).goodsId, "", "pin");
                break;
        }
    }
}
