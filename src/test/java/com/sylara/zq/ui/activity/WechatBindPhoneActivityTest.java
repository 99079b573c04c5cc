/*
 * Tests binding a phone to a WeChat account. The bind screen gets the WeChat id under "oid"; it
 * refuses an empty phone, an empty code and a wrong SMS code, then binds with the right code,
 * finishing with result 1 and storing the invite code. The test then logs out and calls
 * LoginActivity's private authListener by reflection with the same unionid, which logs that
 * account straight in.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WechatBindPhoneActivityTest extends ScreenTest {

    /**
     * Job 7: bind a registered phone to a new WeChat account, which logs in; afterwards the same
     * WeChat account logs straight in (job 6).
     */
    @Test
    public void bindingARegisteredPhoneLogsIn() throws Exception {
        WechatBindPhoneActivity bind = Robolectric.buildActivity(WechatBindPhoneActivity.class, new Intent()
                .putExtra("oid", "wx-union-cdd").putExtra("avatar", "")).setup().get();
        // Asking for a code with no phone typed is refused locally.
        click(bind, R.id.wechat_phone_getcode_tex);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.wechat_phone_num_ed, "13900000000");
        // Binding with a phone but no code is refused before any request.
        click(bind, R.id.wechart_phone_click);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.wechat_phone_getcode_tex);
        awaitToast("验证码已发送");
        String code = server.lastSmsCode("13900000000");

        // The wrong code can never match the real one: 111111 when the server sent 000000,
        // otherwise 000000.
        type(bind, R.id.wechat_phone_code_ed, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.wechart_phone_click);
        awaitToast("验证码错误");
        assertFalse(bind.isFinishing());

        type(bind, R.id.wechat_phone_code_ed, code);
        click(bind, R.id.wechart_phone_click);
        // With the right code, the screen finishes once the server's bind reply is handled.
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(bind).getResultCode());
        assertEquals("ZQ6666", MyAppLication.preferences.getInCode());

        // Resetting id, nickname and portrait logs the app out, so the checks below pass only if
        // the WeChat log-in writes them again.
        MyAppLication.preferences.setUserId("-1");
        MyAppLication.preferences.setNickname("");
        MyAppLication.preferences.setHeadPortrait("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // authListener is private, so it is read by reflection, and onComplete is given the
        // unionid that the bind used.
        Field listener = LoginActivity.class.getDeclaredField("authListener");
        listener.setAccessible(true);
        ((UMAuthListener) listener.get(login)).onComplete(SHARE_MEDIA.WEIXIN, 2,
                Collections.singletonMap("unionid", "wx-union-cdd"));
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        // A real user id, the nickname 财多多 and a .png portrait show that the bound account logged
        // in.
        assertFalse("-1".equals(MyAppLication.preferences.getUserId()));
        assertEquals("财多多", MyAppLication.preferences.getNickname());
        assertTrue(MyAppLication.preferences.getHeadPortrait().endsWith(".png"));
    }
}
