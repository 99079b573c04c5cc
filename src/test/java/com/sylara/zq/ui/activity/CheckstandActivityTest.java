/*
 * Walks the partner upgrade from the member tab through MemberPayActivity to CheckstandActivity,
 * then pays through PayService, whose answer the test sets. The after-hook resets that answer, so
 * a paid result cannot carry into later tests. The checkstand body is one RecyclerView whose last
 * row is the pay button, so pay lays the screen out tall before tapping it.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.standin.pay.PayService;
import com.sylara.zq.R;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.activity.navigation.MemberFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: paying for the partner level, from the member tab through MemberPayActivity.
 */
public class CheckstandActivityTest extends ScreenTest {

    @After
    public void unpaid() {
        // null is the answer that leaves a payment unfinished, as the first tap in payToUpgrade
        // shows.
        PayService.setTestResult(null);
    }

    /**
     * Taps 立即支付, the last row of the list.
     */
    private static void pay(CheckstandActivity checkstand) {
        // A 12000-pixel-tall layout puts every row, including the last one, among the list's
        // children.
        layout(checkstand, 12000);
        RecyclerView list = checkstand.findViewById(R.id.base_body_rv);
        click(list.getChildAt(list.getChildCount() - 1));
    }

    @Test
    public void payToUpgrade() throws Exception {
        logIn("13800000000");
        FragmentNavigationActivity main = MemberFragmentTest.openMember();
        shown(main, R.id.member_to_up).performClick();
        Intent toPay = shadowOf(main).getNextStartedActivity();
        MemberPayActivity memberPay = Robolectric.buildActivity(MemberPayActivity.class, toPay).setup().get();
        memberPay.findViewById(R.id.member_view_bg).performClick();
        Intent toCheckstand = shadowOf(memberPay).getNextStartedActivity();
        CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, toCheckstand).setup().get();
        // The checkstand shows the partner price ¥399 passed on from MemberPayActivity.
        assertEquals("¥399", ((TextView) shown(checkstand, R.id.checkstand_price)).getText().toString());

        List<View> methods = all(checkstand, R.id.choice_paytype_select);
        // The first payment method starts selected. Tapping the second row moves the selection,
        // and the views are looked up again after the tap.
        assertTrue(methods.get(0).isSelected());
        row(methods.get(1)).performClick();
        methods = all(checkstand, R.id.choice_paytype_select);
        assertFalse(methods.get(0).isSelected());
        assertTrue(methods.get(1).isSelected());

        // the payment stand-in answers unpaid: the checkstand stays
        pay(checkstand);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // An unfinished payment leaves the checkstand open. After setTestResult(true) the same tap
        // succeeds and closes it.
        assertFalse(checkstand.isFinishing());

        PayService.setTestResult(true);
        pay(checkstand);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(checkstand.isFinishing());
    }
}
