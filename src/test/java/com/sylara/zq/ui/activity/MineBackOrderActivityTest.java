/*
 * Drives the order recovery screen as a logged-in member: a seeded order number is submitted twice
 * to check it is claimed only once, then a blank and an unknown number are checked for their
 * refusals and the help tap for its popup. Each test logs in and starts the screen before
 * submitting, because submit writes into the shared screen field.
 */
package com.sylara.zq.ui.activity;

import android.widget.EditText;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 48: order recovery. 1846392017365283991 is a seeded order nobody has claimed yet.
 */
public class MineBackOrderActivityTest extends ScreenTest {
    private MineBackOrderActivity screen;

    /**
     * Fills the number field and taps submit on whichever screen the test last started, so start
     * must run first; the text goes in exactly as given.
     */
    private void submit(String number) {
        ((EditText) screen.findViewById(R.id.back_order_num_edit)).setText(number);
        click(screen.findViewById(R.id.back_order_sub_click));
    }

    @Test
    public void unclaimedOrderIsRecoveredOnce() throws Exception {
        logIn("13800000000");
        screen = start(MineBackOrderActivity.class);
        submit("1846392017365283991");
        awaitToast("订单找回成功");
        submit("1846392017365283991");
        awaitToast("该订单已在您的订单列表中");
    }

    @Test
    public void wrongOrEmptyNumbersAreRefusedAndHelpShowsHowToFindOne() throws Exception {
        logIn("13800000000");
        screen = start(MineBackOrderActivity.class);
        // Whitespace alone counts as empty: the prompt toast is read at once, with no wait for a
        // server answer.
        submit("   ");
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        submit("9999999999999");
        awaitToast("未查询到该订单，请确认订单号是否正确");

        click(screen.findViewById(R.id.back_order_help_click));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
