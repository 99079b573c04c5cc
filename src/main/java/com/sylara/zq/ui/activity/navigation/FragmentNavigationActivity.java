/*
 * Runs the main screen: a bottom bar of five tabs, each showing its own fragment in one container.
 * A tab can be chosen by a tap, by the "flag" int of the launching or a new intent (values 1 to 5,
 * as in the START_ constants), or by changeClick from HomeChangeManager. switchContent creates
 * each fragment on first use, adds it once, then hides and shows fragments, and marks the chosen
 * tab view selected. changeView reads that selected state to swap the icons. The member and
 * moments tabs open LoginActivity instead when nobody is logged in. Back needs two presses within
 * two seconds, and the second press ends the process.
 */
package com.sylara.zq.ui.activity.navigation;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.base.BaseFragment;
import com.sylara.zq.support.listener.ChangeNavigationListener;
import com.sylara.zq.support.manager.HomeChangeManager;
import com.sylara.zq.support.util.CheckUtils;
import com.sylara.zq.support.util.SelectorUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.activity.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页导航
 */

public class FragmentNavigationActivity extends BaseActivity implements View.OnClickListener , ChangeNavigationListener {

    /**
     * 首页
     */
    public final static int START_HOME_FLAG = 1;
    /**
     * 排行榜
     */
    public final static int START_RANK_FLAG = 2;
    /**
     * 会员
     */
    public final static int START_MEMBER_FLAG = 3;
    /**
     * 战圈
     */
    public final static int START_MOMENTS_FLAG = 4;
    /**
     * 我的
     */
    public final static int START_MINE_FLAG = 5;

    /**
     * Container that holds every tab fragment; its id is the target of each add.
     */
    private FrameLayout main_fl = null;

    /**
     * Each tab view is a RelativeLayout. changeView toggles its children 0 and 1, and child 2 is
     * the TextView label coloured in initView.
     */
    private RelativeLayout home_view = null, rank_view = null, member_view = null,
            moments_view = null, mine_view = null;

    private HomeFragment homeFragment = null;

    private RankFragment rankFragment = null;

    private MemberFragment memberFrgment = null;

    private MomentsFragment momentsFragment = null;

    private MineFragment mineFragment = null;

    /**
     * Fragment now shown. It is null until the first switchContent call, which uses that null to
     * choose a plain add.
     */
    private Fragment mContent;

    /**
     * Indexed in tab order: home, rank, member (vip), moments, mine; normalImg uses the same
     * order.
     */
    private int selectImg[] = {R.mipmap.select_home, R.mipmap.select_rank, R.mipmap.select_vip, R.mipmap.select_moments, R.mipmap.select_mine};

    private int normalImg[] = {R.mipmap.normal_home, R.mipmap.normal_rank, R.mipmap.normal_vip, R.mipmap.normal_moments, R.mipmap.normal_mine};

    /**
     * Index 0 is passed as the first colour and index 1 as the second to
     * SelectorUtils.initColorSelector.
     */
    private int textColor[] = {R.color.tex_title_black, R.color.gray_96};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Lets HomeChangeManager switch tabs through changeClick; onDestroy drops this
        // registration.
        HomeChangeManager.getManager().registerChangeListener(this);

        main_fl = findViewById(R.id.main_fl);
        home_view = findViewById(R.id.home_view);
        rank_view = findViewById(R.id.rank_view);
        member_view = findViewById(R.id.member_view);
        moments_view = findViewById(R.id.moments_view);
        mine_view = findViewById(R.id.mine_view);

        ((TextView) home_view.getChildAt(2)).setTextColor(initColorSelector());
        ((TextView) rank_view.getChildAt(2)).setTextColor(initColorSelector());
        ((TextView) member_view.getChildAt(2)).setTextColor(initColorSelector());
        ((TextView) moments_view.getChildAt(2)).setTextColor(initColorSelector());
        ((TextView) mine_view.getChildAt(2)).setTextColor(initColorSelector());

        initFragment();
    }

    private StateListDrawable initImgSelector(int pos) {
        return SelectorUtils.initImgSelector(this, selectImg[pos], normalImg[pos]);
    }

    /**
     * Builds a new ColorStateList on each call, so each tab label gets its own instance.
     */
    private ColorStateList initColorSelector() {
        return SelectorUtils.initColorSelector(this, textColor[0], textColor[1]);
    }

    /**
     * Removes any tab fragments still attached, including those the fragment manager restored with
     * the saved state, then clears the references so every tab is created fresh. After that it
     * opens the tab named by the "flag" extra, with home as the default; home is also shown when
     * that tab needs a login that is not there.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                transaction.remove(fragment);
            }
        }
        if (homeFragment != null && homeFragment.isAdded()) {
            transaction.remove(homeFragment);
        }
        if (rankFragment != null && rankFragment.isAdded()) {
            transaction.remove(rankFragment);
        }
        if (memberFrgment != null && memberFrgment.isAdded()) {
            transaction.remove(memberFrgment);
        }
        if (momentsFragment != null && momentsFragment.isAdded()) {
            transaction.remove(momentsFragment);
        }
        if (mineFragment != null && mineFragment.isAdded()) {
            transaction.remove(mineFragment);
        }
        // Transactions run in commit order, so these removals take effect before the add that
        // switchContent commits next in this same method.
        transaction.commitAllowingStateLoss();

        homeFragment = null;
        rankFragment = null;
        memberFrgment = null;
        momentsFragment = null;
        mineFragment = null;

        int flag = getIntent().getIntExtra("flag", START_HOME_FLAG);
        switch (flag) {
            case START_HOME_FLAG:
                onClick(home_view);
                break;
            case START_RANK_FLAG:
                onClick(rank_view);
                break;
            case START_MEMBER_FLAG:
                onClick(member_view);
                break;
            case START_MOMENTS_FLAG:
                onClick(moments_view);
                break;
            case START_MINE_FLAG:
                onClick(mine_view);
                break;
            // An unknown flag selects nothing here, so the null check below shows home.
            default:
                break;
        }
        // The member and moments tabs open the login screen instead when nobody is logged in;
        // home is shown behind it.
        if (mContent == null) {
            switchContent(home_view);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reselects a tab for an activity that is already running. No fragments are cleared, so
        // tabs already created keep their state.
        switch (intent.getIntExtra("flag", START_HOME_FLAG)) {
            case START_HOME_FLAG:
                home_view.performClick();
                break;
            case START_RANK_FLAG:
                rank_view.performClick();
                break;
            case START_MEMBER_FLAG:
                member_view.performClick();
                break;
            case START_MOMENTS_FLAG:
                moments_view.performClick();
                break;
            case START_MINE_FLAG:
                mine_view.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A failed login check returns before switchContent, so the current fragment and the
        // selected tab stay as they were.
        switch (v.getId()) {
            case R.id.home_view:
                switchContent(home_view);
                break;
            case R.id.member_view:
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class);
                    return;
                }
                switchContent(member_view);
                break;
            case R.id.mine_view:
                switchContent(mine_view);
                break;
            case R.id.moments_view:
                if (!CheckUtils.checkLogin()) {
                    startNextActivity(LoginActivity.class);
                    return;
                }
                switchContent(moments_view);
                break;
            case R.id.rank_view:
                switchContent(rank_view);
                break;
        }
    }

    /**
     * Public and callable with any view; a view other than the five tabs returns before any
     * transaction or selection change.
     */
    public void switchContent(View v) {
        Fragment to;
        if (v == home_view) {
            // Each fragment is created once with this activity and kept in its field, so returning
            // to a tab shows the same instance.
            if (homeFragment == null) {
                homeFragment = new HomeFragment(this);
            }
            to = homeFragment;
        } else if (v == rank_view) {
            if (rankFragment == null) {
                rankFragment = new RankFragment(this);
            }
            to = rankFragment;
        } else if (v == member_view) {
            if (memberFrgment == null) {
                memberFrgment = new MemberFragment(this);
            }
            to = memberFrgment;
        } else if (v == moments_view) {
            if (momentsFragment == null) {
                momentsFragment = new MomentsFragment(this);
            }
            to = momentsFragment;
        } else if (v == mine_view) {
            if (mineFragment == null) {
                mineFragment = new MineFragment(this);
            }
            to = mineFragment;
        } else {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call the transaction is committed here and mContent becomes to, so the
        // check below is false. This keeps an already committed transaction from being used again.
        if (mContent == null) {
            transaction.add(main_fl.getId(), to).commit();
            mContent = to;
        }
        if (mContent != to) {
            // Shows a fragment that was added before. It is added only on the first visit to its
            // tab, while the current one is hidden either way.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(main_fl.getId(), to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }

            mContent = to;
        }

        // 重新设置点击状态
        home_view.setSelected(false);
        rank_view.setSelected(false);
        member_view.setSelected(false);
        moments_view.setSelected(false);
        mine_view.setSelected(false);
        // Exactly one tab ends up selected, and changeView reads that state next.
        v.setSelected(true);
        changeView();
    }

    /**
     * Goes over every child of the bottom bar and casts each to RelativeLayout. A selected tab
     * shows child 0 and hides child 1; any other tab does the reverse.
     */
    private void changeView() {
        LinearLayout ll = getView(R.id.main_bottom_ll);
        for (int i = 0; i < ll.getChildCount(); i++) {
            if (ll.getChildAt(i).isSelected()) {
                ((RelativeLayout) ll.getChildAt(i)).getChildAt(0).setVisibility(View.VISIBLE);
                ((RelativeLayout) ll.getChildAt(i)).getChildAt(1).setVisibility(View.GONE);
            } else {
                ((RelativeLayout) ll.getChildAt(i)).getChildAt(0).setVisibility(View.GONE);
                ((RelativeLayout) ll.getChildAt(i)).getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so every key event is consumed here, not only back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return true;
    }

    /**
     * Static, so it is shared by all instances of this activity. It stays true for two seconds
     * after the first back press.
     */
    private static Boolean isExit = false;

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            UtilToast.show("再次点击退出应用");
            // Each first press starts a new Timer, whose task resets the flag on the timer's own
            // thread after 2000 ms.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            // A second press within the two seconds finishes the activity and then ends the whole
            // process with System.exit(0).
            finish();
            System.exit(0);
        }
    }

    @Override
    public void changeClick(int flag) {
        switch (flag){
            case START_HOME_FLAG:
                home_view.performClick();
                break;
            case START_RANK_FLAG:
                rank_view.performClick();
                break;
            case START_MEMBER_FLAG:
                member_view.performClick();
                break;
            case START_MOMENTS_FLAG:
                moments_view.performClick();
                break;
            case START_MINE_FLAG:
                mine_view.performClick();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registration made in initView.
        HomeChangeManager.getManager().unregisterChangeListener();
    }
}
