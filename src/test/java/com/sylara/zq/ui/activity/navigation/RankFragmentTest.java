/*
 * Covers the ranking tab, opened with flag 2: a pager of six category pages, the two-hour and
 * all-day orders, paging up to 36 rows, and opening goods details. openRank runs before each test
 * and waits for page 0's first ten rows. page reaches a page's view through RankVPAdapter. rows
 * and names return zero or an empty list while a page has no view yet, so waits can poll pages
 * that have not been created.
 */
package com.sylara.zq.ui.activity.navigation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.activity.ScreenTest;
import com.sylara.zq.ui.adapter.RankVPAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 32: the hot-sales ranking, by two hours or all day, by category, with paging.
 */
public class RankFragmentTest extends ScreenTest {
    private FragmentNavigationActivity main;
    private ViewPager pages;

    @Before
    public void openRank() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentNavigationActivity.class).putExtra("flag", 2);
        main = Robolectric.buildActivity(FragmentNavigationActivity.class, intent).setup().get();
        // Ten rows is the first load of page 0.
        waitFor(() -> rows(0) == 10);
        pages = main.findViewById(R.id.rank_vp);
    }

    private View page(int index) {
        ViewPager pager = main.findViewById(R.id.rank_vp);
        // getView stays null until that page's fragment has made its view; the callers check for
        // this.
        return ((RankVPAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * The goods rows the page's list holds (its last item is the back-to-top button).
     */
    private int rows(int index) {
        View page = page(index);
        return page == null ? 0 : ((RecyclerView) page.findViewById(R.id.base_body_rv)).getAdapter().getItemCount() - 1;
    }

    private List<String> names(int index) {
        return page(index) == null ? java.util.Collections.emptyList() : texts(main, page(index), R.id.rank_goods_name_tex);
    }

    @Test
    public void rankingByTwoHoursOrAllDay() throws Exception {
        assertEquals(6, pages.getAdapter().getCount());
        assertEquals("全部", pages.getAdapter().getPageTitle(0));
        assertEquals("原木抽纸30包", names(0).get(0));
        assertEquals("柳州螺蛳粉5袋", names(0).get(5));

        main.findViewById(R.id.rank_all_click).performClick();
        // The all-day button reloads page 0, and the wait detects the reload by the changed sixth
        // name.
        waitFor(() -> "加厚洗脸巾3包".equals(names(0).get(5)));

        // Clicking the row that holds the first name opens goods details with type tao.
        row(all(main, page(0), R.id.rank_goods_name_tex).get(0)).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("tao", details.getStringExtra("aType"));
    }

    @Test
    public void categoryTabsAndPaging() throws Exception {
        RecyclerView list = page(0).findViewById(R.id.base_body_rv);
        // Each scroll to the end loads one more page, giving 20, then 30, then 36 rows, where the
        // last page is short.
        for (int size : new int[]{20, 30, 36}) {
            scrollToEnd(list);
            waitFor(() -> rows(0) == size);
        }
        assertEquals(36, names(0).size());
        assertEquals("没有更多数据了", footer(list));
        // A further scroll past the last page must not start another load.
        scrollToEnd(list);
        assertNotEquals("正在加载...", footer(list));

        ((CustomTabLayout) main.findViewById(R.id.rank_ctl)).getTabAt(2).select();
        assertEquals("美食", pages.getAdapter().getPageTitle(2));
        // Selecting tab 2 loads that category's page, which holds seven goods.
        waitFor(() -> rows(2) == 7);
        assertEquals("辣条大礼包30包", names(2).get(0));
    }
}
