/*
 * Tests the order screen, opened with a type extra of myself, team or none. open() starts it,
 * stores the first fragment's view in page and that view's base_body_rv in orders, then waits for
 * rows. Every test reads those two fields, so open must run first. status(i) clicks the i-th row
 * of the status filter inside page. The counts follow from pages of 10: own orders show 10 then
 * 14, team orders 10 then 12.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 47: my and team orders by status, with paging. 13800000000 has 14 orders of its own (7 paid),
 * and its fans have 12 (1 of them invalid).
 */
public class MineOrderActivityTest extends ScreenTest {
    private View page;
    private RecyclerView orders;

    private MineOrderActivity open(String type) throws InterruptedException {
        MineOrderActivity screen = start(MineOrderActivity.class, new Intent().putExtra("type", type));
        // That first fragment holds both the status filter and the order list, so later lookups go
        // through page.
        page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        orders = page.findViewById(R.id.base_body_rv);
        // The adapter is checked for null before counting, since it is only set once the first
        // load arrives.
        waitFor(() -> orders.getAdapter() != null && count(orders) > 0);
        return screen;
    }

    private void status(int index) {
        click(row(page.findViewById(R.id.mine_order_status_rv), index));
    }

    @Test
    public void myOrdersPageToTheEndThenFilterByStatusFromTheFirstPage() throws Exception {
        logIn("13800000000");
        open("myself");
        assertEquals(10, count(orders));
        assertTrue(text(row(orders, 0), R.id.mine_order_number_tex).startsWith("订单号：18463920173652839"));

        scrollToEnd(orders);
        // 14 own orders in all: 10 from the first page and 4 from the second.
        waitFor(() -> count(orders) == 14);
        assertEquals("没有更多数据了", footer(orders));

        status(1); // 已付款
        // The filter reloads from the first page, and exactly the 7 paid orders must remain.
        waitFor(() -> count(orders) == 7);
    }

    @Test
    public void teamScopeListsTheFansOrdersByStatus() throws Exception {
        logIn("13800000000");
        // With a null type the screen opens in its default scope; row 1 of mine_order_app_rv
        // switches to team orders, recognised by the adapter's class name.
        MineOrderActivity screen = open(null);
        click(row(screen.findViewById(R.id.mine_order_app_rv), 1)); // 团队订单
        waitFor(() -> orders.getAdapter().getClass().getSimpleName().equals("MineTeamItemAdapter") && count(orders) == 10);
        assertTrue(text(row(orders, 0), R.id.mine_team_goods_title_tex).startsWith("团队成员：【"));
        scrollToEnd(orders);
        waitFor(() -> count(orders) == 12);
        scrollToEnd(orders); // an empty page ends the list and leaves the rows shown
        waitFor(() -> "没有更多数据了".equals(footer(orders)));
        assertNull(stateView(page));

        status(2); // 已失效
        // Of the fans' 12 orders only one is invalid, and its title names the member.
        waitFor(() -> count(orders) == 1);
        assertEquals("团队成员：【小鱼】推广成功", text(row(orders, 0), R.id.mine_team_goods_title_tex));
    }

    @Test
    public void teamLoadMoreThatFailsOfflineEndsAndIsAskedForAgain() throws Exception {
        logIn("13800000000");
        open("team");
        assertEquals(10, count(orders));
        loadMoreFailsOffline(orders, page);
        scrollToEnd(orders);
        // After the offline failure, the next scroll still loads the remaining two rows, 10 + 2 =
        // 12.
        waitFor(() -> count(orders) == 12);
    }

    @Test
    public void switchingBackToMyOrdersBeforeTheTeamReplyKeepsMyOrders() throws Exception {
        logIn("13800000000");
        MineOrderActivity screen = open("myself");
        RecyclerView types = screen.findViewById(R.id.mine_order_app_rv);
        click(row(types, 1)); // 团队订单, whose reply is still on its way
        click(row(types, 0)); // back to 我的订单
        waitFor(() -> orders.getAdapter().getClass().getSimpleName().equals("MineOrderItemAdapter") && count(orders) == 10);
        // Sleeping lets both replies arrive; idling one second of main-looper time delivers them.
        // The late team reply must not swap the adapter or its rows.
        Thread.sleep(3000); // both replies are in
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("MineOrderItemAdapter", orders.getAdapter().getClass().getSimpleName());
        assertEquals(10, count(orders));
    }
}
