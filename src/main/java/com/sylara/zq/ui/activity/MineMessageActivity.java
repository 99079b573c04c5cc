/*
 * Shows the message centre: three tabs (order alerts, official notices, activity notices) over a
 * ViewPager of matching fragments, with badges driven by a message-count request. initView builds
 * the tabs and pager, then runs the request with tag "creat" and cache allowed. onResume runs it
 * again without cache, so counts are fetched anew whenever the screen returns. The shared
 * checkMsgPost callback marks each tab whose count is present and not "0".
 */
package com.sylara.zq.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.CheckMsgModel;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.post.CheckMsgPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.SelectorUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.sylara.zq.ui.fragment.MineMessageActiveFragment;
import com.sylara.zq.ui.fragment.MineMessageOfficialFragment;
import com.sylara.zq.ui.fragment.MineMessageOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MineMessageActivity extends BaseActivity {
    private CustomTabLayout mine_message_ctl;
    private ViewPager mine_message_vp;
    private int index=0;
    /**
     * Created when the field is initialised and bound to this activity. Its success callback uses
     * mine_message_ctl, so the request must not run before initView has assigned that view.
     */
    private CheckMsgPost checkMsgPost = new CheckMsgPost(this, new HttpDataCallBack<CheckMsgModel>() {
        @Override
        public void onSuccess(CheckMsgModel data, String msg,String tag) {
            // count1 to count3 map to tabs 0 to 2 in the order setBody adds them. The counts are
            // strings: empty or "0" leaves a tab unmarked, while "3" in count1 calls showMsg(0, 0,
            // 0).
            if(data.data!=null) {
                if(!TexUtils.isEmpty(data.data.count1)&&!"0".equals(data.data.count1)) {
                    mine_message_ctl.showMsg(0, 0, 0);
                }
                if(!TexUtils.isEmpty(data.data.count2)&&!"0".equals(data.data.count2)) {
                    mine_message_ctl.showMsg(1, 0, 0);
                }
                if(!TexUtils.isEmpty(data.data.count3)&&!"0".equals(data.data.count3)) {
                    mine_message_ctl.showMsg(2, 0, 0);
                }
            }
        }

        @Override
        public void error(String msg, String code, String type) {

        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    public void initView() {
        initBaseTitle();
        setTitleTex("消息");
        setBaseTitleColor();
        setTitleTextColor(R.color.white);
        mine_message_ctl = findViewById(R.id.mine_message_ctl);
        mine_message_vp = findViewById(R.id.mine_message_vp);
        setBody();
        getData("creat",true);
    }

    private void setBody(){
        List<TabBean> tabBeans = new ArrayList<>();
        tabBeans.add(new TabBean("出单提醒"));
        tabBeans.add(new TabBean("官方公告"));
        tabBeans.add(new TabBean("活动公告"));

        mine_message_ctl.setmTextColor(SelectorUtils.initColorSelector(this,R.color.tex_price_red,R.color.tex_subtitle_black));
        mine_message_ctl.setDataList(tabBeans);
        // The fragments go to RankVPAdapter together with tabBeans. The badge indexes in the
        // callback assume this same order: order alerts, official, activity.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MineMessageOrderFragment(getContext()));
        fragments.add(new MineMessageOfficialFragment(getContext()));
        fragments.add(new MineMessageActiveFragment(getContext()));
        RankVPAdapter rankVPAdapter = new RankVPAdapter(getSupportFragmentManager(),this, fragments, tabBeans);
        mine_message_vp.setAdapter(rankVPAdapter);
        mine_message_ctl.setupWithViewPager(mine_message_vp);
    }
    private void getData(String tag, boolean isCache) {
        // The post model is created on the first call only and reused after that. excute receives
        // the cache flag and the tag the caller passed.
        if(checkMsgPost.postModel == null) {
            checkMsgPost.postModel = new BasePostModel();
        }
        checkMsgPost.excute(isCache,tag);
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData("", false);
    }


}
