/*
 * Shows one product's detail page for either of two goods sources, chosen by the "aType" extra
 * ("tao" or "pin"), in a RecyclerView built from a chain of section adapters. initView binds the
 * views and listeners, initAdapter fixes the section order and the two tab-target row positions,
 * and getData sends the request for the active source; both replies end in setGoodsAdapter, which
 * fills every section from one GoodsDetailsBean. Scrolling fades in the title bar and highlights
 * one of three tabs, and tapping a tab scrolls to its section. Collecting, coupon purchase,
 * sharing and shop visits each pass through a login check, and an activity result with request
 * code 2 resumes the buy or share flow or reloads the page.
 */
package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.BannerBean;
import com.sylara.zq.model.CollModel;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.GoodsDetailsBean;
import com.sylara.zq.model.GoodsDetailsModel;
import com.sylara.zq.model.PinClintUrlPost;
import com.sylara.zq.model.PinGoodsDetailsModel;
import com.sylara.zq.model.TrunClientModel;
import com.sylara.zq.post.GetShopUrlPost;
import com.sylara.zq.post.GoodsCollCanclePost;
import com.sylara.zq.post.GoodsCollPost;
import com.sylara.zq.post.GoodsDetailsPost;
import com.sylara.zq.post.PinGoodsDetailsPost;
import com.sylara.zq.post.TrunClientForSharePost;
import com.sylara.zq.postmodel.GetShopUrlPostModel;
import com.sylara.zq.postmodel.GoodsCollPostModel;
import com.sylara.zq.postmodel.GoodsDetailsPostModel;
import com.sylara.zq.postmodel.PinClintUrlPostModel;
import com.sylara.zq.postmodel.PinGoodsDetailsPostModel;
import com.sylara.zq.postmodel.TrunClientForSharePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.base.BaseModle;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.util.CheckUtils;
import com.sylara.zq.support.util.StatusBarUtils;
import com.sylara.zq.support.util.TaobaoUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.MyAlibcTradeCallback;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.adapter.GoodsDetailsBannerAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsCouponAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsDescribeAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsDetailsAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsImgAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsInfoAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsShopAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsSubTitleAdapter;
import com.sylara.zq.ui.adapter.GoodsDetailsVipAdapter;
import com.sylara.zq.ui.adapter.GoodsListDoubleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity {
    /**
     * Source of the goods, read from the launch intent; "tao" and "pin" pick both the detail
     * request and the purchase flow, and any other value sends no request at all.
     */
    private String aType;
    private LinearLayout title, titleBg;
    private RelativeLayout one, two, three;
    private TextView one_tex, one_bar, two_tex, two_bar, three_tex, three_bar, status;
    private LinearLayout goods_details_home_click;
    private RelativeLayout goods_details_pay_click, goods_details_share_click;
    private TextView goods_details_share_tex, goods_details_pay_tex;
    private LinearLayout goods_details_bottom_ll;
    private RelativeLayout backBg;

    /**
     * Adapter row that tab two scrolls to and that the scroll listener watches. initAdapter and
     * setGoodsAdapter both lower it as sections are left out or removed, so it is only correct
     * once those have run.
     */
    private int detailsPosition = 7;//商品详情位置
    private int recommedPosition = 9;//推荐标题位置
    /**
     * While true, the scroll listener leaves the tab highlight alone; every touch-down on the list
     * resets it to false.
     */
    private boolean isClick = false;//限制点击
    private GoodsDetailsCouponAdapter couponAdapter;
    private GoodsListDoubleAdapter goodsListDoubleAdapter;
    private GoodsDetailsVipAdapter vipAdapter;
    private GoodsDetailsSubTitleAdapter subTitleAdapter;
    private GoodsDetailsDescribeAdapter describeAdapter;
    private GoodsDetailsImgAdapter imgAdapter;
    private GoodsDetailsBannerAdapter bannerAdapter;
    private GoodsDetailsShopAdapter shopAdapter;
    private GoodsDetailsInfoAdapter infoAdapter;
    private GoodsDetailsDetailsAdapter detailsAdapter;

    private GoodsDetailsBean data;
    private ImageView goods_details_coll_img, backIv;
    private LinearLayout goods_details_coll_click;


    private String sellerId;
    private String goodsId;
    private String shopId;

    /**
     * Loads the details for the "tao" source; the flag given to excute comes back as "from" and is
     * handed on to setGoodsAdapter.
     */
    private GoodsDetailsPost goodsDetailsPost = new GoodsDetailsPost(this, new HttpDataCallBack<GoodsDetailsModel>() {
        @Override
        public void onSuccess(GoodsDetailsModel model, String msg, String from) {
            setGoodsAdapter(model.data, from);
        }

        @Override
        public void error(String msg, String code, String from) {
            // Code "1000" closes the page after showing the server message; any other error
            // renders the empty state through setGoodsAdapter(null).
            if ("1000".equals(code)) {
                UtilToast.show(msg);
                finish();
            } else {
                setGoodsAdapter(null, from);
            }
        }
    });
    /**
     * Adds the goods to the user's collection; on success the heart icon turns on and the local
     * state flips to "1".
     */
    private GoodsCollPost goodsCollPost = new GoodsCollPost(this, new HttpDataCallBack<CollModel>() {
        @Override
        public void onSuccess(CollModel model, String msg, String from) {
            UtilToast.show("收藏成功");
            // Result code 1 tells a caller that started this page for a result that the collection
            // changed.
            setResult(1);
            isCollect = "1";
            goods_details_coll_img.setSelected("1".equals(isCollect));
        }

        @Override
        public void error(String msg, String code, String from) {
            UtilToast.show("收藏失败");
        }
    });
    private GoodsCollCanclePost goodsCollCanclePost = new GoodsCollCanclePost(this, new HttpDataCallBack<CollModel>() {
        @Override
        public void onSuccess(CollModel model, String msg, String from) {
            UtilToast.show("取消收藏");
            setResult(1);
            isCollect = "0";
            goods_details_coll_img.setSelected("1".equals(isCollect));
        }

        @Override
        public void error(String msg, String code, String from) {
            UtilToast.show("取消收藏失败");
        }
    });
    private Button goods_details_buy_btn;

    private TrunClientForSharePost trunClientForSharePost = new TrunClientForSharePost(this, new HttpDataCallBack<TrunClientModel>() {
        @Override
        public void onSuccess(TrunClientModel model, String msg, String from) {
            // "from" carries the flag given to getShareTaokouling. "share" opens the share page
            // with the password and short link, and "pay" opens the purchase link. A share reply
            // without data opens nothing.
            if ("share".equals(from) && model.data != null) {
                startNextActivity(GoodsShareActivity.class, new Intent()
                        .putExtra("info", data)
                        .putExtra("flag", "goods_details")
                        .putExtra("tao", model.data.tpwd)
                        .putExtra("code", model.data.shortUrl));
            } else if ("pay".equals(from)) {
                // Prefers the coupon link and falls back to the short link; with no data the empty
                // string is passed to the Taobao launcher.
                String url = "";
                if (model.data != null) {
                    url = TexUtils.isEmpty(model.data.couponClickUrl) ? model.data.shortUrl : model.data.couponClickUrl;
                }
                startTaoBaoGoodsDetails(url);
            }
        }

        @Override
        public void error(String msg, String code, String from) {

        }
    });
    /**
     * Collection state copied from the loaded bean: "1" collected, "0" not. Until data arrives it
     * holds no value, so a tap on the heart sends nothing.
     */
    private String isCollect;

    @Override
    protected void initView() {
        status = findViewById(R.id.goods_details_title_status);
        // Sizes the spacer view to the status bar height so the custom title bar sits just below
        // it.
        status.setHeight(StatusBarUtils.instense().getStatusBarHeight(this));
        title = findViewById(R.id.goods_details_title);
        titleBg = findViewById(R.id.goods_details_title_tl);
        one = findViewById(R.id.goods_details_title_one);
        one_tex = findViewById(R.id.goods_details_info_tex);
        one_bar = findViewById(R.id.goods_details_info_bar);
        two = findViewById(R.id.goods_details_title_two);
        two_tex = findViewById(R.id.goods_details_evaluation_tex);
        two_bar = findViewById(R.id.goods_details_evaluation_bar);
        three = findViewById(R.id.goods_details_title_three);
        three_tex = findViewById(R.id.goods_details_content_tex);
        goods_details_home_click = findViewById(R.id.goods_details_home_click);
        three_bar = findViewById(R.id.goods_details_content_bar);
        goods_details_pay_click = findViewById(R.id.goods_details_pay_click);
        goods_details_share_click = findViewById(R.id.goods_details_share_click);
        goods_details_bottom_ll = findViewById(R.id.goods_details_bottom_ll);
        goods_details_share_tex = findViewById(R.id.goods_details_share_tex);
        goods_details_pay_tex = findViewById(R.id.goods_details_pay_tex);
        backBg = findViewById(R.id.goods_details_title_back);
        backIv = findViewById(R.id.goods_details_title_back_iv);
        goods_details_coll_click = findViewById(R.id.goods_details_coll_click);
        goods_details_coll_img = findViewById(R.id.goods_details_coll_img);
        // Toggles the collection: a collected item sends the cancel request, an uncollected one
        // sends the add request, and both wait for data to be loaded.
        goods_details_coll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login with request code 2; onActivityResult then
                // refreshes the page when no next step is given.
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class, 2);
                } else {
                    if ("1".equals(isCollect)) {
                        if (goodsCollCanclePost.postModel == null) {
                            goodsCollCanclePost.postModel = new GoodsCollPostModel();
                        }
                        if (data == null) return;
                        // The launch id wins when it is not empty; otherwise the goods id from the
                        // loaded bean is used.
                        goodsCollCanclePost.postModel.collectGoodsId = TexUtils.isEmpty(getIntent().getStringExtra("id")) ? data.goodsId : getIntent().getStringExtra("id");
                        goodsCollCanclePost.excute(false);
                    } else if ("0".equals(isCollect)) {
                        if (data == null) return;
                        if (goodsCollPost.postModel == null) {
                            goodsCollPost.postModel = new GoodsCollPostModel();
                        }
                        goodsCollPost.postModel.collectGoodsId = TexUtils.isEmpty(getIntent().getStringExtra("id")) ? data.goodsId : getIntent().getStringExtra("id");
                        // The add request carries a snapshot of the product's prices, sales and
                        // shop fields, copied from the currently loaded bean.
                        goodsCollPost.postModel.actualPrice = data.actualPrice;
                        goodsCollPost.postModel.couponPrice = data.couponPrice;
                        goodsCollPost.postModel.dailySales = data.dailySales;
                        goodsCollPost.postModel.estimate = data.estimates;
                        goodsCollPost.postModel.upgrade = data.upgrade;
                        goodsCollPost.postModel.goodsId = data.goodsId;
                        goodsCollPost.postModel.mainPic = data.mainPic;
                        goodsCollPost.postModel.monthSales = data.monthSales;
                        goodsCollPost.postModel.originalPrice = data.originalPrice;
                        goodsCollPost.postModel.shopName = data.shopName;
                        goodsCollPost.postModel.shopType = data.shopType;
                        goodsCollPost.postModel.title = data.title;
                        goodsCollPost.postModel.twoHoursSales = data.twoHoursSales;
                        goodsCollPost.excute(false);
                    }
                }
            }
        });
        initRecycleview();
        initSmartRefreshLayout(true, false);
        // Pull-to-refresh repeats the same request without the loading status view, tagged "ref".
        setRefresh(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData(false, "ref");
            }
        });
        // Clicks routed through FastClickListener land in onSingleClick below, keyed by view id.
        one.setOnClickListener(new FastClickListener(this));
        two.setOnClickListener(new FastClickListener(this));
        three.setOnClickListener(new FastClickListener(this));
        goods_details_home_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 is passed to the navigation activity when the home button is tapped.
                startNextActivity(FragmentNavigationActivity.class, new Intent().putExtra("flag", 1));
            }
        });
        goods_details_pay_click.setOnClickListener(new FastClickListener(this));
        goods_details_share_click.setOnClickListener(new FastClickListener(this));
        // aType must be read before initAdapter and getData, since both branch on it.
        aType = getIntent().getStringExtra("aType");
        initAdapter();
        // The first load shows the loading status and is tagged "creat"; setGoodsAdapter later
        // fills the adapters created just before.
        getData(true, "creat");


    }

    /**
     * Builds the section adapters and chains them in a fixed order: banner, info, coupon, optional
     * vip, description, shop, detail images, recommend title, recommend list. The two tab
     * positions count rows in this order, so adding, moving or removing a section means adjusting
     * detailsPosition and recommedPosition to match.
     */
    private void initAdapter() {
        ArrayList<BannerBean> list = new ArrayList<>();
        bannerAdapter = new GoodsDetailsBannerAdapter(this, list, this);
        // The bean is still null here; each section gets its content later through setData or
        // setList calls in setGoodsAdapter.
        infoAdapter = new GoodsDetailsInfoAdapter(this, data, this);
        couponAdapter = new GoodsDetailsCouponAdapter(this, data, this);
        describeAdapter = new GoodsDetailsDescribeAdapter(this, "");
        shopAdapter = new GoodsDetailsShopAdapter(this, data, getClickListen(), getIntent().getStringExtra("aType"));
        ArrayList<String> details = new ArrayList<>();
        detailsAdapter = new GoodsDetailsDetailsAdapter(this, details, this);
        adapter.addAdapter(bannerAdapter);
        adapter.addAdapter(infoAdapter);
        adapter.addAdapter(couponAdapter);
        if (!"3".equals(MyAppLication.preferences.getVipLevel())
                && !"4".equals(MyAppLication.preferences.getVipLevel())) {
            vipAdapter = new GoodsDetailsVipAdapter(this, "", this);
            this.adapter.addAdapter(vipAdapter);
        }

        // The vip adapter, when added (vip level other than "3" or "4"), moves every later section
        // one row down, so the shift is one row smaller then.
        detailsPosition -= vipAdapter == null ? 2 : 1;
        recommedPosition -= vipAdapter == null ? 2 : 1;
        this.adapter.addAdapter(describeAdapter);
        this.adapter.addAdapter(shopAdapter);
        this.adapter.addAdapter(detailsAdapter);

        subTitleAdapter = new GoodsDetailsSubTitleAdapter(this);
        goodsListDoubleAdapter = new GoodsListDoubleAdapter(this, new ArrayList<>(), this);
        this.adapter.addAdapter(subTitleAdapter);
        this.adapter.addAdapter(goodsListDoubleAdapter);


        // Returns false so the touch still reaches the list for normal scrolling; it only clears
        // isClick.
        mRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isClick = false;
                }
                return false;
            }
        });

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll offset maps linearly to the title bar alpha over the first 255
                // pixels, e.g. an offset of 127.5 gives 0.5.
                float offSet = virtualLayoutManager.getOffsetToStart();
                float abs = offSet / 255;
                // From 255 pixels on, the alpha stays at 1 and the back button switches to a
                // transparent background with a dark icon; above that it keeps the dark round
                // background and a white icon.
                if (abs >= 1) {
                    backBg.setBackgroundResource(R.color.tran_all);
                    backIv.setColorFilter(0xff333333);
                    abs = 1;
                } else {
                    backBg.setBackgroundResource(R.drawable.shape_11_black40);
                    backIv.setColorFilter(0xffffffff);
                }
                titleBg.setAlpha(abs);
                status.setAlpha(abs);
                // The three checks run in sequence and each may overwrite the previous highlight,
                // so the last one that applies decides the tab.
                if (!isClick) {
                    if (virtualLayoutManager.findViewByPosition(detailsPosition) != null) {
                        if (virtualLayoutManager.findViewByPosition(detailsPosition).getY() <= title.getHeight()) {
                            changeView(2);
                        } else {
                            changeView(1);
                        }
                    }
                    // When the recommend row is on screen it overrides the detail check: at or
                    // above the bar bottom it selects tab three, below it tab two.
                    if (virtualLayoutManager.findViewByPosition(recommedPosition) != null) {
                        if (virtualLayoutManager.findViewByPosition(recommedPosition).getY() <= title.getHeight()) {
                            changeView(3);
                        } else {
                            changeView(2);
                        }
                    }
                    // Near the top, tab one wins back. Example with a bar 150 high: details at
                    // y=300 and recommend at y=900 give 1, then 2, then 1 again, because the first
                    // visible row precedes the details row and that row is still below the bar.
                    if (virtualLayoutManager.findFirstVisibleItemPosition() < detailsPosition && (virtualLayoutManager.findViewByPosition(detailsPosition) == null || virtualLayoutManager.findViewByPosition(detailsPosition).getY() > title.getHeight())) {
                        changeView(1);
                    }
                }

            }
        });
    }


    /**
     * Fills and sends the request for the active source; the postModel objects are created once
     * and reused, so fields set on an earlier call stay set when a value is skipped.
     */
    private void getData(boolean needShowStatus, String flag) {
        if ("tao".equals(aType)) {
            if (goodsDetailsPost.postModel == null) {
                goodsDetailsPost.postModel = new GoodsDetailsPostModel();
            }
            // An id of "-1" is left out of the request, so the lookup then relies on the Taobao
            // id.
            if (!"-1".equals(getIntent().getStringExtra("id"))) {
                goodsDetailsPost.postModel.id = getIntent().getStringExtra("id");
            }
            // The Taobao id is sent only when the launch intent carries a non-empty one.
            if (!TexUtils.isEmpty(getIntent().getStringExtra("taobaoId"))) {
                goodsDetailsPost.postModel.taobaoGoodsId = getIntent().getStringExtra("taobaoId");
            }
            goodsDetailsPost.excute(needShowStatus, flag);
        } else if ("pin".equals(aType)) {
            if (pinGoodsDetails.postModel == null) {
                pinGoodsDetails.postModel = new PinGoodsDetailsPostModel();
            }
            // For "pin" the launch id is sent as the goods id list.
            pinGoodsDetails.postModel.goods_id_list = getIntent().getStringExtra("id");
            pinGoodsDetails.excute(needShowStatus, flag);
        }


    }


    /**
     * Renders one bean into every section; null shows the empty state and hides the bottom bar. It
     * runs on first load and on every refresh, so each step must tolerate being repeated.
     */
    private void setGoodsAdapter(GoodsDetailsBean data, String flag) {
        if (data == null) {
            goods_details_bottom_ll.setVisibility(View.GONE);
            showState();
        } else {
            showContent();
            this.data = data;
            sellerId = data.sellerId;
            shopId = data.sellerId;
            goodsId = data.goodsId;
            goods_details_bottom_ll.setVisibility(View.VISIBLE);
            // Both bottom labels show formatted prices: the buyer rebate from estimates and the
            // share commission from sharing.
            String buy = TexUtils.getPrice(data.estimates);
            String share = TexUtils.getPrice(data.sharing);
            // 购买返利
            goods_details_pay_tex.setText("购买返  ¥" + buy);
            // 分享佣金
            goods_details_share_tex.setText("分享赚  ¥" + share);
            // The collection state is taken from the server on every load, so a refresh resets the
            // heart to the stored value.
            isCollect = data.collect;
            goods_details_coll_img.setSelected("1".equals(isCollect));
            this.data = data;
            List<BannerBean> list = new ArrayList<>();
            //轮播图
            String[] imgs = data.imgs.split(",");
            // The image field is split on commas and each piece stripped of brackets and quotes,
            // e.g. ["a.jpg","b.jpg"] gives a.jpg and b.jpg.
            for (String json : imgs) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.banner_url = json.replace(",", "").replace("[", "").replace("]", "").replace("\"", "");
                list.add(bannerBean);
            }
            bannerAdapter.setList(list);

            //商品信息
            this.infoAdapter.setData(data);
            // 优惠券: Pinduoduo goods have no coupon link; theirs is generated when the row is tapped.
            if (TexUtils.isEmpty(data.couponClickUrl) && !"pin".equals(aType)) {
                // Removing the coupon adapter shifts every later section up by one row, and the
                // position fields with it; on a refresh it is already gone and nothing moves.
                int count = this.adapter.getAdaptersCount();
                this.adapter.removeAdapter(couponAdapter);
                int removed = count - this.adapter.getAdaptersCount();
                detailsPosition -= removed;
                recommedPosition -= removed;
            } else {
                couponAdapter.setData(data);
            }

            // 商品描述
            this.describeAdapter.setDesc(data.desc);


            // 店铺信息
            shopAdapter.setData(data);


            //商品详情
            if (!TexUtils.isEmpty(data.detailPics)) {
                // Detail images are split on commas into the image section; an empty value leaves
                // whatever images were already shown.
                List<String> strs = new ArrayList<>();
                for (String str : data.detailPics.split(",")) {
                    strs.add(str.replace(",", ""));
                }
                detailsAdapter.setImgs(strs);
            }


            // Repeats the vip-level check from initAdapter, which is the same condition under
            // which vipAdapter was created.
            if (!"3".equals(MyAppLication.preferences.getVipLevel())
                    && !"4".equals(MyAppLication.preferences.getVipLevel())) {
                vipAdapter.setPrice(data.upgrade);
            }


            // Without recommended products, both the recommend title and list sections are removed
            // from the chain.
            if (data.productList != null && data.productList.size() > 0) {
                goodsListDoubleAdapter.setList(data.productList);
            } else {
                adapter.removeAdapter(subTitleAdapter);
                adapter.removeAdapter(goodsListDoubleAdapter);
            }
        }
        // Runs on both the empty and the filled path, after the state view has been chosen.
        endRL();
    }


    /**
     * Handles the bottom buttons and the three title tabs.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.goods_details_pay_click:
            case R.id.goods_details_share_click:
                // Buy and share at the bottom only check login; a logged-in user gets a "coming
                // soon" toast.
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class, 2);
                } else {
                    UtilToast.show("敬请期待");
                }
                break;
            case R.id.goods_details_title_one:
                // Tab taps are ignored while the title bar is fully transparent, i.e. before the
                // list has scrolled at all.
                if (titleBg.getAlpha() <= 0) return;
                virtualLayoutManager.scrollToPositionWithOffset(0, 0);
                changeView(1);
                break;
            case R.id.goods_details_title_two:
                if (titleBg.getAlpha() <= 0) return;
                // The offset equal to the title height places the section's top just below the bar
                // instead of under it.
                virtualLayoutManager.scrollToPositionWithOffset(detailsPosition, title.getHeight());
                changeView(2);
                break;
            case R.id.goods_details_title_three:
                if (titleBg.getAlpha() <= 0) return;
                virtualLayoutManager.scrollToPositionWithOffset(recommedPosition, title.getHeight());
                changeView(3);
                break;
        }
    }

    /**
     * Requests the share password and links for the loaded goods; the flag ("pay" or "share")
     * comes back as "from" and decides what the reply opens. It does nothing before data has
     * loaded, since goodsId is still null.
     */
    private void getShareTaokouling(String flag) {
        if (trunClientForSharePost.postModel == null) {
            trunClientForSharePost.postModel = new TrunClientForSharePostModel();
        }
        if (goodsId == null) return;
        trunClientForSharePost.postModel.goodsId = goodsId;
        // The user's stored relation id is sent with each request; callers check it is non-empty
        // before calling.
        trunClientForSharePost.postModel.relationId = MyAppLication.preferences.getRid();
        trunClientForSharePost.excute(false, flag);
    }

    private void startTaoBaoGoodsDetails(String uri) {
        // Opens the link through the Taobao trade SDK with the app's trade callback.
        TaobaoUtils.startUrl(getContext(), uri, new MyAlibcTradeCallback());
    }

    /**
     * Highlights tab 1, 2 or 3 with dark text and an orange bar and greys the others; any other
     * value greys all three.
     */
    private void changeView(int position) {
        one_tex.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.black_01 : R.color.gray_99));
        one_bar.setBackgroundResource(position == 1 ? R.color.orange_fc6901 : R.color.tran_all);
        two_tex.setTextColor(ContextCompat.getColor(this, position == 2 ? R.color.black_01 : R.color.gray_99));
        two_bar.setBackgroundResource(position == 2 ? R.color.orange_fc6901 : R.color.tran_all);
        three_tex.setTextColor(ContextCompat.getColor(this, position == 3 ? R.color.black_01 : R.color.gray_99));
        three_bar.setBackgroundResource(position == 3 ? R.color.orange_fc6901 : R.color.tran_all);
    }


    /**
     * Whether the detail image section is expanded; each tap on its toggle flips it.
     */
    private boolean isShow;

    /**
     * @param position 点击的ViewHolder的position
     * @param name     点击控件的name
     * @param obj      点击控件要传递的对象
     */
    @Override
    public void getPosition(int position, String name, Object obj) {
        // Click dispatcher for the section adapters, which received this activity as their
        // listener; the name says which control was tapped and obj carries its payload.
        switch (name) {
            case "goods_details_toshop_click":
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class, 2);
                } else {
                    // The shop link request sends the user's invite code and the seller id of the
                    // loaded goods, so it relies on data having been loaded.
                    if (getShopUrlPost.postModel == null) {
                        getShopUrlPost.postModel = new GetShopUrlPostModel();
                    }
                    getShopUrlPost.postModel.memberReferenceNumber = MyAppLication.preferences.getInCode();
                    getShopUrlPost.postModel.sellerId = data.sellerId;
                    getShopUrlPost.excute(false);
                }
                break;
            case "goods_coupon_click":
                // 领券购买
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class, 2);
                } else {
                    // "tao" purchase: the Taobao account must be authorised, then a stored
                    // relation id is needed; without one a web page is opened with next "topay"
                    // and request code 2, and onActivityResult resumes with
                    // getShareTaokouling("pay").
                    if ("tao".equals(aType)) {
                        if (AlibcLogin.getInstance().isLogin()) {
                            if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
                                getShareTaokouling("pay");
                            } else {
                                startNextActivity(WebActivity.class,
                                        new Intent()
                                                .putExtra("next", "topay")
                                                .putExtra("flag", "goods_details")
                                        , 2);
                            }
                        } else {
                            // When not yet authorised, the same relation-id branch runs after a
                            // successful Taobao login; a failed or cancelled login only shows a
                            // toast.
                            TaobaoUtils.registedTaoBao(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int code, String openId, String nick) {
                                    if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
                                        getShareTaokouling("pay");
                                    } else {
                                        startNextActivity(WebActivity.class,
                                                new Intent()
                                                        .putExtra("next", "topay")
                                                        .putExtra("flag", "goods_details")
                                                , 2);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    UtilToast.show("授权取消");
                                }
                            });
                        }
                    } else if ("pin".equals(aType)) {
                        // "pin" purchase needs the Pinduoduo app installed; otherwise it stops
                        // with a toast.
                        if (!CheckUtils.hasAPP(this, "com.xunmeng.pinduoduo")) {
                            UtilToast.show("您没有安装拼多多");
                            return;
                        }
                        // The coupon section passes the whole bean as payload, and its goods id is
                        // used to fetch the promotion link.
                        GoodsDetailsBean bean = (GoodsDetailsBean) obj;
                        getPinUrl(bean.goodsId);
                    }
                }
                break;
            case "goods_levelup_click":
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class, 2);
                } else {
                    startNextActivity(FragmentNavigationActivity.class, new Intent().putExtra("flag", 3));
                }
                break;
            case "goods_invited_click":

                break;
            case "double_goods_click":
                if (obj instanceof GoodsBean) {
                    // A recommended item opens a new detail page for that item with the same
                    // source type.
                    startGoodsDetails(getContext(), ((GoodsBean) obj).id, ((GoodsBean) obj).goodsId, getIntent().getStringExtra("aType"));
                }
                break;

            case "goods_imgs_show_click":
                // Flips the expanded state and hands it to the detail image section.
                isShow = !isShow;
                detailsAdapter.setShow(isShow);
                break;
        }
    }

    /**
     * Fetches the shop link; the link comes back in msg and is opened in Taobao when a relation id
     * is stored, otherwise in the in-app web page.
     */
    private GetShopUrlPost getShopUrlPost = new GetShopUrlPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String from) {
            // The already-authorised branch opens msg without an emptiness check; the post-login
            // branch below returns early on an empty link.
            if (AlibcLogin.getInstance().isLogin()) {
                if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
                    startTaoBaoGoodsDetails(msg);
                } else {
                    // This web page is started without a request code, so its result never reaches
                    // onActivityResult.
                    startNextActivity(WebActivity.class, new Intent().putExtra("next", msg));
                }
            } else {
                TaobaoUtils.registedTaoBao(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String openId, String nick) {
                        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
                            if (TexUtils.isEmpty(msg)) return;
                            startTaoBaoGoodsDetails(msg);
                        } else {
                            startNextActivity(WebActivity.class, new Intent().putExtra("next", msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "onFailure: " + msg);
                        UtilToast.show("授权取消");
                    }
                });
            }
        }

        @Override
        public void error(String msg, String code, String from) {

        }
    });

    @Override
    protected int setLayoutId() {
        // Layout used by the base activity; the ids bound in initView come from it.
        return R.layout.activity_goods_detail_layout;
    }

    private PinGoodsDetailsPost pinGoodsDetails = new PinGoodsDetailsPost(this, new HttpDataCallBack<PinGoodsDetailsModel>() {
        @Override
        public void onSuccess(PinGoodsDetailsModel model, String msg, String from) {
            // A reply without data shows the empty state without going through setGoodsAdapter.
            if (model.data == null) {
                showState();
            } else {
                showContent();
                // Maps Pinduoduo fields onto the shared bean so setGoodsAdapter can render both
                // platforms. sellerId stays unset, so the shop action that reads it gets null.
                GoodsDetailsBean d = new GoodsDetailsBean();
                d.id = model.data.goodsId;
                d.goodsId = model.data.goodsId;
                d.desc = model.data.goods_desc;
                d.imgs = model.data.goods_gallery_urls;
                d.couponPrice = (model.data.coupon_discount);
                d.monthSales = (model.data.sales_tip);
                d.title = (model.data.goods_name);
                d.mainPic = (model.data.goods_image_url);
                d.originalPrice = model.data.min_group_price;
                d.actualPrice = model.data.jmin_group_price;
                d.shopName = model.data.mall_name;
                d.upgrade = model.data.upgrade;
                d.sharing = model.data.sharing;
                setGoodsAdapter(d, from);
            }
        }

        @Override
        public void error(String msg, String code, String from) {
            // Any error shows the empty state; unlike the "tao" reply, no error code closes the
            // page.
            showState();
        }
    });

    /**
     * 获取推广位连接
     *
     * @param goods_id_list 拼多多商品Id
     */
    private void getPinUrl(String goods_id_list) {
        // The model is created once and reused; only the goods id list is replaced on each call.
        if (pinClintUrlPost.postModel == null) {
            pinClintUrlPost.postModel = new PinClintUrlPostModel();
        }
        pinClintUrlPost.postModel.goods_id_list = goods_id_list;
        pinClintUrlPost.excute(false);
    }

    /**
     * Fetches the Pinduoduo promotion link for the goods tapped in the coupon section.
     */
    private PinClintUrlPost pinClintUrlPost = new PinClintUrlPost(this, new HttpDataCallBack<BaseModle>() {

        @Override
        public void onSuccess(BaseModle model, String msg, String from) {
            // The promotion link comes back in msg.
            startNextActivity(ShowWebActivity.class, new Intent().putExtra("web_url", msg));
        }

        @Override
        public void error(String msg, String code, String from) {

        }
    });


    /**
     * Request code 2 comes from the login screen and the web page that sets up the relation id.
     * The parameter named data is the returned Intent and hides the goods field of the same name
     * inside this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Only result code 1 with a returned Intent acts; "topay" and "toshare" resume the
                // interrupted flow, and any other value reloads the page, for example after a
                // plain login.
                if (resultCode == 1 && data != null) {
                    if ("topay".equals(data.getStringExtra("next"))) {
                        getShareTaokouling("pay");
                    } else if ("toshare".equals(data.getStringExtra("next"))) {
                        getShareTaokouling("share");
                    } else {
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
                break;
        }
    }

    /**
     * Launches the page without a result; -1 marks that no request code is used.
     */
    public static void startGoodsDetails(Context context, String id, String taoBaoId, String flag) {
        startGoodsDetails(context, id, taoBaoId, flag, -1);
    }

    /**
     * Puts the id, Taobao id and source type into the extras that getData and initAdapter read.
     * Any request code other than -1 casts the context to Activity to start for a result, so such
     * callers must pass an Activity.
     */
    public static void startGoodsDetails(Context context, String id, String taoBaoId, String flag, int request) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("taobaoId", taoBaoId);
        intent.putExtra("aType", flag);
        if (request == -1) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, request);
        }
    }

}
