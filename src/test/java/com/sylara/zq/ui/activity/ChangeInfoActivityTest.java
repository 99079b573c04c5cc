/*
 * Drives ChangeInfoActivity against the shared test server through the ScreenTest helpers.
 * ChangeInfoActivity is one form screen that serves several account edits, chosen by the TypeEnum
 * in its "type" extra. Each test logs in when needed and starts the form from Login, from Settings
 * or directly with an intent. It then types into the fields, taps confirm and checks the toast,
 * whether the form finishes with result 1, and what the server holds, using passwordLogIn. Steps
 * that chain, such as the phone check followed by the new password, pass the intent from
 * nextStarted into a newly built activity.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangeInfoActivityTest extends ScreenTest {

    private ChangeInfoActivity open(Intent intent) {
        // The class is set here, so callers build the intent with extras only.
        return start(ChangeInfoActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ChangeInfoActivity.class));
    }

    /** Settings, on a screen tall enough to lay out all its rows. */
    private MineSettingActivity openSettings() throws InterruptedException {
        MineSettingActivity settings = start(MineSettingActivity.class);
        // Waiting until the exit button exists means the Settings rows are in place before a test
        // clicks one. The tests that use this helper pick a tall screen through their qualifiers.
        waitFor(() -> settings.findViewById(R.id.setting_exit_btn) != null);
        return settings;
    }

    /**
     * Job 10: Login's 忘记密码 verifies the phone by SMS, then sets a new password that the server
     * accepts at the next log-in. Wrong input on either step is refused.
     */
    @Test
    public void forgottenPasswordIsResetFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget_tv);
        Intent toVerify = nextStarted(login);
        // Login starts the check with request code 2, and the verify step is built straight from
        // the captured intent.
        assertEquals(2, shadowOf(login).getNextStartedActivityForResult().requestCode);
        ChangeInfoActivity verify = Robolectric.buildActivity(ChangeInfoActivity.class, toVerify).setup().get();
        // The phone field must be editable here, unlike the locked one in the unbind and
        // change-phone tests.
        assertTrue(verify.findViewById(R.id.change_info_item_sec_edit).isEnabled());
        // Ten digits fail the length check locally, before any request.
        type(verify, R.id.change_info_item_sec_edit, "1380000000");
        click(verify, R.id.change_info_conform_btn);
        assertEquals("手机号码位数不正确", ShadowToast.getTextOfLatestToast());

        type(verify, R.id.change_info_item_sec_edit, "13800000000");
        click(verify, R.id.change_info_item_five_click);
        awaitToast("验证码已发送");
        String code = server.lastSmsCode("13800000000");
        // The typed code is chosen so it surely differs from the one the server sent: 111111 if
        // the sent code was 000000, otherwise 000000.
        type(verify, R.id.change_info_item_five_edit, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.change_info_conform_btn);
        awaitToast("验证码错误");
        // A wrong code keeps the form open for another try.
        assertFalse(verify.isFinishing());
        type(verify, R.id.change_info_item_five_edit, code);
        click(verify, R.id.change_info_conform_btn);
        // The right code finishes this step and forwards the phone to the new-password form.
        Intent toNewPass = nextStarted(verify);
        assertEquals(TypeEnum.MINE_CHANGE_NEW_PASS, toNewPass.getSerializableExtra("type"));
        assertEquals("13800000000", toNewPass.getStringExtra("phone"));
        assertTrue(verify.isFinishing());

        ChangeInfoActivity newPass = Robolectric.buildActivity(ChangeInfoActivity.class, toNewPass).setup().get();
        type(newPass, R.id.change_info_item_sec_edit, "abcd1234");
        // Both passwords are eight characters and differ only in the last one, so the match check
        // refuses them before the length check.
        type(newPass, R.id.change_info_item_three_edit, "abcd1235");
        click(newPass, R.id.change_info_conform_btn);
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());
        // These seven matching characters pass the match check, so the 8-12 length rule is what
        // refuses them.
        type(newPass, R.id.change_info_item_sec_edit, "abcd123");
        type(newPass, R.id.change_info_item_three_edit, "abcd123");
        click(newPass, R.id.change_info_conform_btn);
        assertEquals("密码为8-12位的字母或数字", ShadowToast.getTextOfLatestToast());
        assertFalse(newPass.isFinishing());

        type(newPass, R.id.change_info_item_sec_edit, "abcd1234");
        type(newPass, R.id.change_info_item_three_edit, "abcd1234");
        click(newPass, R.id.change_info_conform_btn);
        // Saving goes to the server asynchronously, so the test waits for the form to finish
        // before reading the toast.
        waitFor(newPass::isFinishing);
        assertEquals("密码设置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Result 1 goes back to Login. The old password 12345678 must then be refused, and the new
        // one must log in with code "1".
        assertEquals(1, shadowOf(newPass).getResultCode());
        assertEquals("密码错误", passwordLogIn("13800000000", "12345678").msg);
        assertEquals("1", passwordLogIn("13800000000", "abcd1234").code);
    }

    /**
     * Job 63: Settings → 昵称 opens the form with the current nickname (at most 15 characters); the
     * saved one shows in Settings once the result comes back.
     */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void changedNicknameShowsInSettingsAfterTheResult() throws Exception {
        logIn("13800000000");
        MineSettingActivity settings = openSettings();
        click(settings, R.id.setting_info_nickname_click);
        Intent toEdit = nextStarted(settings);
        ChangeInfoActivity edit = open(toEdit);
        EditText field = edit.findViewById(R.id.change_info_item_fir_edit);
        // The current nickname comes in the "nickname" extra and fills the first field.
        assertEquals(toEdit.getStringExtra("nickname"), field.getText().toString());
        // An empty nickname is refused locally with a toast.
        type(edit, R.id.change_info_item_fir_edit, "");
        click(edit, R.id.change_info_conform_btn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Sixteen characters are typed and fifteen are kept, because the field caps its length.
        type(edit, R.id.change_info_item_fir_edit, "一二三四五六七八九十一二三四五六");
        assertEquals(15, field.getText().length());

        type(edit, R.id.change_info_item_fir_edit, "新的昵称");
        click(edit, R.id.change_info_conform_btn);
        waitFor(edit::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(edit).getResultCode());
        // Robolectric does not deliver the result on its own, so result 1 is handed to Settings
        // here. The wait covers the saved nickname arriving in its row asynchronously.
        shadowOf(settings).receiveResult(toEdit, 1, null);
        TextView nickname = settings.findViewById(R.id.setting_nickname_text);
        waitFor(() -> "新的昵称".equals(nickname.getText().toString()));
    }

    /**
     * Job 64: the new password is typed twice (8-12 characters) and the server checks the old one;
     * 忘记密码 leads to the phone check of job 10.
     */
    @Test
    public void passwordChangeChecksTheFormAndTheOldPassword() throws Exception {
        logIn("13800000000");
        // The form is opened directly with the password type and the phone extra.
        ChangeInfoActivity edit = open(new Intent().putExtra("type", TypeEnum.MINE_CHANGE_PASSWORD)
                .putExtra("phone", "13800000000"));
        // The old password goes in the second field, and the new one and its repeat in the third
        // and fourth. The repeat differs in the last digit.
        type(edit, R.id.change_info_item_sec_edit, "12345678");
        type(edit, R.id.change_info_item_three_edit, "abc12345");
        type(edit, R.id.change_info_item_for_edit, "abc12346");
        click(edit, R.id.change_info_conform_btn);
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());
        // These six matching characters are refused for their length.
        type(edit, R.id.change_info_item_three_edit, "abc123");
        type(edit, R.id.change_info_item_for_edit, "abc123");
        click(edit, R.id.change_info_conform_btn);
        assertEquals("密码为8-12位的字母或数字", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.change_info_item_three_edit, "abc1234567890"); // 13 characters: cut to 12
        assertEquals("abc123456789", ((EditText) edit.findViewById(R.id.change_info_item_three_edit)).getText().toString());
        // The repeat is typed at exactly 12 characters to match the cut field. A wrong old
        // password is then sent, so only the server can refuse it.
        type(edit, R.id.change_info_item_for_edit, "abc123456789");
        type(edit, R.id.change_info_item_sec_edit, "87654321");
        click(edit, R.id.change_info_conform_btn);
        awaitToast("原密码错误");
        // The server's refusal keeps the form open.
        assertFalse(edit.isFinishing());
        type(edit, R.id.change_info_item_sec_edit, "12345678");
        click(edit, R.id.change_info_conform_btn);
        waitFor(edit::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the change, the new password logs in and the old one is refused.
        assertEquals("1", passwordLogIn("13800000000", "abc123456789").code);
        assertEquals("密码错误", passwordLogIn("13800000000", "12345678").msg);

        ChangeInfoActivity again = open(new Intent().putExtra("type", TypeEnum.MINE_CHANGE_PASSWORD)
                .putExtra("phone", "13800000000"));
        // The forget link forwards the phone to a phone check whose "use" extra names the step
        // after it, the new-password form.
        click(again, R.id.change_info_forget_click);
        Intent next = nextStarted(again);
        assertEquals(TypeEnum.MINE_CHANGE_AUTH_PHONE, next.getSerializableExtra("type"));
        assertEquals(TypeEnum.MINE_CHANGE_NEW_PASS, next.getSerializableExtra("use"));
        assertEquals("13800000000", next.getStringExtra("phone"));
    }

    /** Job 66: Settings → 微信号. */
    @Test
    public void wechatIdIsSaved() throws Exception {
        logIn("13900000000");
        ChangeInfoActivity edit = open(new Intent().putExtra("type", TypeEnum.MINE_CHANGE_WECHAT_NUM));
        // Confirming with the field still empty is refused locally.
        click(edit, R.id.change_info_conform_btn);
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        // The saved id, underscore and hyphen included, must come back unchanged in the member
        // data of a fresh log-in.
        type(edit, R.id.change_info_item_fir_edit, "cai_duo-2");
        click(edit, R.id.change_info_conform_btn);
        waitFor(edit::isFinishing);
        assertEquals("微信号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals("cai_duo-2", passwordLogIn("13900000000", "12345678").data.data.memberWeixin);
    }

    /**
     * Job 67: Settings → 注销微信 with the phone locked and an SMS code; afterwards Settings shows no
     * WeChat id and has nothing left to unbind.
     */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void unbindWeChatNeedsTheSmsCode() throws Exception {
        logIn("13800000000");
        MineSettingActivity settings = openSettings();
        click(settings, R.id.setting_wechat_cancle_click);
        Intent toEdit = nextStarted(settings);
        ChangeInfoActivity edit = open(toEdit);
        EditText phone = edit.findViewById(R.id.change_info_item_sec_edit);
        // In unbind mode the phone field is filled with the logged-in phone and disabled.
        assertFalse(phone.isEnabled());
        assertEquals("13800000000", phone.getText().toString());
        // With no code typed, confirm is refused before any request.
        click(edit, R.id.change_info_conform_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.change_info_item_five_click);
        awaitToast("验证码已发送");
        // The send button is disabled once a code has gone out.
        assertFalse(edit.findViewById(R.id.change_info_item_five_click).isEnabled());
        String code = server.lastSmsCode("13800000000");
        // As in job 10, the typed code surely differs from the one sent, so the server must refuse
        // it.
        type(edit, R.id.change_info_item_five_edit, code.equals("000000") ? "111111" : "000000");
        click(edit, R.id.change_info_conform_btn);
        awaitToast("验证码错误");
        type(edit, R.id.change_info_item_five_edit, code);
        click(edit, R.id.change_info_conform_btn);
        waitFor(edit::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(edit).getResultCode());

        // Handing result 1 to Settings must make its wechat row show 未设置.
        shadowOf(settings).receiveResult(toEdit, 1, null);
        TextView wechat = settings.findViewById(R.id.setting_wechat_num_tex);
        waitFor(() -> "未设置".equals(wechat.getText().toString()));
        // With nothing bound, tapping the unbind row again must start no activity.
        click(settings, R.id.setting_wechat_cancle_click);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Job 68: Settings → 手机号 verifies the current phone by SMS; the new-phone step only pretends
     * (no request, result 1), so the bound phone stays.
     */
    @Test
    public void changePhoneVerifiesTheCurrentPhoneThenOnlyPretends() throws Exception {
        logIn("13800000000");
        // "use" names the step after the phone check, here the new-phone form.
        ChangeInfoActivity check = open(new Intent().putExtra("type", TypeEnum.MINE_CHANGE_AUTH_PHONE)
                .putExtra("use", TypeEnum.MINE_CHANGE_NEW_PNONE).putExtra("phone", "13800000000"));
        assertFalse(check.findViewById(R.id.change_info_item_sec_edit).isEnabled());
        click(check, R.id.change_info_item_five_click);
        awaitToast("验证码已发送");
        // The code the server sent is typed straight away, so this step succeeds on the first try.
        type(check, R.id.change_info_item_five_edit, server.lastSmsCode("13800000000"));
        click(check, R.id.change_info_conform_btn);
        Intent next = nextStarted(check);
        assertTrue(check.isFinishing());
        assertEquals(TypeEnum.MINE_CHANGE_NEW_PNONE, next.getSerializableExtra("type"));
        assertEquals("13800000000", next.getStringExtra("phone"));

        ChangeInfoActivity newPhone = open(next);
        // On the new-phone form the send button shows the toast 获取验证码 rather than 验证码已发送.
        click(newPhone, R.id.change_info_item_five_click);
        assertEquals("获取验证码", ShadowToast.getTextOfLatestToast());
        // An empty phone is refused first.
        click(newPhone, R.id.change_info_conform_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(newPhone, R.id.change_info_item_sec_edit, "13700000000");
        type(newPhone, R.id.change_info_item_five_edit, "123456");
        // The form finishes with result 1 and starts nothing. A fresh log-in still reports the old
        // phone in menberPhone.
        click(newPhone, R.id.change_info_conform_btn);
        assertTrue(newPhone.isFinishing());
        assertEquals(1, shadowOf(newPhone).getResultCode());
        assertNull(shadowOf(newPhone).getNextStartedActivity());
        assertEquals("13800000000", passwordLogIn("13800000000", "12345678").data.data.menberPhone);
    }

    /** Job 10: a new password the server refuses (the phone is not verified) keeps the form open. */
    @Test
    public void refusedNewPasswordShowsWhyAndKeepsTheForm() throws Exception {
        // The form is opened straight at the new-password step without the SMS check, so the
        // server refuses the save.
        ChangeInfoActivity newPass = open(new Intent().putExtra("type", TypeEnum.MINE_CHANGE_NEW_PASS)
                .putExtra("phone", "13800000000"));
        type(newPass, R.id.change_info_item_sec_edit, "abcd1234");
        type(newPass, R.id.change_info_item_three_edit, "abcd1234");
        click(newPass, R.id.change_info_conform_btn);
        awaitToast("请先验证手机号");
        assertFalse(newPass.isFinishing());
        assertEquals(0, shadowOf(newPass).getResultCode()); // RESULT_CANCELED, not 1
        // The old password still logs in, so nothing changed on the server.
        assertEquals("1", passwordLogIn("13800000000", "12345678").code);
    }
}
