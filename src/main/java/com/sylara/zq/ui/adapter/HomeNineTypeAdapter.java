/*
 * Shows a fixed set of eleven product categories as tabs in one vlayout row and reports the chosen
 * category through the listener. The category list is built once in the constructor, tabs are
 * created from it on the first bind of a TabLayout, and a tab's index maps straight back to the
 * matching NineTypeBean.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNineTypeAdapter extends BaseVlayoutAdapter {
    List<NineTypeBean> list;
    private OnItemClickListener clickListen;


    public HomeNineTypeAdapter(Context context, BaseLayoutHelper baseLayoutHelper, OnItemClickListener clickListen) {
        // The layout helper comes from the caller; 59 is passed as the view type.
        super(context, baseLayoutHelper, 59);
        this.clickListen = clickListen;
        list = new ArrayList<>();
        // The featured entry uses type -1 and the rest run 1 to 10 in display order, so list index
        // and tab index line up.
        list.add(new NineTypeBean(-1, "精选"));
        list.add(new NineTypeBean(1, "居家百货"));
        list.add(new NineTypeBean(2, "美食"));
        list.add(new NineTypeBean(3, "服饰"));
        list.add(new NineTypeBean(4, "配饰"));
        list.add(new NineTypeBean(5, "美妆"));
        list.add(new NineTypeBean(6, "内衣"));
        list.add(new NineTypeBean(7, "母婴"));
        list.add(new NineTypeBean(8, "箱包"));
        list.add(new NineTypeBean(9, "数码配件"));
        list.add(new NineTypeBean(10, "文娱车品"));


    }


    @Override
    protected void bindViewData(BaseViewHolder holder, int i) {
        // Tabs are added only to a TabLayout that has none yet; without this guard every rebind
        // would add the whole set of tabs again.
        TabLayout tabLayout = holder.getView(R.id.nine_type_tab);
        if (tabLayout.getTabCount() == 0) {
            for (NineTypeBean bean : list) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(bean.name);
                tabLayout.addTab(tab);
            }
            // Registered after the tabs are added, so the first tab being selected automatically
            // during addTab does not reach the listener.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The position argument is always 1; the category is identified by the bean at
                    // the tab's index.
                    clickListen.getPosition(1, "item_nine_type_click", list.get(tab.getPosition()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Its row count follows the outer adapter's category list of eleven entries.
     */
    private class NineTypeItemAdapter extends BaseRecyAdapter {

        public NineTypeItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected int itemCount() {
            return list.size();
        }

        @Override
        protected void bindViewData(BaseViewHolder holder, int position) {

        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_nine_type;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_nine_type;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    /**
     * Pairs a category type number with its tab label; being a non-static inner class, each
     * instance holds a reference to its adapter.
     */
    public class NineTypeBean {
        public int type;
        public String name;

        NineTypeBean(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
