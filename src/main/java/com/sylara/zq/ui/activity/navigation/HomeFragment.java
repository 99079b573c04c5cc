/*
 * Builds the home screen: once the view is set up it runs a HomePost request, and on a non-empty
 * answer it builds a tab list with a leading "精选" tab, one child fragment per tab, and binds both
 * to the view pager and tab layout. It also acts as a HomeTitleListener, registered with
 * HomeTitleManager in initView and unregistered in onDestroy, so scroll callbacks can shrink or
 * grow the title bar height and search box width between fixed bounds. Tab changes switch the
 * title between a compact gradient form and a tall transparent form. getData uses homePost, so
 * initPost must have run before initView.
 */
package com.sylara.zq.ui.activity.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.HomeBannerBean;
import com.sylara.zq.model.HomeModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.HomePost;
import com.sylara.zq.support.annotations.SystemStatus;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.listener.HomeTitleListener;
import com.sylara.zq.support.manager.HomeTitleManager;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.StatusBarUtils;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.support.view.CustomViewPager;
import com.sylara.zq.ui.activity.HomeSearchActivity;
import com.sylara.zq.ui.activity.HomeSearchResultActivity;
import com.sylara.zq.ui.activity.MineMessageActivity;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.sylara.zq.ui.fragment.HomeListFragment;
import com.sylara.zq.ui.fragment.HomeSelectFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 首页
 */
@SystemStatus
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements HomeTitleListener {

    private ImageView home_logo_img;
    private TextView home_logo_tex;
    private RelativeLayout home_title_top;
    private TextView home_status_bar;
    private LinearLayout home_title_bg;
    private ImageView home_title_img;
    private CustomTabLayout home_type_tl;
    private CustomViewPager home_vp;
    /**
     * Collects slideshowBackadds from each banner in the home response.
     */
    private List<String> backs = new ArrayList<>();
    /**
     * Tab entries: index 0 is the added "精选" tab and index i > 0 is classfly[i-1] from the
     * response.
     */
    private List<TabBean> types = new ArrayList<>();
    /**
     * Child pages in the same order as types, so the adapter can pair them by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout home_search_click;
    private LinearLayout home_message_click;
    private SmartRefreshLayout home_srl;
    private HomePost homePost;
    private boolean canChange = true;
    /**
     * bannerScroll resizes the title image only while this is true, then clears it.
     */
    private boolean isCreat;
    /**
     * Current title height, moved by scrollY and kept between minHeight and maxHeight; it starts
     * at the maximum.
     */
    private float height = ShapeUtils.dp2px(getContext(), 82.0F);
    /**
     * Current search box width, kept between minWidth and maxWidth; it also starts at the maximum.
     */
    private float width = ShapeUtils.dp2px(getContext(), 345.0F);
    private final float minHeight = ShapeUtils.dp2px(getContext(), 43.0F);
    private final float minWidth = ShapeUtils.dp2px(getContext(), 250.0F);
    private final float maxHeight = ShapeUtils.dp2px(getContext(), 82.0F);
    private final float maxWidth = ShapeUtils.dp2px(getContext(), 345.0F);

    public HomeFragment(Context context) {
        super(context);
    }

    /**
     * Used when the system recreates the fragment from its saved state; the Context then comes
     * from the activity it is attached to.
     */
    public HomeFragment() {
        this(null);
    }

    @Override
    protected void initView(View view) {
        // Registers before the views are found; onDestroy removes the registration.
        HomeTitleManager.getManager().registerScrollListener(this);
        home_logo_img = view.findViewById(R.id.home_logo_img);
        home_logo_tex = view.findViewById(R.id.home_logo_tex);
        home_title_top = view.findViewById(R.id.home_title_top);
        home_status_bar = view.findViewById(R.id.home_status_bar);
        home_title_bg = view.findViewById(R.id.home_title_bg);
        home_title_img = view.findViewById(R.id.home_title_img);
        home_type_tl = view.findViewById(R.id.home_type_tl);
        home_vp = view.findViewById(R.id.home_vp);
        home_search_click = view.findViewById(R.id.home_search_click);
        home_message_click = view.findViewById(R.id.home_message_click);
        // Makes the spacer view as tall as the status bar, so the title sits below it.
        home_status_bar.setHeight(StatusBarUtils.instense().getStatusBarHeight(getContext()));
        // Starts transparent, matching the tall title shown at the top of the page.
        home_title_bg.setBackgroundResource(R.color.tran_all);
        // These two clicks go through FastClickListener with this fragment; onSingleClick switches
        // on their ids.
        home_logo_img.setOnClickListener(new FastClickListener(this));
        home_search_click.setOnClickListener(new FastClickListener(this));
        home_message_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MineMessageActivity.class));
            }
        });
        home_srl = view.findViewById(R.id.home_srl);
        // Load-more stays off throughout. Pull-to-refresh is only switched on after a failed or
        // empty load, where it acts as a retry.
        home_srl.setEnableLoadMore(false);
        home_srl.setEnableRefresh(false);
        home_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData("ref");
            }
        });
        // First load; the same request is used for later refreshes.
        getData("creat");
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.home_logo_img:
                // The logo is clickable, but it does nothing.
                break;
            case R.id.home_search_click:
                // Opens search with flag "tao".
                startActivity(new Intent(getActivity(), HomeSearchActivity.class).putExtra("flag", "tao"));
                break;
        }
    }

    private void getData(String type) {
        // Runs the home request; its result arrives in the callback built in initPost.
        homePost.excute(false);
    }

    @Override
    public void scrollY(float dis) {
        // Positive dis shrinks the title and negative dis grows it. Logo visibility is decided
        // before clamping, so text shows only at height >= maxHeight. Example in dp: 82 - 10 gives
        // 72, so the text hides; 72 - 40 gives 32, which clamps to 43.
        height = height - dis;
        if (height < maxHeight) {
            home_logo_tex.setVisibility(View.GONE);
        } else {
            home_logo_tex.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = home_title_top.getLayoutParams();
        // Clamping keeps height inside its bounds, so a reverse scroll starts growing the title at
        // once instead of paying back an overshoot.
        if (height < minHeight) {
            height = minHeight;
        }
        if (height > maxHeight) {
            height = maxHeight;
        }
        layoutParams.height = (int) height;
        home_title_top.setLayoutParams(layoutParams);
        // Exact float equality works here because clamping assigns minHeight itself.
        if (height == minHeight) {
            ShapeUtils.getIntance().setGradientColors(ColorUtils.getColorStringForRes(context, R.color.title_gradient_start),
                    ColorUtils.getColorStringForRes(context, R.color.title_gradient_end)).setGradientOrien(5).initDrawable(home_title_bg);
        } else {
            home_title_bg.setBackgroundResource(R.color.tran_all);
        }
        // Width moves four times as fast as height. With a 345-250 = 95 dp range against 82-43 =
        // 39 dp, the search box reaches its minimum after about 24 dp of scroll, while the title
        // needs 39 dp.
        width = width - dis * 4;
        ViewGroup.LayoutParams layoutParams1 = home_search_click.getLayoutParams();
        if (width < minWidth) {
            width = minWidth;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }
        layoutParams1.width = (int) width;
        home_search_click.setLayoutParams(layoutParams1);
    }

    @Override
    public void bannerScroll(int position, float positionOffset, int positionOffsetPixels, HomeBannerBean bean) {
        // Sets the title image height to the title background's current height, once.
        if (isCreat) {
            ViewGroup.LayoutParams layoutParams = home_title_img.getLayoutParams();
            layoutParams.height = home_title_bg.getHeight();
            home_title_img.setLayoutParams(layoutParams);
            isCreat = false;
        }
    }

    @Override
    public void getPosition(int position, String key, Object data) {
        switch (key) {
            // Only this key with a String payload is handled; it opens search results with flag
            // "pop_search" and the word. Other keys or payloads are ignored.
            case "home_recomend_search":
                if (data instanceof String) {
                    startActivity(new Intent(context, HomeSearchResultActivity.class).putExtra("flag", "pop_search").putExtra("searchWord", (String) data));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the manager stops calling this fragment.
        HomeTitleManager.getManager().unregisterScrollListener();
        super.onDestroy();
    }

    @Override
    protected void initPost() {
        // Creates the request and its callback; getData only calls excute on it.
        homePost = new HomePost(context, new HttpDataCallBack<HomeModel>() {
            @Override
            public void onSuccess(HomeModel data, String msg, String flag) {
                // A response counts as usable only if it has data and at least one classfly entry;
                // otherwise the state view is shown and refresh is enabled for a retry.
                if (data != null && data.data != null && data.data.classfly.size() > 0) {
                    home_srl.finishRefresh();
                    // Turns refresh off again once tabs are built, so a pull cannot run the load
                    // again.
                    home_srl.setEnableRefresh(false);
                    showContent(R.id.home_ndl);
                    for (HomeBannerBean bean : data.data.slideshow) {
                        backs.add(bean.slideshowBackadds);
                    }
                    types.addAll(data.data.classfly);
                    // Inserted after addAll, which shifts every classfly entry up by one index.
                    types.add(0, new TabBean("精选"));
                    for (int i = 0; i < types.size(); i++) {
                        // Page 0 gets the whole response; every other page gets only its own
                        // TabBean.
                        if (i == 0) {
                            fragments.add(new HomeSelectFragment(context, data.data));
                        } else {
                            fragments.add(new HomeListFragment(context, types.get(i)));
                        }
                    }
                    home_vp.setAdapter(new RankVPAdapter(getChildFragmentManager(), context, fragments, types));
                    home_type_tl.setOnTabLayoutSelectListener(new CustomTabLayout.OnTabLayoutSelectListener() {
                        @Override
                        public void onTabLayoutSelected(final int position) {
                            // The thread only posts to MyAppLication.mainHandler, so the view
                            // changes run on that handler's thread, not on the new thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MyAppLication.mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Tabs other than 0 force the compact title: minimum
                                            // height and width, gradient background, image and
                                            // logo text hidden. The height and width fields are
                                            // left untouched, so tab 0 later restores the last
                                            // scroll-driven size.
                                            if (position != 0) {
                                                home_logo_tex.setVisibility(View.GONE);
                                                if (home_title_bg != null) {
                                                    ShapeUtils.getIntance().setGradientColors(ColorUtils.getColorStringForRes(context, R.color.title_gradient_start),
                                                            ColorUtils.getColorStringForRes(context, R.color.title_gradient_end)).setGradientOrien(5).initDrawable(home_title_bg);
                                                }
                                                if (home_title_img != null) {
                                                    home_title_img.setVisibility(View.GONE);
                                                }
                                                if (home_title_top != null) {
                                                    ViewGroup.LayoutParams layoutParams = home_title_top.getLayoutParams();
                                                    layoutParams.height = (int) minHeight;
                                                    home_title_top.setLayoutParams(layoutParams);
                                                    ViewGroup.LayoutParams layoutParams1 = home_search_click.getLayoutParams();
                                                    layoutParams1.width = (int) minWidth;
                                                    home_search_click.setLayoutParams(layoutParams1);
                                                }
                                            } else {
                                                home_logo_tex.setVisibility(View.VISIBLE);
                                                if (home_title_bg != null) {
                                                    home_title_bg.setBackgroundResource(R.color.tran_all);
                                                }
                                                if (home_title_top != null) {
                                                    ViewGroup.LayoutParams layoutParams = home_title_top.getLayoutParams();
                                                    layoutParams.height = (int) height;
                                                    home_title_top.setLayoutParams(layoutParams);
                                                    ViewGroup.LayoutParams layoutParams1 = home_search_click.getLayoutParams();
                                                    layoutParams1.width = (int) width;
                                                    home_search_click.setLayoutParams(layoutParams1);
                                                }
                                                if (home_title_img != null) {
                                                    home_title_img.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                    // Tabs are given their data before being linked to the pager.
                    home_type_tl.setDataList(types);
                    home_type_tl.setupWithViewPager(home_vp);
                } else {
                    // Reached when the response is null or has no classfly entries.
                    showState(R.id.home_ndl);
                    home_srl.setEnableRefresh(true);
                    home_srl.finishRefresh();
                }
            }

            @Override
            public void error(String msg, String error, String flag) {
                // Failure shows the state view and enables pull-to-refresh as a retry.
                showState(R.id.home_ndl);
                home_srl.setEnableRefresh(true);
                home_srl.finishRefresh();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_home_layout;
    }
}
