/*
 * Shows the goods found for a search word passed in the intent, using one of three requests: the
 * pin request when aType is "pin", a single-column request when flag is "pop_search", and
 * otherwise a paged, sortable search. getData picks the request and hands it an action of "creat",
 * "ref" or "more", and the success callbacks pass their action argument on to setAdapter or
 * setPopAdapter. Those two switch on the same three values to build, replace or extend the shared
 * list. Page counters live in each request's postModel, and the refresh and load-more listener
 * moves them before calling getData. Tapping a tab or the search box opens a new page and finishes
 * this one.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.GoodsListModel;
import com.sylara.zq.model.PinGoodsBean;
import com.sylara.zq.model.PinGoodsListModel;
import com.sylara.zq.post.HomePopSearchPost;
import com.sylara.zq.post.HomeSearchPost;
import com.sylara.zq.post.PinGoodsAllListPost;
import com.sylara.zq.postmodel.HomePopSearchPostModel;
import com.sylara.zq.postmodel.HomeSearchPostModel;
import com.sylara.zq.postmodel.PinGoodsAllListPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.SelectorUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.StatusBarUtils;
import com.sylara.zq.ui.adapter.GoodsListDoubleAdapter;
import com.sylara.zq.ui.adapter.GoodsListSingleAdapter;
import com.sylara.zq.ui.adapter.HomeSortAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultActivity extends BaseActivity {
    private ImageView base_search_title_back_img;
    private TextView base_search_title_right_tex;
    private TextView base_search_status_tv;
    private EditText base_search_title_search_edit;
    private LinearLayout base_search_title_view;
    private RelativeLayout base_search_title_search_clear_click;
    private LinearLayout base_search_title_right_click;
    private TabLayout home_search_tablayout;
    private LinearLayout base_search_title_search_ll;

    /**
     * Shared by whichever goods adapter is created; both adapters are handed this same list, and
     * refresh clears it in place rather than replacing it.
     */
    private List<GoodsBean> list = new ArrayList<>();

    private GoodsListDoubleAdapter goodsListDoubleAdapter;
    private GoodsListSingleAdapter goodsListSingleAdapter;

    private HomeSortAdapter sortAdapter;

    /**
     * Read once from the intent. "pin" selects the pin request and its page counter; any other
     * value, including null, uses one of the other two requests.
     */
    private String aType;

    //淘宝搜索列表
    private HomeSearchPost homeSearchPost = new HomeSearchPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel data, String msg, String action) {
            setAdapter(data.data, action);
        }

        @Override
        public void error(String msg, String code, String action) {
            showState();
        }
    });

    //淘宝搜索列表
    private HomePopSearchPost homePopSearchPost = new HomePopSearchPost(this, new HttpDataCallBack<GoodsListModel>() {
        @Override
        public void onSuccess(GoodsListModel data, String msg, String action) {
            setPopAdapter(data.data, action);
        }

        @Override
        public void error(String msg, String code, String action) {
            adapter.clear();
            // The code "1000" is handled as an empty result, showing the no-data view instead
            // of the retry state.
            if("1000".equals(code)){
                showNodata();
                return;
            }
            showState();
        }
    });

    //拼多多所有商品的列表
    private PinGoodsAllListPost pinGoodsAllListPost = new PinGoodsAllListPost(this, new HttpDataCallBack<PinGoodsListModel>() {
        @Override
        public void onSuccess(PinGoodsListModel data, String msg, String action) {
            // A null list shows the retry state and, unlike the error path, does not call endRL.
            // An empty but non-null list still goes through setAdapter, which shows the no-data
            // view unless the action is "more".
            if (data.data == null) {
                showState();
            } else {
                showContent();
                // This local list shadows the field and only carries the converted page into
                // setAdapter, which copies it into the field list.
                List<GoodsBean> list = new ArrayList<>();

                for (PinGoodsBean item : data.data) {
                    GoodsBean bean = new GoodsBean();

                    // Only goodsId is filled in here and id is never set, which is why goods
                    // clicks in pin mode pass goodsId where the other mode passes id.
                    bean.goodsId = item.goodsId;
                    bean.mainPic = item.goods_image_url;

                    bean.title = item.goods_name;
                    bean.monthSales = item.sales_tip;//月销量
                    bean.couponPrice = item.coupon_discount;//优惠券

                    bean.originalPrice = item.min_group_price;//原价
                    bean.actualPrice = item.jmin_group_price;//减价钱

                    bean.shopName = item.mall_name;//店铺名称

                    bean.estimate =item.estimate;
                    bean.upgrade =item.upgrade ;
                    list.add(bean);
                }

                setAdapter(list, action);
            }
        }

        @Override
        public void error(String msg, String code, String action) {
            showState();
            endRL();
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.home_search_layout;
    }

    @Override
    protected void initView() {
        base_search_title_view = findViewById(R.id.base_search_title_view);
        base_search_title_back_img = findViewById(R.id.base_search_title_back_img);
        base_search_title_right_tex = findViewById(R.id.base_search_title_right_tex);
        base_search_status_tv = findViewById(R.id.base_search_status_tv);
        base_search_title_search_ll = findViewById(R.id.base_search_title_search_ll);
        base_search_title_search_edit = findViewById(R.id.base_search_title_search_edit);
        home_search_tablayout = findViewById(R.id.home_search_tablayout);

        // The word from the intent is shown read-only. With focus off and no key listener the
        // field cannot be typed into, and a tap goes to onSingleClick, which opens the search page
        // instead.
        base_search_title_search_edit.setText(getIntent().getStringExtra("searchWord"));
        base_search_title_search_edit.setFocusable(false);
        base_search_title_search_edit.setKeyListener(null);
        base_search_title_search_edit.setOnClickListener(new FastClickListener(this));

        base_search_title_search_clear_click = findViewById(R.id.base_search_title_search_clear_click);
        base_search_title_right_click = findViewById(R.id.base_search_title_right_click);
        base_search_title_right_click.setVisibility(View.GONE);

        aType = getIntent().getStringExtra("aType");

        setTitleView();

        // Both flags are false only for a pop_search result and true for every other result.
        initSmartRefreshLayout(!"pop_search".equals(getIntent().getStringExtra("flag")), !"pop_search".equals(getIntent().getStringExtra("flag")));

        setRefreshLoadMore(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载更多
                if ("pin".equals(aType)) {//是拼多多
                    // Only pin results move this counter. For pop_search no counter moves, so a
                    // load-more there repeats the same request.
                    pinGoodsAllListPost.postModel.page++;
                } else {
                    if (!"pop_search".equals(getIntent().getStringExtra("flag"))) {
                        homeSearchPost.postModel.pageId++;
                    }
                }
                getData("more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新数据
                if ("pin".equals(aType)) {//是拼多多
                    // Refresh goes back to page 1 because the "ref" response replaces the whole
                    // list rather than appending to it.
                    pinGoodsAllListPost.postModel.page = 1;
                } else {
                    if (!"pop_search".equals(getIntent().getStringExtra("flag"))) {
                        homeSearchPost.postModel.pageId = 1;
                    }
                }
                getData("ref");
            }
        });

        initRecycleview();
        // The first load uses "creat", the only action that builds the goods adapter; the "ref"
        // and "more" branches expect that adapter to already exist.
        getData("creat");
    }

    private void setTitleView() {
        //添加tab
        home_search_tablayout.addTab(home_search_tablayout.newTab().setText("淘宝"));
        home_search_tablayout.addTab(home_search_tablayout.newTab().setText("拼多多"));

        home_search_tablayout.setTabTextColors(SelectorUtils.initColorSelector("#ff0000", "#000000"));
        home_search_tablayout.setSelectedTabIndicatorColor(Color.parseColor("#ff0000"));

        // The initial tab is selected before the selection listener is attached, so this select
        // does not fire the listener and restart the page.
        if("pin".equals(aType)){
            home_search_tablayout.setScrollPosition(1,0,false);
            home_search_tablayout.getTabAt(1).select();
        }else{
            home_search_tablayout.setScrollPosition(0,0,false);
            home_search_tablayout.getTabAt(0).select();
        }
        // Tapping the other tab searches the same word on that source in a new result page.
        home_search_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 maps to "pin" and any other tab to "tao". No flag is passed, so the new
                // page never runs in pop_search mode.
                startNextActivity(HomeSearchResultActivity.class, new Intent().putExtra("searchWord", getIntent().getStringExtra("searchWord")).putExtra("aType", tab.getPosition() == 1 ? "pin" : "tao"));
                finish();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 设置背景色
        ShapeUtils.getIntance().setGradientColors(ColorUtils.getColorStringForRes(this, R.color.title_gradient_start), ColorUtils.getColorStringForRes(this, R.color.title_gradient_end)).setGradientOrien(5).initDrawable(base_search_title_view);
        GlideUtils.init().setImg(this, base_search_title_back_img, R.mipmap.arrow_left_white);
        base_search_title_right_tex.setTextColor(Color.parseColor("#FFFFFF"));

        // The spacer view takes the status bar's height, so the title content starts below the
        // status bar.
        base_search_status_tv.setHeight(StatusBarUtils.instense().getStatusBarHeight(getBaseContext()));

        base_search_title_search_ll.setOnClickListener(new FastClickListener(this));
    }



    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.base_search_title_search_ll:
            case R.id.base_search_title_search_edit:
                // Goes back to the search input with the current word, passing aType as its flag,
                // and closes this page so result pages do not pile up.
                startNextActivity(HomeSearchActivity.class, new Intent().putExtra("searchWord", getIntent().getStringExtra("searchWord")).putExtra("flag", aType));
                finish();
                break;
        }
    }


    /**
     * 获取搜索结果
     */
    private void getData(String action) {
        if ("pin".equals(aType)) {
            // Each postModel is created on the first call and then kept, so page and sort values
            // set between calls survive.
            if (pinGoodsAllListPost.postModel == null) {
                pinGoodsAllListPost.postModel = new PinGoodsAllListPostModel();
            }
            // The keyword is set again from the intent on every call, so paging and refresh always
            // search the original word.
            pinGoodsAllListPost.postModel.Keyword = getIntent().getStringExtra("searchWord");
            pinGoodsAllListPost.excute(false, action);
        } else {
            //为精选搜索才可旭添加排序
            if (!"pop_search".equals(getIntent().getStringExtra("flag")) && sortAdapter == null) {
                StickyLayoutHelper helper = new StickyLayoutHelper(true);
                sortAdapter = new HomeSortAdapter(this, helper, this);
                adapter.addAdapter(sortAdapter);
            }

            if ("pop_search".equals(getIntent().getStringExtra("flag"))) {
                if (homePopSearchPost.postModel == null) {
                    homePopSearchPost.postModel = new HomePopSearchPostModel();
                }
                homePopSearchPost.postModel.information = getIntent().getStringExtra("searchWord");
                homePopSearchPost.excute(false, action);
            } else {
                if (homeSearchPost.postModel == null) {
                    homeSearchPost.postModel = new HomeSearchPostModel();
                }
                // This mode reads the keyword from the read-only field, which holds the intent
                // word set in initView.
                homeSearchPost.postModel.keyWords = base_search_title_search_edit.getText().toString();
                homeSearchPost.excute(false, action);
            }
        }
    }

    private void setAdapter(List<GoodsBean> data, String action) {
        // A null page, or an empty page on "creat" or "ref", shows the no-data view, while an
        // empty "more" page falls through and leaves the list as it was. For example, with 40
        // items shown, a "ref" returning 20 leaves 20; a "more" returning 20 after that gives 40,
        // and a "more" returning none keeps 40.
        if (data != null && (data.size() >= 1 || "more".equals(action))) {
            switch (action) {
                case "creat":
                    list.addAll(data);
                    goodsListDoubleAdapter = new GoodsListDoubleAdapter(this, list, this);
                    adapter.addAdapter(goodsListDoubleAdapter);
                    break;
                case "ref":
                    list.clear();
                    list.addAll(data);
                    // This branch needs goodsListDoubleAdapter to exist, which is only true after
                    // a "creat" response with at least one item.
                    goodsListDoubleAdapter.setList(list);
                    break;
                case "more":
                    list.addAll(data);
                    goodsListDoubleAdapter.setList(list);
                    break;
            }
        } else {
            showNodata();
        }

        // endRL runs on both branches, for data and for no-data alike.
        endRL();
    }

    /**
     * Follows the same rules as setAdapter but builds the single-column adapter for pop_search
     * results. The retry handler checks only the double adapter, so a pop_search retry always goes
     * through "creat".
     */
    private void setPopAdapter(List<GoodsBean> data, String action) {
        if (data != null && (data.size() >= 1 || "more".equals(action))) {
            switch (action) {
                case "creat":
                    list.addAll(data);
                    goodsListSingleAdapter = new GoodsListSingleAdapter(this, list, this, aType, 0);
                    adapter.addAdapter(goodsListSingleAdapter);
                    break;
                case "ref":
                    list.clear();
                    list.addAll(data);
                    goodsListSingleAdapter.setList(list);
                    break;
                case "more":
                    list.addAll(data);
                    goodsListSingleAdapter.setList(list);
                    break;
            }
        } else {
            showNodata();
        }

        endRL();
    }


    @Override
    public void getPosition(int position, String action, Object object) {
        switch (action) {
            case "home_sort_click":
                // The label text chooses both the highlighted header slot, from 1 to 4, and the
                // sort key sent with the search. A label matching none of the four cases changes
                // neither value, but the list still reloads from page 1.
                String sort = (String) object;
                switch (sort) {
                    case "综合":
                        sortAdapter.setSelect(1);
                        homeSearchPost.postModel.sort = "";
                        break;
                    case "销量":
                        sortAdapter.setSelect(2);
                        homeSearchPost.postModel.sort = "total_sales_des";
                        break;
                    case "价格":
                        sortAdapter.setSelect(3);
                        homeSearchPost.postModel.sort = "price_des";
                        break;
                    case "佣金":
                        sortAdapter.setSelect(4);
                        homeSearchPost.postModel.sort = "tk_rate_des";
                        break;
                }
                // Changing the sort reloads with "ref", which replaces the list, so it restarts at
                // page 1.
                homeSearchPost.postModel.pageId = 1;
                getData("ref");
                break;
            case "single_goods_click":
            case "double_goods_click":
                if (object instanceof GoodsBean) {
                    GoodsBean bean = (GoodsBean) object;
                    // Goods details open with the source of the list the item came from.
                    GoodsDetailsActivity.startGoodsDetails(this, "pin".equals(aType) ? bean.goodsId : bean.id, bean.goodsId, "pin".equals(aType) ? "pin" : "tao");
                    break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.state_retry:
                // Retry repeats a failed first load, so it relies on the "creat" branch to build the
                // adapters that a failed start never created; after a later failure it refreshes.
                if (goodsListDoubleAdapter == null) {
                    getData("creat");
                } else {
                    mSmartRefreshLayout.autoRefresh();
                }
                break;
        }
    }
}
