/*
 * Exercises the message screen, whose ViewPager holds three pages from RankVPAdapter: order
 * alerts, official notices and activity notices. The page, list and rows helpers return null or 0
 * while a page has no view yet, so they can sit inside waitFor conditions without throwing.
 * dotShown reads a tab's custom view and does not tolerate missing tabs. The 400x1400dp screen
 * lets the lists lay out many rows; one test shrinks it to force row reuse. Logged-out runs check
 * the error state and that a later refresh recovers.
 */
package com.sylara.zq.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre (#71): unread dots from /notification/inquiry and the order, official and
 * activity lists.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class MineMessageActivityTest extends ScreenTest {

    private static View page(MineMessageActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.mine_message_vp);
        // getView is null until that page's fragment has created its view, hence the null checks
        // in list and rows.
        return ((RankVPAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView list(MineMessageActivity activity, int index) {
        View page = page(activity, index);
        return page == null ? null : page.findViewById(R.id.base_body_rv);
    }

    private static int rows(MineMessageActivity activity, int index) {
        RecyclerView list = list(activity, index);
        // Returning 0 instead of throwing keeps conditions such as rows(activity, 0) > 0 false
        // until the list exists.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    private static boolean dotShown(MineMessageActivity activity, int tab) {
        TabLayout.Tab t = ((CustomTabLayout) activity.findViewById(R.id.mine_message_ctl)).getTabAt(tab);
        // The second child of the tab's custom view is the one whose visibility is read; call this
        // only after the tabs are built, or it throws.
        return ((ViewGroup) t.getCustomView()).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsUnreadDotsAndTheThreeLists() throws Exception {
        logIn("13800000000");
        MineMessageActivity activity = start(MineMessageActivity.class);
        // One wait covers three separate loads: order rows on page 0, exactly three official
        // notices on page 1 and the unread dot on tab 2.
        waitFor(() -> rows(activity, 0) > 0 && rows(activity, 1) == 3 && dotShown(activity, 2));

        RecyclerView official = list(activity, 1);
        View first = official.getChildAt(0);
        assertEquals("系统升级公告", text(first, R.id.message_official_title_ctv));
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, not the value.
        assertTrue(text(first, R.id.message_official_time_tex).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        ((ViewPager) activity.findViewById(R.id.mine_message_vp)).setCurrentItem(2, false);
        // Idling after the switch lets the pager create page 2, whose list then loads its two
        // activity notices.
        ShadowLooper.idleMainLooper();
        waitFor(() -> rows(activity, 2) == 2);
        View notice = list(activity, 2).getChildAt(0);
        assertEquals("618预热开启", text(notice, R.id.message_activity_title_ctv));
        assertEquals("爆款好券每日更新，分享赚翻倍。", text(notice, R.id.message_activity_content_ctv));
        assertTrue(text(notice, R.id.message_activity_time_tex).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void lookMoreOnAnOrderAlertOpensTheOrders() throws Exception {
        logIn("13800000000");
        MineMessageActivity activity = start(MineMessageActivity.class);
        waitFor(() -> rows(activity, 0) > 0);
        RecyclerView orders = list(activity, 0);
        View own = null, team = null;
        for (int i = 0; i < orders.getChildCount(); i++) {
            View row = orders.getChildAt(i);
            // A title starting with 团成员【 marks a team alert and anything else the user's own; the
            // first row of each kind is kept.
            if (text(row, R.id.message_title_tex).startsWith("团成员【")) {
                team = team == null ? row : team;
            } else {
                own = own == null ? row : own;
            }
        }
        // This assumes the laid-out rows hold at least one alert of each kind; if own or team is
        // still null, this line throws.
        click(own.findViewById(R.id.message_lookmore_tex));
        assertEquals("myself", next(activity, MineOrderActivity.class).getStringExtra("type"));
        click(team.findViewById(R.id.message_lookmore_tex));
        assertEquals("team", next(activity, MineOrderActivity.class).getStringExtra("type"));
    }

    @Test
    public void withoutALoginTheListsShowTheErrorState() throws Exception {
        // Without logIn the requests are refused, so page 0 must show a state view with content
        // and no rows.
        MineMessageActivity activity = start(MineMessageActivity.class);
        waitFor(() -> {
            View state = page(activity, 0) == null ? null : page(activity, 0).findViewById(R.id.base_state_view);
            return state != null && state.getVisibility() == View.VISIBLE && ((ViewGroup) state).getChildCount() > 0;
        });
        assertEquals(0, rows(activity, 0));
    }

    @Test
    public void teamOrderAlertsShowTheirOrderNumberInReusedRows() throws Exception {
        logIn("13800000000");
        MineMessageActivity activity = start(MineMessageActivity.class);
        waitFor(() -> rows(activity, 0) > 0);
        RecyclerView orders = list(activity, 0);
        layout(activity, 300); // a short window, so rows scrolled away are reused further down
        int team = 0;
        // The loop runs to the adapter's count, past the rows first laid out in the 300-high
        // window, so rows bound into reused views are checked too.
        for (int i = 0; i < rows(activity, 0); i++) {
            View row = row(orders, i);
            if (text(row, R.id.message_title_tex).startsWith("团成员【")) {
                team++;
                assertEquals(View.VISIBLE, row.findViewById(R.id.message_order_num_tex).getVisibility());
            }
        }
        // This guards against a pass with no team rows, where the loop would check nothing.
        assertTrue(team > 0);
    }

    /** Pulls list index down to refresh and waits for the refresh to end. */
    private static void refresh(MineMessageActivity activity, int index) throws InterruptedException {
        SmartRefreshLayout layout = page(activity, index).findViewById(R.id.base_refresh);
        layout.autoRefresh();
        // The header, child 0, reads 刷新完成 when the refresh ends; the logged-out calls below rely
        // on it ending even when the load fails.
        waitFor(() -> ((TextView) layout.getChildAt(0)).getText().toString().equals("刷新完成"));
    }

    @Test
    public void listsThatFailedFirstShowTheirMessagesOnRefresh() throws Exception {
        MineMessageActivity activity = start(MineMessageActivity.class);
        ((ViewPager) activity.findViewById(R.id.mine_message_vp)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // Page 2 exists only after the switch above; both lists must show their state views before
        // the refreshes start.
        waitFor(() -> page(activity, 2) != null && stateView(page(activity, 1)) != null && stateView(page(activity, 2)) != null);
        refresh(activity, 1); // still logged out: the refresh fails and ends
        refresh(activity, 2);

        // Logging in between the two rounds makes the second refresh of each list succeed, giving
        // 3 official and 2 activity notices.
        logIn("13800000000");
        refresh(activity, 1);
        refresh(activity, 2);
        assertEquals(3, rows(activity, 1));
        assertEquals(2, rows(activity, 2));
    }
}
