/*
 * Shows one brand's header above a paged two-column grid of its goods, loaded through
 * BrandGoodsListPost with one shared request model. The first load, pull-to-refresh, load-more and
 * error retry all go through getData with a tag. The tag comes back in the callback and decides
 * whether the page replaces or extends the goods list, and how a failure is reported. A tapped
 * goods item opens its detail screen.
 */
package com.sylara.zq.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.post.BrandGoodsListPost;
import com.sylara.zq.postmodel.BrandGoodsListPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.adapter.BrandDetailsGoodsAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 品牌详情: the brand's logo and name (extras brandId, brandLogo, brandName from the 品牌优选 list)
 * above a two-column, paged list of its goods.
 * */
public class BrandDetailsActivity extends BaseActivity {

    private ImageView brand_details_logo_img;
    private TextView brand_details_name_tex;

    /**
     * postModel carries the brand id and the current page for every request; goods is the list the
     * adapter shows, merged page by page.
     */
    private BrandDetailsGoodsAdapter goodsAdapter;
    private List<GoodsBean> goods = new ArrayList<>();
    private BrandGoodsListPostModel postModel;

    /**
     * The tag given to excute ("creat", "ref" or "more") comes back here and picks how the page is
     * merged into the list.
     */
    private BrandGoodsListPost brandGoodsListPost = new BrandGoodsListPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel model, String info, String type) {
            // Successful answers of every kind go to setBodyAdapter; only the failure path depends
            // on the tag.
            setBodyAdapter(model, type);
        }

        @Override
        public void error(String err, String code, String type) {
            if ("creat".equals(type)) {
                // First load failed: the error view's retry goes to onClick.
                showState();
            } else {
                if ("more".equals(type)) {
                    // The page was counted up before the request; step back so the next
                    // load-more asks for it again.
                    postModel.pageId = postModel.pageId - 1;
                }
                UtilToast.show(err);
            }
            // endRL runs on every failure, just as it does at the end of each successful page.
            endRL();
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_brand_details_layout;
    }

    @Override
    protected void initView() {
        // Both extras may be missing: the title then falls back to 品牌详情, the name label stays
        // empty and no logo is requested.
        String brandName = getIntent().getStringExtra("brandName");
        String brandLogo = getIntent().getStringExtra("brandLogo");
        initBaseTitle();
        setTitleTex(TexUtils.isEmpty(brandName) ? "品牌详情" : brandName);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        setViewBackgroundColor(R.color.bg_activity_gray);

        brand_details_logo_img = findViewById(R.id.brand_details_logo_img);
        brand_details_name_tex = findViewById(R.id.brand_details_name_tex);
        brand_details_name_tex.setText(TexUtils.isEmpty(brandName) ? "" : brandName);
        if (!TexUtils.isEmpty(brandLogo)) {
            GlideUtils.init().setImg(this, false, brand_details_logo_img, brandLogo);
        }

        // The brand id is read once here; refresh, load-more and retry all reuse this model.
        postModel = new BrandGoodsListPostModel();
        postModel.brandId = getIntent().getStringExtra("brandId");

        initRecycleview();
        initSmartRefreshLayout(true, true);
        setRefreshLoadMore(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Counted up before sending, so page 2 becomes 3; if that request fails, the error
                // callback takes it back to 2.
                postModel.pageId = postModel.pageId + 1;
                getData(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, and the "ref" tag makes the answer replace the
                // list rather than extend it.
                postModel.pageId = 1;
                getData(false, "ref");
            }
        });

        // GridLayoutHelper(2) lays the goods out two to a row.
        goodsAdapter = new BrandDetailsGoodsAdapter(this, new GridLayoutHelper(2), 0, goods, getClickListen());
        // The base constructor clears gaps and margins, so they are set afterwards.
        goodsAdapter.setHelperPadding(10, 10, 10, 10);
        goodsAdapter.setVInterval(10, 10);
        adapter.addAdapter(goodsAdapter);

        getData(true, "creat");
    }

    /*获取品牌商品*/
    private void getData(boolean isShow, String type) {
        // The same model object is attached before every send, so the page the caller just set is
        // the one requested.
        brandGoodsListPost.postModel = postModel;
        brandGoodsListPost.excute(isShow, type);
    }

    /*设置商品列表*/
    private void setBodyAdapter(GoodsListModel model, String type) {
        // Only "more" keeps the earlier pages; "creat" and "ref" start over, so 20 shown items
        // followed by a refresh that returns 10 leaves 10.
        if (!"more".equals(type)) {
            goods.clear();
        }
        goods.addAll(model.data);
        goodsAdapter.setList(goods);
        // The empty view shows only when the merged list is empty. A load-more returning 4 items
        // after 20 shows 24 and stops further loading; a full page of 10 allows it again.
        if (goods.isEmpty()) {
            showNodata();
        } else {
            showContent();
        }
        // A page with fewer than 10 items is the last one.
        if (model.data.size() < 10) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
        endRL();
    }

    /*处理点击事件*/
    @Override
    public void getPosition(int position, String eventType, Object object) {
        switch (eventType) {
            case "brand_goods_click":// 品牌商品
                if (object instanceof GoodsBean) {
                    // The bean's id and goodsId are passed with the fixed "tao" value; other tags,
                    // or events without a GoodsBean, do nothing.
                    GoodsDetailsActivity.
                            startGoodsDetails(getContext(), ((GoodsBean) object).id, ((GoodsBean) object).goodsId, "tao");
                }
                break;
        }
    }

    /*错误页重试*/
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.state_retry) {
            // Retry restarts at page 1 with the "creat" tag, so a second failure shows the error
            // state again instead of a toast.
            postModel.pageId = 1;
            getData(true, "creat");
        }
    }
}
