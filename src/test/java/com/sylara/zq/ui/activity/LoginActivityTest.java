/*
 * Robolectric tests of LoginActivity covering SMS-code login, the empty-field checks, password
 * login after logout, and the WeChat path. SMS codes are read back from the server. Success is
 * judged by the activity finishing with result 1 and by the user fields in
 * MyAppLication.preferences. The WeChat test gets the authListener field by reflection and calls
 * onComplete with a profile map, so the bind-phone path runs without WeChat.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ScreenTest {

    /** Job 4: log in with an SMS code; a wrong code is refused first. */
    @Test
    public void smsCodeLogInSavesTheUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_user_ed, "13800000000");
        click(login, R.id.login_getcode_tv);
        awaitToast("验证码已发送");
        // The send button stays disabled after a successful send.
        assertFalse(login.findViewById(R.id.login_getcode_tv).isEnabled());
        String code = server.lastSmsCode("13800000000");

        // Picks a code that surely differs from the one sent, so the first submission is wrong.
        type(login, R.id.reg_code_ed, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_commit_tv);
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.reg_code_ed, code);
        click(login, R.id.login_commit_tv);
        // The login reply arrives asynchronously, so the test waits for the finish.
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals("ZQ8888", MyAppLication.preferences.getInCode());
        assertEquals("2512340001", MyAppLication.preferences.getRid());
        assertEquals("省钱券体验官", MyAppLication.preferences.getNickname());
        assertEquals("1", MyAppLication.preferences.getVipLevel());
    }

    /** Job 4: empty fields are caught before sending; an unregistered phone is sent to register. */
    @Test
    public void codeFormRefusesEmptyFieldsAndSendsNewPhonesToRegister() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is checked first when asking for a code, and the code next when submitting.
        click(login, R.id.login_getcode_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_user_ed, "13700000000");
        click(login, R.id.login_commit_tv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.login_getcode_tv);
        // An unregistered phone starts RegistActivity and no SMS is sent, so lastSmsCode stays
        // null.
        Intent toRegister = nextStarted(login);
        assertEquals(RegistActivity.class.getName(), toRegister.getComponent().getClassName());
        awaitToast("该手机号未注册，请先注册");
        assertNull(server.lastSmsCode("13700000000"));
        assertFalse(login.isFinishing());
    }

    /** Job 5: after logging out (flag exit), log in with the password; the main navigation opens. */
    @Test
    public void passwordLogInAfterLogoutOpensTheNavigation() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("flag", "exit")).setup().get();
        // The type toggle swaps the code row for the password row and relabels itself to switch
        // back.
        click(login, R.id.login_type_tex);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_pass_rl).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_code_rl).getVisibility());
        assertEquals("手机验证码登录", ((TextView) login.findViewById(R.id.login_type_tex)).getText().toString());

        type(login, R.id.login_user_ed, "13900000000");
        click(login, R.id.login_commit_tv);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_pass_ed, "87654321");
        click(login, R.id.login_commit_tv);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.login_pass_ed, "12345678");
        click(login, R.id.login_commit_tv);
        // Unlike the plain code login, this one also starts FragmentNavigationActivity as well as
        // setting result 1.
        Intent toMain = nextStarted(login);
        assertEquals(FragmentNavigationActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(1, shadowOf(login).getResultCode());
        // A saved user no longer has userId -1.
        assertFalse("-1".equals(MyAppLication.preferences.getUserId()));
        assertEquals("ZQ6666", MyAppLication.preferences.getInCode());
        assertEquals("2", MyAppLication.preferences.getVipLevel());
    }

    /**
     * Job 6: without WeChat the app says so and nobody is logged in. A WeChat account the server
     * does not know (code 1000) is sent to bind a phone, with its unionid and avatar.
     */
    @Test
    public void wechatLogInAsksForWechatThenSendsNewAccountsToBindAPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Under Robolectric the tap only shows the no-WeChat toast and starts nothing.
        click(login, R.id.login_wechat_iv);
        assertEquals("您没有安装微信无法使用微信登录!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // What Umeng hands the listener once WeChat has authorised the user.
        Field listener = LoginActivity.class.getDeclaredField("authListener");
        // getDeclaredField and setAccessible reach the listener field whatever its access.
        listener.setAccessible(true);
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "wx-new-union");
        profile.put("profile_image_url", server.baseUrl() + "/img/wx.png");
        ((UMAuthListener) listener.get(login)).onComplete(SHARE_MEDIA.WEIXIN, 2, profile);

        // The server does not know wx-new-union, so the reply leads to WechatBindPhoneActivity.
        // The unionid travels as oid, along with the avatar URL.
        Intent toBind = nextStarted(login);
        assertEquals(WechatBindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("wx-new-union", toBind.getStringExtra("oid"));
        assertEquals(server.baseUrl() + "/img/wx.png", toBind.getStringExtra("avatar"));
        // The bind screen is started for a result with request code 2. Login stays open, and no
        // user is saved, so userId stays -1.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(2, forResult.requestCode);
        assertFalse(login.isFinishing());
        assertEquals("-1", MyAppLication.preferences.getUserId());
    }
}
