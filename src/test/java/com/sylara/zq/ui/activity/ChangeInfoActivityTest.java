package com.sylara.zq.ui.activity;

import android.content.Intent;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangeInfoActivityTest extends ScreenTest {

    /**
     * Job 10: Login's 忘记密码 verifies the phone by SMS, then sets a new password that the server
     * accepts at the next log-in. Wrong input on either step is refused.
     */
    @Test
    public void forgottenPasswordIsResetFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget_tv);
        Intent toVerify = nextStarted(login);
        assertEquals(2, shadowOf(login).getNextStartedActivityForResult().requestCode);
        ChangeInfoActivity verify = Robolectric.buildActivity(ChangeInfoActivity.class, toVerify).setup().get();
        assertTrue(verify.findViewById(R.id.change_info_item_sec_edit).isEnabled());
        type(verify, R.id.change_info_item_sec_edit, "1380000000");
        click(verify, R.id.change_info_conform_btn);
        assertEquals("手机号码位数不正确", ShadowToast.getTextOfLatestToast());

        type(verify, R.id.change_info_item_sec_edit, "13800000000");
        click(verify, R.id.change_info_item_five_click);
        waitForToast("验证码已发送");
        String code = server.lastSmsCode("13800000000");
        type(verify, R.id.change_info_item_five_edit, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.change_info_conform_btn);
        waitForToast("验证码错误");
        assertFalse(verify.isFinishing());
        type(verify, R.id.change_info_item_five_edit, code);
        click(verify, R.id.change_info_conform_btn);
        Intent toNewPass = nextStarted(verify);
        assertEquals(TypeEnum.MINE_CHANGE_NEW_PASS, toNewPass.getSerializableExtra("type"));
        assertEquals("13800000000", toNewPass.getStringExtra("phone"));
        assertTrue(verify.isFinishing());

        ChangeInfoActivity newPass = Robolectric.buildActivity(ChangeInfoActivity.class, toNewPass).setup().get();
        type(newPass, R.id.change_info_item_sec_edit, "abcd1234");
        type(newPass, R.id.change_info_item_three_edit, "abcd1235");
        click(newPass, R.id.change_info_conform_btn);
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(newPass, R.id.change_info_item_sec_edit, "abcd123");
        type(newPass, R.id.change_info_item_three_edit, "abcd123");
        click(newPass, R.id.change_info_conform_btn);
        assertEquals("密码为8-12位的字母或数字", ShadowToast.getTextOfLatestToast());
        assertFalse(newPass.isFinishing());

        type(newPass, R.id.change_info_item_sec_edit, "abcd1234");
        type(newPass, R.id.change_info_item_three_edit, "abcd1234");
        click(newPass, R.id.change_info_conform_btn);
        waitFor(newPass::isFinishing);
        assertEquals("密码设置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(newPass).getResultCode());
        assertEquals("密码错误", passwordLogIn("13800000000", "12345678").msg);
        assertEquals("1", passwordLogIn("13800000000", "abcd1234").code);
    }
}
