/*
 * Shows the partner-upgrade screen with a black title bar and a white back arrow and title, and
 * sends taps on its background view to the checkout screen.
 */
package com.sylara.zq.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.listener.FastClickListener;

public class MemberPayActivity extends BaseActivity {

    @Override
    public void initView() {
        initBaseTitle();
        title.setBackgroundColor(getResources().getColor(R.color.black_01));
        setTitleLeftImg(R.mipmap.arrow_left_white);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitle.setText(getString(R.string.title_sheng_ji_he_huo_ren));
        setAdatper();
    }

    private void setAdatper() {
        getView(R.id.member_pay_view).setVisibility(View.VISIBLE);
        // FastClickListener routes this view's taps to onSingleClick, where the id switch picks
        // the action.
        getView(R.id.member_view_bg).setOnClickListener(new FastClickListener(this));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.base_member_pay_layout;
    }

    @Override
    public void onSingleClick(View v) {
        // member_view_bg is the only id handled; any other view reaching here does nothing.
        switch (v.getId()) {
            case R.id.member_view_bg:
                //进入收银台界面
                startNextActivity(CheckstandActivity.class);
                break;
        }
    }
}
