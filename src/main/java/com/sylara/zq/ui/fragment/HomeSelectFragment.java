/*
 * Runs the home tab's "select" page: one recycler view holding stacked sections (banner, menu,
 * marquee, advert, a fixed recommendation row, a subtitle and a paged goods list). The sections
 * are first filled from the HomeData given to the constructor. After that, network posts refresh
 * them. Pull-to-refresh reloads the sections through homePost, and that reply then reloads goods
 * page 1. Load-more advances goodsListPost.postModel.pageId, and setGoodsAdapter merges each reply
 * into the shared goodsBeans list. Item taps arrive in getPosition, which opens detail or list
 * screens, or goes through login checks to fetch a Taobao link and open it.
 */
package com.sylara.zq.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.model.HomeAdvBannerBean;
import com.sylara.zq.model.HomeBannerBean;
import com.sylara.zq.model.HomeData;
import com.sylara.zq.model.HomeGoodsListModel;
import com.sylara.zq.model.HomeModel;
import com.sylara.zq.model.MarqueeBean;
import com.sylara.zq.model.MenuBean;
import com.sylara.zq.post.GetUrlForBeautyPost;
import com.sylara.zq.post.GetUrlForBrandPost;
import com.sylara.zq.post.GetUrlForElemePost;
import com.sylara.zq.post.GetUrlForInternationalPost;
import com.sylara.zq.post.GetUrlForMouthPost;
import com.sylara.zq.post.GetUrlForTmallPost;
import com.sylara.zq.post.GetUrlForWomenPost;
import com.sylara.zq.post.HomeGoodsListPost;
import com.sylara.zq.post.HomePost;
import com.sylara.zq.postmodel.GetUrlForTmallPostModel;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.manager.HomeChangeManager;
import com.sylara.zq.support.manager.HomeTitleManager;
import com.sylara.zq.support.util.CheckUtils;
import com.sylara.zq.support.util.TaobaoUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.MyAlibcTradeCallback;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.activity.HomeBrandActivity;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.MineCourseActivity;
import com.sylara.zq.ui.activity.WebActivity;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.adapter.GoodsListSingleAdapter;
import com.sylara.zq.ui.adapter.HomeAdvAdapter;
import com.sylara.zq.ui.adapter.HomeBannerAdapter;
import com.sylara.zq.ui.adapter.HomeMarqueeAdapter;
import com.sylara.zq.ui.adapter.HomeMenuAdapter;
import com.sylara.zq.ui.adapter.HomeRecmdAdapter;
import com.sylara.zq.ui.adapter.HomeSubTitleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeSelectFragment extends BaseFragment {
    private HomeAdvAdapter advAdapter;
    private HomeBannerAdapter bannerAdapter;
    private HomeMarqueeAdapter marqueeAdapter;
    private HomeMenuAdapter menuAdapter;
    /**
     * Rows of the recommendation section. They are built only in initAdapter, which appends five
     * entries on each call, so that method must run once per instance.
     */
    List<MenuBean> recmds = new ArrayList<>();
    private HomeRecmdAdapter recmdAdapter;
    private HomeSubTitleAdapter subTitleAdapter;
    private GoodsListSingleAdapter goodsListSingleAdapter;
    /**
     * The single goods list shared with goodsListSingleAdapter. setGoodsAdapter clears it or
     * appends to it, then passes the same list back to the adapter.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Carries the paging counter in postModel.pageId. Refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private HomeGoodsListPost goodsListPost;
    /**
     * These four section lists start as the constructor's HomeData and are replaced by each
     * successful home refresh.
     */
    List<MarqueeBean> marqueeBeans;
    List<HomeBannerBean> list;
    List<HomeAdvBannerBean> adv;
    List<MenuBean> menuBeans;
    private HomePost homePost;
    /**
     * One post per link target. Each is created in initPost and run by the matching startX method
     * once a relation id is stored.
     */
    private GetUrlForTmallPost getUrlForTmallPost;
    private GetUrlForInternationalPost getUrlForInternationalPost;
    private GetUrlForMouthPost getUrlForMouthPost;
    private GetUrlForElemePost getUrlForElemePost;
    private GetUrlForBeautyPost getUrlForBeautyPost;
    private GetUrlForWomenPost getUrlForWomenPost;
    private GetUrlForBrandPost getUrlForBrandPost;

    @SuppressLint("ValidFragment")
    public HomeSelectFragment(Context context, HomeData data) {
        // The four section lists are read straight from data, so a null data throws here. The
        // adapters later show these lists until the first refresh reply arrives.
        super(context);
        this.marqueeBeans = data.marquee;
        this.list = data.slideshow;
        this.adv = data.landscape;
        this.menuBeans = data.loran;
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_ref_recy_layout;
    }

    @Override
    protected void initView(View view) {
        // The recycler and refresh layout are set up before listeners are attached, because the
        // listeners below use mRecyclerview and mSmartRefreshLayout.
        initRecycleview();
        initSmartRefreshLayout(true, true);
        // Reports scroll distance to HomeTitleManager only while the list is near its top.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the offset to the start reaches 255, no more scroll values are sent. Below
                // that, each step sends half of dy; for example, dy = 20 sends 10.0f and dy = -8
                // sends -4.0f.
                if (virtualLayoutManager.getOffsetToStart() < 255) {
                    HomeTitleManager.getManager().sendScroll(dy * 0.5f);
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // goodsListPost is assigned only in initPost, so initPost must have run before
                // these listeners fire. The page is raised before the request so the request asks
                // for the next page.
                goodsListPost.postModel.pageId++;
                getGoods(false, "more");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 here matters because getData's success handler reloads goods
                // with the "ref" tag, which clears the list and starts paging over.
                goodsListPost.postModel.pageId = 1;
                getData();
            }
        });
        // Adapters are built before the first goods request, so goodsListSingleAdapter exists when
        // setGoodsAdapter handles the reply.
        initAdapter();
        getGoods(true, "creat");
    }

    private void initAdapter() {
        // Sections are added to the shared adapter in this sequence: banner, menu, marquee,
        // advert, recommendation, subtitle and goods. Each adapter is given the list it renders
        // and, where passed, this fragment for tap callbacks.
        bannerAdapter = new HomeBannerAdapter(context, list, this, 0);
        adapter.addAdapter(bannerAdapter);
        menuAdapter = new HomeMenuAdapter(context, menuBeans, this, 1);
        adapter.addAdapter(menuAdapter);
        marqueeAdapter = new HomeMarqueeAdapter(context, marqueeBeans, 3);
        adapter.addAdapter(marqueeAdapter);
        advAdapter = new HomeAdvAdapter(context, adv, this, 2);
        adapter.addAdapter(advAdapter);
        // The five recommendation entries are fixed in code, not loaded from the server. Their
        // types decide which screen getPosition opens on a tap.
        recmds.add(new MenuBean(TypeEnum.HOME_FREE_GOODS, "今日免单"));
        recmds.add(new MenuBean(TypeEnum.HOME_TMALL_MARKET, "猫超精选"));
        recmds.add(new MenuBean(TypeEnum.HOME_BRAND_RANK, "大牌特供"));
        recmds.add(new MenuBean(TypeEnum.HOME_COMMISSION_RANK, "高佣好货"));
        recmds.add(new MenuBean(TypeEnum.HOME_BIG_COUPON, "大额券"));
        recmdAdapter = new HomeRecmdAdapter(context, recmds, this, 4);
        adapter.addAdapter(recmdAdapter);
        subTitleAdapter = new HomeSubTitleAdapter(context, 5);
        adapter.addAdapter(subTitleAdapter);
        // The adapter gets goodsBeans itself, so later clears and appends in setGoodsAdapter act
        // on the list it already holds.
        goodsListSingleAdapter = new GoodsListSingleAdapter(context, goodsBeans, this, "tao", 6);
        adapter.addAdapter(goodsListSingleAdapter);
    }

    /**
     * Used only by pull-to-refresh. The goods reload happens afterwards, from homePost's success
     * callback.
     */
    public void getData() {
        homePost.excute(false);
    }

    /**
     * setGoodsAdapter and the goods error handler branch on the callback's type using these same
     * tag values: "creat", "ref" and "more".
     */
    private void getGoods(boolean showState, String tag) {
        goodsListPost.excute(showState, tag);
    }

    /**
     * Merges one page of goods into the shared list. A "more" page is appended to the end. A "ref"
     * or "creat" page replaces the current list and opens paging again. Any other tag also appends.
     * An empty "more" page ends the paging and leaves the list as it was; any other empty page
     * shows the no-data state.
     */
    private void setGoodsAdapter(List<GoodsBean> data, String tag) {
        if (data.size() > 0) {
            showContent();
            switch (tag) {
                case "more":
                    break;
                case "ref":
                case "creat":
                    goodsBeans.clear();
                    setCanLoadMore(true);
                    break;
            }
            // The same instance is passed back after every merge, so the adapter and this fragment
            // keep sharing one list.
            goodsBeans.addAll(data);
            goodsListSingleAdapter.setList(goodsBeans);
        } else if ("more".equals(tag)) {
            setCanLoadMore(false);
        } else {
            showNodata();
        }
        // Reached on every path, so the refresh or load-more indicator is always finished after a
        // reply.
        endRL();
    }

    /**
     * Routes taps from every section adapter by the type string. Each branch checks or casts
     * object to the bean that section sends, and a type that matches no case does nothing.
     */
    @Override
    public void getPosition(int position, String type, Object object) {
        TypeEnum finalType;
        switch (type) {
            case "single_goods_click":
            case "double_goods_click":
            case "pop_to_goods_details":
                if (object instanceof GoodsBean) {
                    GoodsDetailsActivity.startGoodsDetails(context, ((GoodsBean) object).id, ((GoodsBean) object).goodsId, "tao");
                }
                break;
            case "home_banner_click":
                if (object instanceof HomeBannerBean) {
                    // slideshowType picks the link target: "1" to "4" map to a TypeEnum, "5" opens
                    // the course screen directly and any other value is ignored. For example, "3"
                    // gives HOME_URL_BEAUTY, then startTaobao, startBeauty, getUrlForBeautyPost
                    // and finally startViewByUrl with the returned message.
                    switch (((HomeBannerBean) object).slideshowType) {
                        case "1":
                            finalType = TypeEnum.HOME_URL_ELEME;
                            break;
                        case "2":
                            finalType = TypeEnum.HOME_URL_WOMEN;
                            break;
                        case "3":
                            finalType = TypeEnum.HOME_URL_BEAUTY;
                            break;
                        case "4":
                            finalType = TypeEnum.HOME_URL_BRAND;
                            break;
                        case "5":
                            startActivity(new Intent(context, MineCourseActivity.class));
                            return;
                        default:
                            return;
                    }
                    // Without app login the user goes to LoginActivity and the banner target is
                    // dropped; it is not resumed after login.
                    if (CheckUtils.checkLogin()) {
                        startTaobao(finalType);
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
                break;
            case "home_adv_click":
                startActivity(new Intent(context, MineCourseActivity.class));
                break;
            case "home_menu_item_click":
                if (object instanceof MenuBean) {
                    MenuBean bean = (MenuBean) object;
                    // loranType chooses the action. "1" to "3" open HomeBrandActivity with
                    // different aType, listType and hasSort extras. "4" and "7" to "13" only show
                    // a toast. "5" shows the toast when logged in and opens login otherwise. "6"
                    // asks HomeChangeManager to switch to the rank page.
                    switch (bean.loranType) {
                        case "1":
                            startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", bean.loranInfo).putExtra("aType", TypeEnum.HOME_BARGAIN).putExtra("listType", 2).putExtra("hasSort", true).putExtra("hasClazz", false));
                            break;
                        case "2":
                            startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", bean.loranInfo).putExtra("aType", TypeEnum.HOME_NINE).putExtra("listType", 2).putExtra("hasSort", false).putExtra("hasClazz", false));
                            break;
                        case "3":
                            startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", bean.loranInfo).putExtra("aType", TypeEnum.HOME_BRAND).putExtra("listType", 1).putExtra("hasSort", false).putExtra("hasClazz", false));
                            break;
                        case "4":
                            UtilToast.show("敬请期待");
                            break;
                        case "5":
                            if (CheckUtils.checkLogin()) {
                                UtilToast.show("敬请期待");
                            } else {
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                            break;
                        case "6":
                            HomeChangeManager.getManager().change(FragmentNavigationActivity.START_RANK_FLAG);
                            break;
                        case "7":
                        case "8":
                        case "9":
                        case "10":
                        case "11":
                        case "12":
                            UtilToast.show("敬请期待");
                            break;
                        case "13":
                            UtilToast.show("敬请期待");
                            break;
                    }
                }
                break;
            case "home_recmd_item_click":
                // Unlike the other branches, this cast has no instanceof check, so the
                // recommendation adapter must send a MenuBean here.
                MenuBean recmd = (MenuBean) object;
                // This local context shadows the field and comes from getContext() for the intents
                // below.
                Context context = getContext();
                // The title extra comes from the entry's loranInfo, and aType passes the entry's
                // own type through. HOME_FREE_GOODS uses listType 2 without sorting; the other
                // four use listType 3 with sorting.
                switch (recmd.type) {
                    case HOME_BRAND_RANK:
                        startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", recmd.loranInfo).putExtra("aType", recmd.type).putExtra("listType", 3).putExtra("hasSort", true).putExtra("hasClazz", false));
                        break;
                    case HOME_BIG_COUPON:
                        startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", recmd.loranInfo).putExtra("aType", recmd.type).putExtra("listType", 3).putExtra("hasSort", true).putExtra("hasClazz", false));
                        break;
                    case HOME_FREE_GOODS:
                        startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", recmd.loranInfo).putExtra("aType", recmd.type).putExtra("listType", 2).putExtra("hasSort", false).putExtra("hasClazz", false));
                        break;
                    case HOME_COMMISSION_RANK:
                        startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", recmd.loranInfo).putExtra("aType", recmd.type).putExtra("listType", 3).putExtra("hasSort", true).putExtra("hasClazz", false));
                        break;
                    case HOME_TMALL_MARKET:
                        startActivity(new Intent(context, HomeBrandActivity.class).putExtra("title", recmd.loranInfo).putExtra("aType", recmd.type).putExtra("listType", 3).putExtra("hasSort", true).putExtra("hasClazz", false));
                        break;
                }
                break;
        }
    }

    /**
     * Needs two logins: the app login checked by CheckUtils, and the Alibc login. If the Alibc
     * session is missing, authorization runs first and the same target continues in onSuccess.
     */
    private void startTaobao(final TypeEnum finalType) {
        if (CheckUtils.checkLogin()) {
            if (AlibcLogin.getInstance().isLogin()) {
                startTaobaoForType(finalType);
            } else {
                TaobaoUtils.registedTaoBao(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String openId, String nick) {
                        startTaobaoForType(finalType);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure or cancel the target is not opened; only a toast with the
                        // returned message is shown.
                        UtilToast.show("授权取消" + msg);
                    }
                });
            }
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }

    }

    /**
     * Picks the startX method for the type. The banner path in this file only passes ELEME, WOMEN,
     * BEAUTY or BRAND, and a type with no case does nothing.
     */
    private void startTaobaoForType(TypeEnum type) {
        switch (type) {
            case HOME_URL_ELEME:
                startEleme();
                break;
            case HOME_URL_BRAND:
                startBrand();
                break;
            case HOME_URL_INTERNATIONAL:
                startInternational();
                break;
            case HOME_URL_MOUTH:
                startMouth();
                break;
            case HOME_URL_TMALL:
                startTmall();
                break;
            case HOME_URL_WOMEN:
                startWomen();
                break;
            case HOME_URL_BEAUTY:
                startBeauty();
                break;
            case HOME_FLY_PIG:
                startFlyPig();
                break;
        }
    }

    private void startFlyPig() {
        // Opens a fixed short link directly, with no relation id and no server request.
        TaobaoUtils.startUrl((Activity) context, "https://s.click.taobao.com/1wGz8lv", new MyAlibcTradeCallback());
    }

    /**
     * With a stored relation id, the post asks the server for a link, and its success callback
     * opens it. With no id, WebActivity opens with next set to "normal".
     */
    private void startTmall() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            // The post model is created on first use only, but relationId is written before every
            // request, so a changed stored id is always sent.
            if (getUrlForTmallPost.postModel == null) {
                getUrlForTmallPost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForTmallPost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForTmallPost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    /**
     * Same flow as startTmall, using getUrlForInternationalPost and its own callback.
     */
    private void startInternational() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            if (getUrlForInternationalPost.postModel == null) {
                getUrlForInternationalPost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForInternationalPost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForInternationalPost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    /**
     * Same flow as startTmall, using getUrlForMouthPost.
     */
    private void startMouth() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            if (getUrlForMouthPost.postModel == null) {
                getUrlForMouthPost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForMouthPost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForMouthPost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    /**
     * Same flow as startTmall, using getUrlForElemePost; banner type "1" leads here.
     */
    private void startEleme() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            if (getUrlForElemePost.postModel == null) {
                getUrlForElemePost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForElemePost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForElemePost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    /**
     * Same flow as startTmall, using getUrlForWomenPost; banner type "2" leads here.
     */
    private void startWomen() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            if (getUrlForWomenPost.postModel == null) {
                getUrlForWomenPost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForWomenPost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForWomenPost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    /**
     * Same flow as startTmall, using getUrlForBeautyPost; banner type "3" leads here.
     */
    private void startBeauty() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            if (getUrlForBeautyPost.postModel == null) {
                getUrlForBeautyPost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForBeautyPost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForBeautyPost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    /**
     * Same flow as startTmall, using getUrlForBrandPost; banner type "4" leads here.
     */
    private void startBrand() {
        if (!TexUtils.isEmpty(MyAppLication.preferences.getRid())) {
            if (getUrlForBrandPost.postModel == null) {
                getUrlForBrandPost.postModel = new GetUrlForTmallPostModel();
            }
            getUrlForBrandPost.postModel.relationId = MyAppLication.preferences.getRid();
            getUrlForBrandPost.excute(true);
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("next", "normal");
            startActivity(intent);
        }
    }

    @Override
    protected void initPost() {
        homePost = new HomePost(context, new HttpDataCallBack<HomeModel>() {
            @Override
            public void onSuccess(HomeModel model, String msg, String type) {
                // A refresh hands the new sections to their adapters. The goods page is then
                // reloaded with the "ref" tag, which clears and refills the goods list.
                marqueeBeans = model.data.marquee;
                list = model.data.slideshow;
                adv = model.data.landscape;
                menuBeans = model.data.loran;
                marqueeAdapter.setList(marqueeBeans);
                bannerAdapter.setList(list);
                advAdapter.setList(adv);
                menuAdapter.setList(menuBeans);
                getGoods(false, "ref");
            }

            @Override
            public void error(String msg, String code, String type) {
                // A failed home refresh leaves the current sections and goods as they were, shows
                // the state view and ends the refresh.
                showState();
                endRL();
            }
        });
        goodsListPost = new HomeGoodsListPost(context, new HttpDataCallBack<HomeGoodsListModel>() {
            @Override
            public void onSuccess(HomeGoodsListModel model, String msg, String type) {
                // The reply's type decides how setGoodsAdapter merges this page: replace, append
                // or end paging.
                setGoodsAdapter(model.data, type);

            }

            @Override
            public void error(String msg, String code, String type) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if ("more".equals(type))
                    goodsListPost.postModel.pageId--;
                // Runs for every failed goods request, including "creat" and "ref", after any page
                // rollback.
                showState();
                endRL();
            }
        });
        // Each link post reads the link from the reply's message and opens it. A failure only
        // shows a toast, and nothing is retried.
        getUrlForTmallPost = new GetUrlForTmallPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
        // Same handling as the Tmall post, for the international link.
        getUrlForInternationalPost = new GetUrlForInternationalPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
        // Same handling as the Tmall post, for the link started by startMouth.
        getUrlForMouthPost = new GetUrlForMouthPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
        // Same handling as the Tmall post, for the link started by startEleme.
        getUrlForElemePost = new GetUrlForElemePost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
        // Same handling as the Tmall post, for the link started by startBeauty.
        getUrlForBeautyPost = new GetUrlForBeautyPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
        // Same handling as the Tmall post, for the link started by startWomen.
        getUrlForWomenPost = new GetUrlForWomenPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
        // Same handling as the Tmall post, for the link started by startBrand.
        getUrlForBrandPost = new GetUrlForBrandPost(context, new HttpDataCallBack<DataModel>() {
            @Override
            public void onSuccess(DataModel model, String msg, String type) {
                startViewByUrl(model.getMsg());
            }

            @Override
            public void error(String msg, String code, String type) {
                UtilToast.show("获取连接失败");
            }
        });
    }

    /**
     * msg is the link text taken from a post reply. The context is cast to Activity, so this
     * fragment must be given an Activity as its context, or the cast throws.
     */
    private void startViewByUrl(String msg) {
        TaobaoUtils.startUrl((Activity) context, msg, new MyAlibcTradeCallback());
    }
}
