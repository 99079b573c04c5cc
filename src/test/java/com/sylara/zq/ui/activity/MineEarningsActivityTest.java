/*
 * Checks the earnings screen against the server's own earnings answer, and checks that a pull-down
 * refresh ends when either of its two requests fails. The first test fetches the expected figures
 * with the same post type the screen uses, then compares the balance row and the day row, opens
 * the day rules dialog and follows the title button to the order list.
 */
package com.sylara.zq.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.EarningsBean;
import com.sylara.zq.model.EarningsModel;
import com.sylara.zq.post.MyEarningsPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.util.TexUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 46: my earnings.
 */
public class MineEarningsActivityTest extends ScreenTest {

    @Test
    public void earningsShowTheBalanceAndDayFiguresAndLeadToTheOrders() throws Exception {
        logIn("13800000000");
        Reply<EarningsModel> reply = new Reply<>();
        MyEarningsPost post = new MyEarningsPost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new BasePostModel();
        post.postModel.member_id = MyAppLication.preferences.getUserId();
        post.excute(false);
        // data.data is the bean whose figures are compared; amounts go through TexUtils.getPrice,
        // and the day income also gets the "¥ " prefix.
        EarningsBean expected = reply.await().data.data;

        MineEarningsActivity screen = start(MineEarningsActivity.class);
        RecyclerView list = screen.findViewById(R.id.base_body_rv);
        // Three rows are expected: row 0 holds the balance and row 1 the day figures.
        waitFor(() -> count(list) == 3);
        assertEquals(TexUtils.getPrice(expected.memberWithdrawDeposit), text(row(list, 0), R.id.earnings_balance_tex));
        View day = row(list, 1);
        assertEquals(expected.memberTodayNum, text(day, R.id.earnings_today_count_tv));
        assertEquals("¥ " + TexUtils.getPrice(expected.memberDayIncome), text(day, R.id.earnings_today_price_tv));

        click(day.findViewById(R.id.earnings_day_r_click));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("日预估收入说明", text(rules.getWindow().getDecorView(), R.id.earnings_rules_title));
        click(rules.findViewById(R.id.earnings_rules_see_click));

        click(screen.findViewById(R.id.base_title_right_second));
        assertEquals("myself", next(screen, MineOrderActivity.class).getStringExtra("type"));
    }

    /** A pull-down ends when the earnings request fails, and when the balance request before it does. */
    @Test
    public void aRefreshEndsWhenEitherRequestFails() throws Exception {
        logIn("13800000000");
        MineEarningsActivity screen = start(MineEarningsActivity.class);
        RecyclerView list = screen.findViewById(R.id.base_body_rv);
        waitFor(() -> count(list) == 3);
        SmartRefreshLayout refresh = screen.findViewById(R.id.base_refresh);
        View root = screen.getWindow().getDecorView();

        // Removing a route makes that request fail; only the earnings route goes at first, so the
        // balance request before it still succeeds.
        routes().remove("/member/earnings"); // the stand-in answers it as an unknown endpoint
        refresh.autoRefresh(); // pull down
        waitFor(() -> stateView(root) != null);
        click(stateView(root).findViewById(R.id.state_retry));
        // With /member/mine removed as well, the balance request now fails too.
        routes().remove("/member/mine");
        // autoRefresh returns true only when it can start a new refresh, so true here shows the
        // refresh before it has ended.
        assertTrue("the refresh whose earnings failed has not ended", refresh.autoRefresh());
        waitFor(() -> stateView(root) != null);
        click(stateView(root).findViewById(R.id.state_retry));
        assertTrue("the refresh whose balance failed has not ended", refresh.autoRefresh());
    }
}
