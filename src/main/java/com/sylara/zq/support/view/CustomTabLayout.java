package com.sylara.zq.support.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.util.ShapeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TabLayout whose tabs are a title plus a small red dot for unread messages (showMsg). Every tab,
 * including those made by setupWithViewPager from the adapter's page titles, gets that custom view;
 * the title text keeps TabLayout's own text, and is coloured by setmTextColor or, by default, the
 * layout's tabTextColors.
 */
public class CustomTabLayout extends TabLayout {
    private static final int DOT_DP = 6;

    private List<TabBean> dataList = new ArrayList<>();
    private ColorStateList mTextColor;
    /**
     * Tabs whose dot shows, with the dot offset (dp) given to showMsg.
     */
    private Set<Integer> msgTabs;
    private int msgOffsetX, msgOffsetY;
    private OnTabLayoutSelectListener onTabLayoutSelectListener;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added in the constructor, so the listener also sees the first tab that TabLayout selects
        // when tabs are added.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Selections made before a listener is set are not reported later.
                if (onTabLayoutSelectListener != null) {
                    onTabLayoutSelectListener.onTabLayoutSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * Replaces the tabs with one per bean, titled by cname.
     */
    public void setDataList(List<TabBean> list) {
        dataList = list == null ? new ArrayList<TabBean>() : list;
        removeAllTabs();
        for (TabBean bean : dataList) {
            // addTab goes through the override below, which refreshes the dots for each tab.
            addTab(newTab().setText(bean.cname));
        }
    }

    /**
     * Tabs come from the pager adapter's page titles; a tab left without a title takes the cname
     * of the same index from setDataList.
     */
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        // Bounded by both counts. Tabs beyond the beans keep an empty title.
        for (int i = 0; i < getTabCount() && i < dataList.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && (tab.getText() == null || tab.getText().length() == 0)) {
                tab.setText(dataList.get(i).cname);
            }
        }
    }

    /**
     * 标题颜色 (a selector keyed on the selected state)
     */
    public void setmTextColor(ColorStateList textColor) {
        this.mTextColor = textColor;
        // Tabs made later take mTextColor in createTabView; the loop below recolours the title
        // views that already exist.
        setTabTextColors(textColor);
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).setTextColor(getTitleColor());
            }
        }
    }

    /**
     * Shows the unread dot on tab tabIndex, at the top right of its title, moved by offsetX /
     * offsetY dp (callers pass 0, 0). The dot stays on that tab index, also across later
     * setDataList / setupWithViewPager calls.
     */
    public void showMsg(int tabIndex, int offsetX, int offsetY) {
        // Indices only accumulate; nothing here hides a dot again. One offset pair applies to all
        // dots: the values from the last call.
        getMsgTabs().add(tabIndex);
        msgOffsetX = offsetX;
        msgOffsetY = offsetY;
        updateDots();
    }

    public void setOnTabLayoutSelectListener(OnTabLayoutSelectListener onTabLayoutSelectListener) {
        this.onTabLayoutSelectListener = onTabLayoutSelectListener;
    }

    /**
     * Every tab made, by setDataList or from the pager adapter, gets the title + dot view.
     */
    @NonNull
    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        tab.setCustomView(createTabView());
        return tab;
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Dots are refreshed for each added tab because msgTabs may name an index before its tab
        // exists.
        updateDots();
    }

    private View createTabView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        TextView title = new TextView(getContext());
        // android.R.id.text1 makes TabLayout put the tab's text into this view.
        title.setId(android.R.id.text1);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(getTitleColor());
        layout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The dot must stay child 1 of this layout, because updateDots finds it by that index.
        View dot = new View(getContext());
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(0xFFFF3B30);
        dot.setBackgroundDrawable(dotBg);
        dot.setVisibility(View.GONE);
        int size = ShapeUtils.dp2px(getContext(), DOT_DP);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
        // TOP aligns the dot with the top of the title, placing it at the title's top right.
        dotParams.gravity = Gravity.TOP;
        dotParams.leftMargin = ShapeUtils.dp2px(getContext(), 2);
        layout.addView(dot, dotParams);
        return layout;
    }

    private ColorStateList getTitleColor() {
        if (mTextColor != null) {
            return mTextColor;
        }
        ColorStateList colors = getTabTextColors();
        // Fallback when no colours are set: one dark grey for every state.
        return colors != null ? colors : ColorStateList.valueOf(0xFF333333);
    }

    /**
     * newTab can run from TabLayout's own constructor, before the fields are set.
     */
    private Set<Integer> getMsgTabs() {
        if (msgTabs == null) {
            msgTabs = new HashSet<>();
        }
        return msgTabs;
    }

    private void updateDots() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            // Skips tabs without the title + dot layout, for example when a caller replaced the
            // custom view.
            if (tab == null || !(tab.getCustomView() instanceof LinearLayout)) {
                continue;
            }
            View dot = ((LinearLayout) tab.getCustomView()).getChildAt(1);
            boolean show = getMsgTabs().contains(i);
            dot.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
                // The 2 dp base gap is kept and the offset added, so offsetX 3 gives a 5 dp left
                // margin.
                params.leftMargin = ShapeUtils.dp2px(getContext(), 2 + msgOffsetX);
                // topMargin is the offset alone: 0 leaves the dot at the title's top edge.
                params.topMargin = ShapeUtils.dp2px(getContext(), msgOffsetY);
                dot.setLayoutParams(params);
            }
        }
    }

    public interface OnTabLayoutSelectListener {
        void onTabLayoutSelected(int position);
    }
}
