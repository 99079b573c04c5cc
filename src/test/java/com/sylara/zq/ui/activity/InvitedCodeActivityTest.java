/*
 * Robolectric test of the WeChat sign-up path for a phone that is not yet registered. The bind
 * screen sends an SMS code, checks it, and starts InvitedCodeActivity for a result with request
 * code 2. The invite screen looks up the inviter from the typed code and requires a password. It
 * then saves the new user and finishes with result 1. Handing that result back to the bind screen
 * makes it finish with the same result.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitedCodeActivityTest extends ScreenTest {

    /**
     * Job 8: a WeChat account bound to an unregistered phone finishes its sign-up with an invite
     * code and a password; result 1 travels back through the bind screen.
     */
    @Test
    public void wechatSignUpFinishesWithAnInviteCode() throws Exception {
        WechatBindPhoneActivity bind = Robolectric.buildActivity(WechatBindPhoneActivity.class, new Intent()
                .putExtra("oid", "wx-union-new").putExtra("avatar", server.baseUrl() + "/img/wx.png")).setup().get();
        type(bind, R.id.wechat_phone_num_ed, "13700000008");
        click(bind, R.id.wechat_phone_getcode_tex);
        awaitToast("验证码已发送");
        // The code typed is the last one the server recorded for this phone.
        type(bind, R.id.wechat_phone_code_ed, server.lastSmsCode("13700000008"));
        click(bind, R.id.wechart_phone_click);
        Intent toInvite = nextStarted(bind);
        assertEquals(InvitedCodeActivity.class.getName(), toInvite.getComponent().getClassName());
        assertEquals("wechat", toInvite.getStringExtra("flag"));
        assertEquals("13700000008", toInvite.getStringExtra("phone"));
        // The bind screen waits for the invite result with request code 2 and stays open.
        assertEquals(2, shadowOf(bind).getNextStartedActivityForResult().requestCode);
        assertFalse(bind.isFinishing());

        InvitedCodeActivity invite = Robolectric.buildActivity(InvitedCodeActivity.class, toInvite).setup().get();
        View inviter = invite.findViewById(R.id.inviter_ll);
        // With flag wechat the password row is visible, and the next steps show that the sign-up
        // needs it.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.invited_code_pass_ll).getVisibility());
        type(invite, R.id.invited_code_ed, "ZQ8888");
        // The inviter card appears only after the typed code has been looked up, so it is waited
        // on.
        waitFor(() -> inviter.getVisibility() == View.VISIBLE);
        assertEquals("省钱券体验官", ((TextView) invite.findViewById(R.id.inviter_name_tex)).getText().toString());
        click(invite, R.id.invited_code_confirm_tv);
        // A valid invite code alone is refused while the password is empty.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(invite, R.id.invited_code_pass_edit, "abc12345");
        click(invite, R.id.invited_code_confirm_tv);
        waitFor(invite::isFinishing);
        assertEquals(1, shadowOf(invite).getResultCode());
        // The nickname ends with the phone's last four digits (13700000008 gives 用户0008), and the
        // user gets an invite code of six characters.
        assertEquals("用户0008", MyAppLication.preferences.getNickname());
        assertEquals(6, MyAppLication.preferences.getInCode().length());

        // Hands result 1 to the bind screen as if InvitedCodeActivity had returned it. The bind
        // screen passes it on and finishes.
        shadowOf(bind).receiveResult(toInvite, 1, null);
        assertEquals(1, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }
}
