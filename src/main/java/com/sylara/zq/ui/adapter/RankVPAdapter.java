package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sylara.zq.model.TabBean;

import java.util.List;

/**
 * Pager adapter for the tabbed screens: page i is fragments[i], titled tabs[i].cname, so both
 * lists must be in the same order.
 */
public class RankVPAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<TabBean> tabs;

    public RankVPAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<TabBean> tabs) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The list hands out the same fragment instances each time. The pager only asks for a
        // position it holds no fragment for yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabs may be null or shorter than fragments. A page without a tab gets an empty title
        // instead of an IndexOutOfBoundsException.
        return tabs != null && position < tabs.size() ? tabs.get(position).cname : "";
    }
}
