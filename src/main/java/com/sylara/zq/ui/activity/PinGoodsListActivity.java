/*
 * Shows one goods category, chosen by the "aType" extra, as a list with a header image, a sticky
 * sort bar and goods rows, with pull-to-refresh and load-more paging. initView fills one shared
 * request model with page, sort and activity tag for that type, then stacks the three sub-adapters
 * in that order. getData sends the model through one of two requests depending on aType, and both
 * routes' callbacks end in setBodyAdapter. That method turns each PinGoodsBean into a GoodsBean,
 * appends or replaces by tag, and tells the refresh layout whether more pages remain. Picking a
 * sort in the bar changes sort_type and calls autoRefresh, which resets the page to 1.
 */
package com.sylara.zq.ui.activity;

import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.PinGoodsBean;
import com.sylara.zq.model.PinGoodsListModel;
import com.sylara.zq.post.PinGoodsAllListPost;
import com.sylara.zq.post.PinGoodsListYikuaijiuPost;
import com.sylara.zq.postmodel.PinGoodsAllListPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.HomeBrandTopImgAdapter;
import com.sylara.zq.ui.adapter.HomeRankItemAdapter;
import com.sylara.zq.ui.adapter.HomeSortAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多中的分类列表
 */
public class PinGoodsListActivity extends BaseActivity {
    private HomeBrandTopImgAdapter topImgAdapter;
    private HomeSortAdapter brandSortAdapter;
    private HomeRankItemAdapter rankItemAdapter;
    /**
     * One model shared by both requests, so page and sort_type changes carry over to whichever
     * request getData uses.
     */
    private PinGoodsAllListPostModel postModel;
    private PinGoodsAllListPost pinGoodsAllListPost = new PinGoodsAllListPost(
            this, new HttpDataCallBack<PinGoodsListModel>() {
        @Override
        public void onSuccess(PinGoodsListModel data, String msg, String tag) {
            setBodyAdapter(data, tag);
        }

        @Override
        public void error(String error, String code, String tag) {
            setBodyAdapter(null, tag);
            UtilToast.show(error);
        }
    });
    private PinGoodsListYikuaijiuPost pinGoodsListYikuaijiuPost = new PinGoodsListYikuaijiuPost(
            this, new HttpDataCallBack<PinGoodsListModel>() {
        @Override
        public void onSuccess(PinGoodsListModel data, String msg, String tag) {
            setBodyAdapter(data, tag);
        }

        @Override
        public void error(String error, String code, String tag) {
            setBodyAdapter(null, tag);
            UtilToast.show(error);
        }
    });
    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(getIntent().getStringExtra("title"));
        title.setBackgroundResource(R.color.white);
        setTitleTextColor(R.color.tex_subtitle_black);
        mTitleLeftImg.setColorFilter(0xff333333);
        setViewBackgroundColor(R.color.bg_activity_gray);

        if (postModel == null) postModel = new PinGoodsAllListPostModel();
        // aType must be in the intent: the switch below on a null enum throws
        // NullPointerException.
        aType = (TypeEnum) getIntent().getSerializableExtra("aType");
        postModel.page = 1;
        postModel.Keyword = null; // 关键字
        postModel.sort_type = "0    ";

        // Each type picks its activity_tags and header image; HOME_PINDUODUO_YIKUAIJIU sends no
        // tag and goes through its own request in getData. Any other type leaves imgRes at 0 and
        // makes getData send nothing.
        switch (aType) {
            case HOME_PINDUODUO_YIKUAIJIU:
                postModel.activity_tags = null;
                imgRes = R.mipmap.pin_yikuaijiu;
                break;
            case HOME_PINDUODUO_BAIYI:
                postModel.activity_tags = "7";
                imgRes = R.mipmap.pin_baiyi;
                break;
            case HOME_PINDUODUO_BAOKUAN:
                postModel.activity_tags = "10044";
                imgRes = R.mipmap.pin_baokuan;
                break;
            case HOME_PINDUODUO_PINPAI:
                postModel.activity_tags = "24";
                imgRes = R.mipmap.pin_pinpai;
                break;
            default:
        }

        initRecycleview();
        initSmartRefreshLayout(true, true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is counted up before the request, e.g. page 2 asks for page 3;
                // setBodyAdapter steps it back if that request fails.
                postModel.page++;
                getData(false, "more");
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and its "ref" tag makes setBodyAdapter clear the
                // list first.
                postModel.page = 1;
                getData(false, "ref");
            }
        });

        // Sub-adapters are added in display order: header image, sort bar, goods rows.
        topImgAdapter = new HomeBrandTopImgAdapter(this, imgRes);
        adapter.addAdapter(topImgAdapter);
        getTabList();
        // 商品列表
        if (goods == null)
            goods = new ArrayList<>();
        // The same goods list is later passed back through setList, so it is the single list both
        // this activity and the adapter hold.
        rankItemAdapter = new HomeRankItemAdapter(getContext(), goods, getClickListen(),"pin");
        adapter.addAdapter(rankItemAdapter);
        // The "creat" tag neither clears nor steps back the page, so the first reply just fills
        // the empty list.
        getData(true, "creat");
    }

    private void getTabList() {
        // The sticky helper keeps the sort bar pinned to the top while the goods scroll under it.
        StickyLayoutHelper helper = new StickyLayoutHelper(true);
        brandSortAdapter = new HomeSortAdapter(this, helper, this);
        adapter.addAdapter(brandSortAdapter);
    }

    /**
     * 获取数据
     */
    private void getData(boolean loading,String type) {
        switch (aType) {
            case HOME_PINDUODUO_YIKUAIJIU:
                pinGoodsListYikuaijiuPost.postModel = postModel;
                pinGoodsListYikuaijiuPost.excute(loading, type);
                break;
            case HOME_PINDUODUO_BAIYI:
            case HOME_PINDUODUO_BAOKUAN:
            case HOME_PINDUODUO_PINPAI:
                pinGoodsAllListPost.postModel = postModel;
                pinGoodsAllListPost.excute(loading, type);
                break;
            default:
        }
    }

    /**
     * 设置商品列表
     */
    private void setBodyAdapter(PinGoodsListModel data, String tag) {
        // A null model means the request failed; the state view is shown even if earlier pages are
        // still listed.
        if (data == null) {
            if ("more".equals(tag)) {
                // The page was counted up before the request; step back so the next load-more
                // asks for it again.
                postModel.page--;
            }
            showState();
            endRL();
            return;
        }
        if ("ref".equals(tag)) { // 刷新时清空列表
            goods.clear();
        }
        // min_group_price becomes the original price and jmin_group_price the after-coupon price
        // shown in the row.
        for (PinGoodsBean item : data.data) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.goodsId = item.goodsId; // 商品id
            goodsBean.mainPic = item.goods_image_url; // 商品图片url
            goodsBean.title = item.goods_name; // 商品名称
            goodsBean.monthSales = item.sales_tip; // 月销量
            goodsBean.couponPrice = item.coupon_discount; // 优惠券金额
            goodsBean.originalPrice = item.min_group_price; // 原价
            goodsBean.actualPrice = item.jmin_group_price; // 券后价格
            goodsBean.shopName = item.mall_name; // 商家名称
            goodsBean.estimate = item.estimate; // 收入
            goodsBean.upgrade = item.upgrade; // 提示文字
            goods.add(goodsBean);
        }
        rankItemAdapter.setList(goods);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        // Fewer than 10 items is taken as the last page: 7 items stop load-more, while exactly 10
        // leave it on, so one more request is sent.
        if (data.data.size() < 10) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        endRL();
    }

    @Override
    public void getPosition(int position, String tag, Object object) {
        switch (tag) {
            // The bar reports the tapped name; the name picks the sort code, and any unknown name
            // keeps the current sort_type.
            case "home_sort_click":
                String sortName = (String) object;
                brandSortAdapter.setSelect(position);
                switch (sortName) {
                    case "综合":
                        postModel.sort_type = "0";
                        break;
                    case "价格":
                        postModel.sort_type = "3";
                        break;
                    case "销量":
                        postModel.sort_type = "6";
                        break;
                    case "佣金":
                        postModel.sort_type = "2";
                        break;
                    default:
                }
                // autoRefresh reaches onRefresh, which sets page 1 and reloads with "ref", so the
                // new sort starts from the first page.
                mSmartRefreshLayout.autoRefresh();
                break;
            case "rank_item_click":
                if (object instanceof GoodsBean) {
                    GoodsBean bean = (GoodsBean) object;
                    // goodsId is passed for both id arguments, with "pin" as the source.
                    GoodsDetailsActivity.startGoodsDetails(getContext(), bean.goodsId,bean.goodsId,"pin");
                }
                break;
            default:
        }
    }

    /**
     * Created in initView and shared with rankItemAdapter; imgRes and aType are also set there
     * from the intent.
     */
    private List<GoodsBean> goods;
    private int imgRes;
    private TypeEnum aType;
    @Override
    protected int setLayoutId() {
        return R.layout.base_activity_layout;
    }
}
