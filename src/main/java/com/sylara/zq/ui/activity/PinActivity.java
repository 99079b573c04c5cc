/*
 * Loads goods categories and shows them as tabs over a ViewPager, with a leading 精选 tab whose page
 * is a recommendation fragment. initView sets the title, links the search box to
 * HomeSearchActivity with flag "pin", and sends the category request. On success each category
 * becomes a TabBean, 精选 is put in front, and setTypeList builds one fragment per tab in the same
 * order and attaches them to the pager and the tab layout. A null payload or a failed request
 * shows the state view through showState.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylara.zq.R;
import com.sylara.zq.model.PinTypeDataBean;
import com.sylara.zq.model.PinTypeModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.PinTypePost;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.sylara.zq.ui.fragment.PinListFragment;
import com.sylara.zq.ui.fragment.PinRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  拼多多
 */
public class PinActivity extends BaseActivity {

    // 搜索框布局
    private LinearLayout pin_search_click;
    // 搜索按钮
    private ImageView pin_search_icon;
    // 分类
    private CustomTabLayout pin_tabview;
    private ViewPager pin_viewpager;

    /**
     * Kept index-aligned with tabs: fragment i is the page for tab i, which the pager adapter and
     * tab layout depend on.
     */
    private List<Fragment> fragments;
    private List<TabBean> tabs;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pin_layout;
    }

    @Override
    protected void initView() {
        initBaseTitle();

        setTitleBg(R.color.white);

        // The title is set only for goodsType "pin"; otherwise the title keeps whatever
        // initBaseTitle gave it.
        if("pin".equals(getIntent().getStringExtra("goodsType"))){ // 拼多多列表
            setTitleTex(R.string.title_pin_duo_duo);
        }

        pin_search_click = findViewById(R.id.pin_search_click);
        pin_search_icon = findViewById(R.id.pin_search_icon);
        pin_search_icon.setColorFilter(Color.RED);
        pin_search_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is opened with flag "pin" so the search screen knows which goods source
                // it was started from.
                startNextActivity(HomeSearchActivity.class, new Intent().putExtra("flag", "pin"));
            }
        });

        pin_tabview = findViewById(R.id.pin_tabview);
        pin_viewpager = findViewById(R.id.pin_viewpager);
        getData();
    }

    /**
     * 拼多多商品分类
     */
    private PinTypePost pinTypePost = new PinTypePost(this, new HttpDataCallBack<PinTypeModel>() {
        @Override
        public void onSuccess(PinTypeModel data, String msg, String tag) {
            if(data.data == null){
                showState();
            }else {
                // An empty category list shows neither content nor the state view, so the screen
                // stays as it was.
                if(data.data.classfly.size() > 0){
                    showContent();
                    if(tabs == null) tabs = new ArrayList<>();
                    for(PinTypeDataBean pinTypeDataBean : data.data.classfly){
                        TabBean tabBean = new TabBean();
                        tabBean.cid = pinTypeDataBean.opt_id;
                        tabBean.cname = pinTypeDataBean.opt_name;
                        tabs.add(tabBean);
                    }
                    // Added after the loop at index 0, so categories A and B become tabs 精选, A, B.
                    tabs.add(0,new TabBean("精选"));
                    setTypeList();
                }
            }
        }
        @Override
        public void error(String error, String code, String tag) {
            showState();
        }
    });

    private void getData(){
        pinTypePost.excute();
    }

    private void setTypeList() {
        if(fragments == null) fragments = new ArrayList<>();
        for(TabBean tabBean : tabs){
            // Tabs are matched by name rather than position: a tab named 精选 gets
            // PinRecommendFragment, every other tab gets a PinListFragment for its cid.
            if("精选".equals(tabBean.cname)){
                fragments.add(new PinRecommendFragment(this));
            }else {
                fragments.add(new PinListFragment(this,tabBean.cid));
            }
        }
        // The pager adapter and the tab layout receive the same tabs list, so titles and pages
        // line up.
        pin_viewpager.setAdapter(new RankVPAdapter(getSupportFragmentManager(),this,fragments,tabs));
        pin_tabview.setDataList(tabs);
        pin_tabview.setupWithViewPager(pin_viewpager);
    }
}
