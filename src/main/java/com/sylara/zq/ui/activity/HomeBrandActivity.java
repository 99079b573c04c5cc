/*
 * Shows a home-screen listing page whose content depends on the TypeEnum passed in the "aType"
 * extra: a header image, an optional sticky sort bar, and then either a goods list or a brand
 * list. initView reads the intent extras, sets per-type flags on one shared GoodsListPostModel,
 * wires pull-to-refresh and load-more, and sends the first request tagged "creat". Each request
 * object's callback hands its result and tag to setBodyAdapter. On "creat" it adds the body
 * adapter; on "ref" or "more" it replaces or extends the backing list. Clicks from the child
 * adapters come back through getPosition, which edits the shared post model and refreshes, or
 * opens a detail screen.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.BrandBean;
import com.sylara.zq.model.BrandModel;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.post.BrandListPost;
import com.sylara.zq.post.CommissionGoodsListPost;
import com.sylara.zq.post.CouponGoodsListPost;
import com.sylara.zq.post.FreeGoodsPost;
import com.sylara.zq.post.NineGoodsListPost;
import com.sylara.zq.post.VeryGoodsListPost;
import com.sylara.zq.postmodel.GoodsListPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.StatusBarUtils;
import com.sylara.zq.ui.adapter.HomeBrandItemAdapter;
import com.sylara.zq.ui.adapter.HomeBrandTopImgAdapter;
import com.sylara.zq.ui.adapter.HomeNineTypeAdapter;
import com.sylara.zq.ui.adapter.HomeRankItemAdapter;
import com.sylara.zq.ui.adapter.HomeSortAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 首页 品牌/商品列表
 * */
public class HomeBrandActivity extends BaseActivity {
    private int listType;

    private ImageView home_brand_top_bg;
    private HomeBrandTopImgAdapter topImgAdapter;
    private HomeSortAdapter brandSortAdapter;
    private HomeNineTypeAdapter nintTypeAdapter;

    private HomeBrandItemAdapter branditemAdapter;
    private HomeRankItemAdapter rankItemAdapter;

    /**
     * Chooses the header image, the post-model flags and which request getData sends; it stays
     * null when the "aType" extra is missing.
     */
    private TypeEnum aType;
    /**
     * Header image resource set in initView's switch; it remains 0 if aType matches none of the
     * cases.
     */
    private int imgRes;
    /**
     * Backing lists handed to the body adapters; refresh clears them and load-more appends, and
     * setList is given the same list instance each time.
     */
    private List<BrandBean> list = new ArrayList<>();
    private List<GoodsBean> goods = new ArrayList<>();
    /**
     * Request parameters shared by every request: load-more increments pageId, refresh resets it
     * to 1, and sort-bar and category clicks change sort and nineCid. getData assigns this same
     * object to the chosen request before each call, so those edits carry into the next request.
     */
    private GoodsListPostModel postModel;

    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }

    @Override
    protected void initView() {
        StatusBarUtils.instense().setStautBarIsGone(this, true);
        initBaseTitle();
        setTitleTex(getIntent().getStringExtra("title"));
        title.setBackgroundResource(R.color.white);
        setTitleTextColor(R.color.tex_title_black);
        setTitleLeftSecondImg(R.mipmap.arrow_left_black_);
        setViewBackgroundColor(R.color.bg_activity_gray);
        listType = getIntent().getIntExtra("listType", 1);
        home_brand_top_bg = findViewById(R.id.home_brand_top_bg);
        postModel = new GoodsListPostModel();
        Serializable type = getIntent().getSerializableExtra("aType");
        // Without an "aType" extra, initView stops here, so no body adapter, refresh listener or
        // request is set up.
        if (null == type) return;
        aType = (TypeEnum) getIntent().getSerializableExtra("aType");
        // Every case picks a header image, and some also set a filter flag on the post model. For
        // example, HOME_BARGAIN sets juHuaSuan to 1 and HOME_NINE sets nineCid to -1 before the
        // first request.
        switch (aType) {
            case HOME_BARGAIN:// 聚划算
                postModel.juHuaSuan = 1;
                imgRes = R.mipmap.bg_juhuasuan;
                break;
            case HOME_BIG_COUPON:// 大额券
                imgRes = R.mipmap.bg_daequan;
                break;
            case HOME_BRAND:// 品牌优选
                imgRes = R.mipmap.bg_pinpaiyouxuan;
                break;
            case HOME_BRAND_RANK:// 品牌榜
                postModel.brand = 1;
                imgRes = R.mipmap.bg_pinpaibagn;
                break;
            case HOME_COMMISSION_RANK:// 高佣榜
                imgRes = R.mipmap.bg_gaoyong;
                break;
            case HOME_FLY_PIG:// 飞猪
                imgRes = R.mipmap.bg_feizhu;
                break;
            case HOME_FREE_GOODS:// 零元购
                imgRes = R.mipmap.bg_lingyuangou;
                break;
            case HOME_NINE:// 9块9
                postModel.nineCid = -1;
                imgRes = R.mipmap.bg_9dian9;
                break;
            case HOME_TMALL_MARKET:// 天猫超市
                postModel.tchaoshi = 1;
                imgRes = R.mipmap.bg_baochao;
                break;
            case HOME_PINDUODUO_YIKUAIJIU:// 拼多多一块九
                postModel.tchaoshi = 1;
                imgRes = R.mipmap.bg_baochao;
                break;
        }

        initRecycleview();

        initSmartRefreshLayout(true, true);

        // Both callbacks request with isShow false. Their tags, "more" and "ref", come back
        // through the request callback to setBodyAdapter to decide between appending and
        // replacing.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                postModel.pageId = postModel.pageId + 1;
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                postModel.pageId = 1;
                getData(false, "ref");
            }
        });
        // The header adapter is added before the sort bar and the body adapters, so it sits at the
        // top of the list.
        topImgAdapter = new HomeBrandTopImgAdapter(this, imgRes);
        adapter.addAdapter(topImgAdapter);

        // The sort bar appears only when the "hasSort" extra is true; sort 0 matches the "综合" tab
        // in getPosition.
        if (getIntent().getBooleanExtra("hasSort", false)) {
            postModel.sort = 0;
            getTabList();
        }
        // This first load is tagged "creat" and shown with isShow true; only this tag makes
        // setBodyAdapter create the body adapters.
        getData(true, "creat");
    }


    @Override
    public void onLeftSecClick(View view) {
        super.onLeftSecClick(view);
        finish();
    }

    /*设置顶部背景图*/
    private void getBanner() {
        GlideUtils.init().setImg(this, home_brand_top_bg, imgRes);
    }

    /*添加排序tab*/
    private void getTabList() {
        // Passing true makes the sort bar stick to the top while the goods below it scroll.
        StickyLayoutHelper helper = new StickyLayoutHelper(true);
        brandSortAdapter = new HomeSortAdapter(this, helper, this);
        adapter.addAdapter(brandSortAdapter);
    }

    /**
     * Each request object below wraps the same kind of callback: the model on success, or null on
     * error, is passed with the type tag to setBodyAdapter, where null ends in the no-data view.
     */
    private FreeGoodsPost freeGoodsPost = new FreeGoodsPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel model, String info, String type) {
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String msg, String err, String type) {
            setBodyAdapter(null, type);
        }
    });
    private CouponGoodsListPost couponGoodsListPost = new CouponGoodsListPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel model, String info, String type) {
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String msg, String err, String type) {
            setBodyAdapter(null, type);
        }
    });
    private CommissionGoodsListPost commissionGoodsListPost = new CommissionGoodsListPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel model, String info, String type) {
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String msg, String err, String type) {
            setBodyAdapter(null, type);
        }
    });
    private BrandListPost brandListPost = new BrandListPost(this, new HttpDataCallBack<BrandModel>() {
        @Override
        public void onSuccess(BrandModel model, String info, String type) {
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String msg, String err, String type) {
            setBodyAdapter(null, type);
        }
    });
    private VeryGoodsListPost veryGoodsListPost = new VeryGoodsListPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel model, String info, String type) {
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String msg, String err, String type) {
            setBodyAdapter(null, type);
        }
    });
    private NineGoodsListPost nineGoodsListPost = new NineGoodsListPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel model, String info, String type) {
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String msg, String err, String type) {
            setBodyAdapter(null, type);
        }
    });

    /*获取主体内容*/
    private void getData(boolean isShow, String type) {
        // Four types share veryGoodsListPost and differ only in the flags set in initView;
        // HOME_FLY_PIG and HOME_COMMISSION_RANK share commissionGoodsListPost. freeGoodsPost is
        // the one request not given postModel here.
        switch (aType) {
            case HOME_BARGAIN:// 聚划算
            case HOME_BRAND_RANK:// 品牌榜
            case HOME_TMALL_MARKET:// 天猫超市
            case HOME_PINDUODUO_YIKUAIJIU:// 拼多多一块九
                veryGoodsListPost.postModel = postModel;
                veryGoodsListPost.excute(isShow, type);
                break;
            case HOME_BIG_COUPON:// 大额券
                couponGoodsListPost.postModel = postModel;
                couponGoodsListPost.excute(isShow, type);
                break;
            case HOME_BRAND:// 品牌优选
                brandListPost.postModel = postModel;
                brandListPost.excute(isShow, type);
                break;
            case HOME_COMMISSION_RANK:// 高佣榜
                commissionGoodsListPost.postModel = postModel;
                commissionGoodsListPost.excute(isShow, type);
                break;
            case HOME_FLY_PIG:// 飞猪
                commissionGoodsListPost.postModel = postModel;
                commissionGoodsListPost.excute(isShow, type);
                break;
            case HOME_FREE_GOODS:// 零元购
                freeGoodsPost.excute(isShow, type);
                break;
            case HOME_NINE:// 9块9
                nineGoodsListPost.postModel = postModel;
                nineGoodsListPost.excute(isShow, type);
                break;
        }
    }

    /*设置主体adapter*/
    private void setBodyAdapter(Object object, String type) {
        // The instanceof checks choose between the goods and brand branches; a null model fails
        // both and shows the no-data view.
        if (object instanceof GoodsListModel) {
            switch (type) {
                case "creat":
                    // For HOME_NINE, a sticky category bar is added before the goods adapter, so
                    // it sits above the goods.
                    if (TypeEnum.HOME_NINE.equals(aType)) {
                        StickyLayoutHelper helper = new StickyLayoutHelper(true);
                        nintTypeAdapter = new HomeNineTypeAdapter(getContext(), helper, getClickListen());
                        adapter.addAdapter(nintTypeAdapter);
                    }
                    goods.addAll(((GoodsListModel) object).data);
                    rankItemAdapter = new HomeRankItemAdapter(getContext(), goods, getClickListen(), "tao");
                    adapter.addAdapter(rankItemAdapter);
                    break;
                // No break here, so "ref" clears the goods and then falls into the default branch
                // to append the new page. "more" and any other tag only append.
                case "ref":
                    goods.clear();
                default:
                    goods.addAll(((GoodsListModel) object).data);
                    rankItemAdapter.setList(goods);
                    // Only the last position of the combined adapter is notified.
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    break;
            }
            // A page of fewer than 10 goods means the list has ended: 7 items stops load-more with
            // a no-more-data footer, while 10 or more turns load-more back on. The brand branch
            // never changes this flag.
            if (((GoodsListModel) object).data.size() < 10) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
            }
        } else if (object instanceof BrandModel) {
            // Brand results follow the same tags: "creat" builds branditemAdapter, "ref" replaces
            // the list, and other tags append.
            switch (type) {
                case "creat":
                    list.addAll(((BrandModel) object).data);
                    branditemAdapter = new HomeBrandItemAdapter(getContext(), list, getClickListen());
                    adapter.addAdapter(branditemAdapter);
                    break;
                case "ref":
                    list.clear();
                    list.addAll(((BrandModel) object).data);
                    branditemAdapter.setList(list);
                    break;
                default:
                    list.addAll(((BrandModel) object).data);
                    branditemAdapter.setList(list);
                    break;
            }
        } else {
            showNodata();
        }
        // Runs on every outcome, including errors and empty results, so the refresh and load-more
        // indicators are always closed.
        endRL();
    }

    /*处理点击事件*/
    @Override
    public void getPosition(int position, String eventType, Object object) {
        // Child adapters report clicks with an event-type string and the clicked object; unknown
        // event types are ignored.
        switch (eventType) {
            case "item_nine_type_click":// 9块9列表 (类目)
                // Category clicks act only on the 9块9 page: the list scrolls to the top, nineCid
                // takes the category's type, and autoRefresh runs onRefresh, which resets pageId
                // to 1 and reloads with "ref".
                if (TypeEnum.HOME_NINE.equals(aType) && postModel != null && object instanceof HomeNineTypeAdapter.NineTypeBean) {
                    virtualLayoutManager.scrollToPosition(0);
                    HomeNineTypeAdapter.NineTypeBean nineTypeBean = (HomeNineTypeAdapter.NineTypeBean) object;
                    postModel.nineCid = nineTypeBean.type;
                    mSmartRefreshLayout.autoRefresh();
                }
                break;
            case "home_brand_item_shop_click":// 店铺
                if (object instanceof BrandBean) {
                    BrandBean data = (BrandBean) object;
                    // Opens the brand detail screen, passing the brand's id, logo and name as
                    // extras.
                    startActivity(new Intent(getContext(), BrandDetailsActivity.class)
                            .putExtra("brandId", data.brandId)
                            .putExtra("brandLogo", data.brandLogo)
                            .putExtra("brandName", data.brandName)
                    );
                }
                break;
            case "home_sort_click":// 排序
                // The tab label sets the sort code (综合 0, 销量 2, 价格 6, 佣金 4); an unknown label
                // keeps the previous code but still refreshes.
                String sortName = (String) object;
                brandSortAdapter.setSelect(position);
                switch (sortName) {
                    case "综合":
                        postModel.sort = 0;
                        break;
                    case "销量":
                        postModel.sort = 2;
                        break;
                    case "价格":
                        postModel.sort = 6;
                        break;
                    case "佣金":
                        postModel.sort = 4;
                        break;
                }
                mSmartRefreshLayout.autoRefresh();
                break;

            // These three goods-click events all open the goods detail screen with the item's id
            // and goodsId and the "tao" tag.
            case "home_brand_goods_item_click":// 品牌商品
            case "home_reduced_goods_click":
            case "rank_item_click":// 排行榜的商品

                if (object instanceof GoodsBean) {
                    GoodsDetailsActivity.
                            startGoodsDetails(getContext(), ((GoodsBean) object).id, ((GoodsBean) object).goodsId, "tao");
                }
                break;
            // Brand banner clicks do nothing on this page.
            case "home_brand_banner_click":// 品牌轮播
                break;
        }
    }
}
