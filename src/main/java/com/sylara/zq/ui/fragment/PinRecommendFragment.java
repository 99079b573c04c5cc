/*
 * Shows a recommendation page as one stacked list: a header image, a four-item menu grid, an ad
 * banner, then a paged list of goods. initPost must run before any request, because getData and
 * the refresh listeners all go through pinGoodsListPost and its shared postModel. Each request
 * carries a type tag ("creat", "ref" or "more") that comes back to the callback; setBody uses it
 * to decide whether to replace or extend goodsBeans. Clicks from every child adapter come back
 * through getPosition, which opens either a filtered list screen or a goods detail screen.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.PinGoodsBean;
import com.sylara.zq.model.PinGoodsListModel;
import com.sylara.zq.model.PinMenuBean;
import com.sylara.zq.post.PinGoodsListPost;
import com.sylara.zq.postmodel.PinGoodsListPostModel;
import com.sylara.zq.support.base.BaseLazyFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.activity.PinGoodsListActivity;
import com.sylara.zq.ui.adapter.GoodsListSingleAdapter;
import com.sylara.zq.ui.adapter.PinRecommendBannerAdapter;
import com.sylara.zq.ui.adapter.PinRecommendImgAdapter;
import com.sylara.zq.ui.adapter.PinRecommendMenuAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//拼多多首页推荐界面
@SuppressLint("ValidFragment")
public class PinRecommendFragment extends BaseLazyFragment {
    /**
     * Holds the postModel whose page number is read and changed by the refresh listener, the
     * load-more listener and both callback branches.
     */
    private PinGoodsListPost pinGoodsListPost;

    private List<PinMenuBean> menuBeans;

    private PinRecommendImgAdapter recommendImgAdapter;
    private PinRecommendMenuAdapter recommendMenuAdapter;
    private PinRecommendBannerAdapter recommendBannerAdapter;
    private GoodsListSingleAdapter goodsListSingleAdapter;

    /**
     * Shared with goodsListSingleAdapter and refilled in place by setBody, so the adapter and this
     * fragment always see the same list.
     */
    private List<GoodsBean> goodsBeans;

    /**
     * Reused for each menu click; a new Intent is built every time, so no extras carry over from
     * an earlier click.
     */
    private Intent intent;

    public PinRecommendFragment(Context context) {
        super(context);
    }

    @Override
    protected void initPost() {
        pinGoodsListPost = new PinGoodsListPost(context, new HttpDataCallBack<PinGoodsListModel>() {
            @Override
            public void onSuccess(PinGoodsListModel result, String msg, String type) {
                // The tag passed to excute comes back here unchanged, so setBody can tell a first
                // load, a refresh and a load-more apart.
                setBody(result, type);
            }

            @Override
            public void error(String msg, String code, String type) {
                if ("more".equals(type))
                    pinGoodsListPost.postModel.page--;
                UtilToast.show("error");
                // Stops the refresh or load-more animation even when the request fails.
                endRL();
            }
        });
    }

    @Override
    protected void initView(View v) {
        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; a failed load-more takes it back.
                pinGoodsListPost.postModel.page++;
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, whatever page load-more had
                // reached.
                pinGoodsListPost.postModel.page = 1;
                getData(false, "ref");
            }
        });
        //图片
        recommendImgAdapter = new PinRecommendImgAdapter(context, R.mipmap.bg_pin_banner, 0);
        // Child adapters are drawn in the order they are added: image, menu, banner, goods. Each
        // also receives a trailing number from 0 to 3 in that same order.
        adapter.addAdapter(recommendImgAdapter);
        //菜单栏
        if (menuBeans == null)
            menuBeans = new ArrayList<>();
        menuBeans.add(new PinMenuBean("1.9包邮", 1, R.mipmap.icon_pin_yikuaijiu));
        menuBeans.add(new PinMenuBean("今日爆款", 2, R.mipmap.icon_pin_baokuan));
        menuBeans.add(new PinMenuBean("品牌好货", 3, R.mipmap.icon_pin_pinpai));
        menuBeans.add(new PinMenuBean("百亿补贴", 4, R.mipmap.icon_pin_baiyi));
        // Four columns, so the four menu entries fill exactly one row with a 5 px horizontal gap.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setHGap(5);
        recommendMenuAdapter = new PinRecommendMenuAdapter(context, gridLayoutHelper, menuBeans, this, 1);
        adapter.addAdapter(recommendMenuAdapter);
        //广告栏
        recommendBannerAdapter = new PinRecommendBannerAdapter(context,
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590040782570&di=32ef643c99e18ac0f0caa2228197df2e&imgtype=0&src=http%3A%2F%2Fwww.bizhidaquan.com%2Fd%2Ffile%2F1%2F1159829.jpg",
                this, 2);
        adapter.addAdapter(recommendBannerAdapter);

        //单商品
        if (goodsBeans == null) {
            goodsBeans = new ArrayList<>();
        }
        goodsListSingleAdapter = new GoodsListSingleAdapter(context, goodsBeans, this, "pin", 3);
        adapter.addAdapter(goodsListSingleAdapter);
    }

    @Override
    protected void lazyLoad() {
        if (!mHasLoadedOnce && mIsprepared) {
            // "creat" shows a progress indicator on the first load; refresh and load-more pass
            // false because the refresh layout shows its own animation.
            getData(true, "creat");
        }
    }


    private void getData(boolean isProgress, String type) {
        // The post model is created lazily on the first request; later requests reuse it, which
        // keeps the page number between calls.
        if (pinGoodsListPost.postModel == null) {
            pinGoodsListPost.postModel = new PinGoodsListPostModel();
        }

        // The filter id is set again on every request, so it stays in place even after the model
        // is created here.
        pinGoodsListPost.postModel.opt_id = "8569";
        pinGoodsListPost.excute(isProgress, type);
    }

    private void setBody(PinGoodsListModel result, String type) {
        // An empty page shows the no-data state, but the load-more flag below is still updated
        // from the result.
        if (result.data.size() < 1) {
            showNodata();
        } else {
            showContent();
            // Both "creat" and "ref" replace the list. Only "more" appends, so page 2 results go
            // after the page 1 items.
            if (!"more".equals(type)) {
                goodsBeans.clear();
            }

            GoodsBean goodsBean;
            for (PinGoodsBean item : result.data) {
                // Each server item is copied into the app's common GoodsBean so the shared
                // single-goods adapter can display it.
                goodsBean = new GoodsBean();
                goodsBean.goodsId = item.goodsId;
                goodsBean.mainPic = item.goods_image_url;
                goodsBean.title = item.goods_name;
                goodsBean.monthSales = item.sales_tip;
                goodsBean.couponPrice = item.coupon_discount;
                goodsBean.originalPrice = item.min_group_price;
                goodsBean.actualPrice = item.jmin_group_price;
                goodsBean.shopName = item.mall_name;
                goodsBean.estimate = item.estimate;
                goodsBean.upgrade = item.upgrade;

                goodsBeans.add(goodsBean);
            }

            goodsListSingleAdapter.setList(goodsBeans);
        }

        // More pages are offered only while the current page is below the reported total; page 2
        // of 5 allows load-more, page 5 of 5 does not.
        setCanLoadMore(pinGoodsListPost.postModel.page < result.getPage());
        endRL();
    }


    @Override
    public void getPosition(int index, String type, Object data) {
        switch (type) {
            case "pin_banner_click":

                break;
            // A menu click opens the list screen with the entry's name as its title. The menu type
            // 1 to 4 picks the matching TypeEnum; any other type sends no "aType" extra.
            case "pin_menu_click":
                if (data instanceof PinMenuBean) {
                    intent = new Intent(context, PinGoodsListActivity.class);
                    intent.putExtra("title", ((PinMenuBean) data).mName);
                    switch (((PinMenuBean) data).type) {
                        case 1:
                            intent.putExtra("aType", TypeEnum.HOME_PINDUODUO_YIKUAIJIU);
                            break;
                        case 2:
                            intent.putExtra("aType", TypeEnum.HOME_PINDUODUO_BAOKUAN);
                            break;
                        case 3:
                            intent.putExtra("aType", TypeEnum.HOME_PINDUODUO_PINPAI);
                            break;
                        case 4:
                            intent.putExtra("aType", TypeEnum.HOME_PINDUODUO_BAIYI);
                            break;
                    }
                    startActivity(intent);
                }
                break;
            case "single_goods_click":
                // Opens details by goodsId alone, with an empty second id and the "pin" source
                // tag.
                GoodsDetailsActivity.startGoodsDetails(context, ((GoodsBean) data).goodsId, "", "pin");
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }
}
