/*
 * Tests sign-up. The register form passes phone, SMS code and password to the invite-code screen,
 * which finishes with result 1; the form then closes, and the new account logs in with its inviter
 * recorded. The second test drives the form's local checks and the server's refusals, each shown
 * as a toast. Taps go through ScreenTest.click, which spaces them apart and clears earlier toasts,
 * so a toast read after a tap belongs to that tap.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.view.View;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistActivityTest extends ScreenTest {

    /**
     * Job 9: from Login's 注册 link, register with phone, SMS code and password, then the invite
     * code; the new account can log in.
     */
    @Test
    public void registerWithAnInviteCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The 注册 link starts RegistActivity; nextStarted waits for that intent, which then builds
        // the form.
        click(login, R.id.login_toreg_tex);
        RegistActivity reg = Robolectric.buildActivity(RegistActivity.class, nextStarted(login)).setup().get();
        type(reg, R.id.regist_phone_ed, "13700000009");
        click(reg, R.id.regist_getcode_tv);
        awaitToast("验证码已发送");
        // The code typed is the one the server holds for this phone, so the commit passes the code
        // check.
        type(reg, R.id.regist_code_ed, server.lastSmsCode("13700000009"));
        // Eight characters, the shortest password the rule accepts; the second test shows that
        // seven are refused.
        type(reg, R.id.regist_pass_ed, "abc12345");
        click(reg, R.id.regist_commit_tv);

        // The form does not register by itself: it starts the invite screen with flag "reg" and
        // the phone and password as extras.
        Intent toInvite = shadowOf(reg).getNextStartedActivity();
        assertEquals(InvitedCodeActivity.class.getName(), toInvite.getComponent().getClassName());
        assertEquals("reg", toInvite.getStringExtra("flag"));
        assertEquals("13700000009", toInvite.getStringExtra("user"));
        assertEquals("abc12345", toInvite.getStringExtra("pass"));
        InvitedCodeActivity invite = Robolectric.buildActivity(InvitedCodeActivity.class, toInvite).setup().get();
        // In this flow the invite screen keeps its password row hidden.
        assertEquals(View.GONE, invite.findViewById(R.id.invited_code_pass_ll).getVisibility());
        type(invite, R.id.invited_code_ed, "ZQ6666");
        click(invite, R.id.invited_code_confirm_tv);
        // The screen finishes only once the server's reply to the confirm has been handled, so the
        // test waits for that.
        waitFor(invite::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(invite).getResultCode());
        // The result is handed back to the form by hand, since these screens are built separately;
        // on result 1 the form finishes.
        shadowOf(reg).receiveResult(toInvite, 1, null);
        assertTrue(reg.isFinishing());

        // Logging in with the new credentials shows that the server stored ZQ6666 as the member's
        // referrer.
        assertEquals("ZQ6666", passwordLogIn("13700000009", "abc12345").data.data.memberReferrerId);
    }

    /** Job 9: the form's checks, a registered phone, and an invite code the server does not know. */
    @Test
    public void registerRefusesBadInput() throws Exception {
        RegistActivity reg = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Ten digits fail the length check locally, so the toast is there at once with no wait.
        type(reg, R.id.regist_phone_ed, "1380000000");
        click(reg, R.id.regist_getcode_tv);
        assertEquals("手机号码位数不正确", ShadowToast.getTextOfLatestToast());
        // This phone is already registered, so the server refuses it and holds no code for it.
        type(reg, R.id.regist_phone_ed, "13800000000");
        click(reg, R.id.regist_getcode_tv);
        awaitToast("该手机号已注册，请直接登录");
        assertNull(server.lastSmsCode("13800000000"));

        type(reg, R.id.regist_phone_ed, "13700000009");
        type(reg, R.id.regist_code_ed, "123456");
        // Seven characters fail the 8–12 rule before any request, and no screen is started.
        type(reg, R.id.regist_pass_ed, "abc1234");
        click(reg, R.id.regist_commit_tv);
        assertEquals("密码为8-12位的字母或数字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());

        // The invite screen is built directly with the extras the form would pass, so its own
        // checks can be driven.
        InvitedCodeActivity invite = Robolectric.buildActivity(InvitedCodeActivity.class, new Intent()
                .putExtra("flag", "reg").putExtra("user", "13700000009").putExtra("pass", "abc12345")
                .putExtra("code", "123456")).setup().get();
        click(invite, R.id.invited_code_confirm_tv);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // Typing alone, with no tap, leads to the 邀请码不存在 toast, and the inviter row stays hidden.
        type(invite, R.id.invited_code_ed, "NOSUCH");
        awaitToast("邀请码不存在");
        assertEquals(View.GONE, invite.findViewById(R.id.inviter_ll).getVisibility());
        // Confirming the unknown code is refused again, and the screen stays open.
        click(invite, R.id.invited_code_confirm_tv);
        awaitToast("邀请码不存在");
        assertFalse(invite.isFinishing());
    }
}
