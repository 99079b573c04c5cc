/*
 * Runs the settings screen for a logged-in user against the member information reply. open() waits
 * for the exit button to appear before any test reads rows. The two helpers read text from the
 * whole decor view or find the list row holding an id, because the cache row reuses ids from
 * another row. Tests cover the profile values and copying, the change-info intents, the gender
 * popup, clearing cache files and the logout confirm.
 */
package com.sylara.zq.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (#62, #65, #69, #70): the profile rows from /member/information, the gender popup, the
 * cache row and logging out. The screen is tall enough to lay out every row.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class MineSettingActivityTest extends ScreenTest {

    private MineSettingActivity open() throws InterruptedException {
        MineSettingActivity activity = start(MineSettingActivity.class);
        waitFor(() -> activity.findViewById(R.id.setting_exit_btn) != null);
        return activity;
    }

    private static String text(MineSettingActivity activity, int id) {
        // Searching the decor view rather than the list finds the text wherever the row sits in
        // the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list row holding the view with this id (two rows share setting_wechat_cancle_click). */
    private static View rowWith(MineSettingActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.base_body_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children already laid out are searched, so the row must be on screen.
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        // The error names the missing id, which is clearer than a later NullPointerException.
        throw new AssertionError("no row with " + id);
    }

    @Test
    public void showsTheProfileRows() throws Exception {
        UserBean user = logIn("13800000000");
        MineSettingActivity activity = open();
        // The nickname comes from the UserBean that logIn returned, not a fixed string.
        assertEquals(user.memberName, text(activity, R.id.setting_nickname_text));
        assertEquals("ZQ8888", text(activity, R.id.setting_invicode_text));
        assertEquals("女", text(activity, R.id.setting_gender_text));
        assertEquals("zq_demo", text(activity, R.id.setting_wechat_num_tex));
        assertEquals("13800000000", text(activity, R.id.setting_wechat_phone_tex));
        assertEquals("已授权", text(activity, R.id.setting_taobao_tex));

        click(activity.findViewById(R.id.setting_invicode_copy_click));
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZQ8888", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.setting_taobao_click));
        // The Taobao row only shows a toast here; no screen is opened.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordAndPhoneRowsOpenChangeInfo() throws Exception {
        logIn("13800000000");
        MineSettingActivity activity = open();
        click(activity.findViewById(R.id.setting_info_password_click));
        Intent next = next(activity, ChangeInfoActivity.class);
        assertEquals(TypeEnum.MINE_CHANGE_PASSWORD, next.getSerializableExtra("type"));
        // The password row passes the change-password type and the current phone. The phone row
        // below also adds a use extra for the new-phone step.
        assertEquals("13800000000", next.getStringExtra("phone"));

        click(activity.findViewById(R.id.setting_wechat_phone_click));
        next = next(activity, ChangeInfoActivity.class);
        assertEquals(TypeEnum.MINE_CHANGE_AUTH_PHONE, next.getSerializableExtra("type"));
        assertEquals(TypeEnum.MINE_CHANGE_NEW_PNONE, next.getSerializableExtra("use"));
        assertEquals("13800000000", next.getStringExtra("phone"));
    }

    @Test
    public void choosingAGenderSavesItAndReloads() throws Exception {
        logIn("13800000000");
        MineSettingActivity activity = open();
        click(activity.findViewById(R.id.setting_info_gender_click));
        // The popup is not part of the activity's views, so it is taken from the application's
        // shadow as the latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.choice_gender_nan_click));
        // Choosing 男 closes the popup at once; the save and reload come later, so the label is
        // waited for.
        assertFalse(pop.isShowing());
        waitFor(() -> "男".equals(text(activity, R.id.setting_gender_text)));
        assertEquals("性别修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        logIn("13800000000");
        // 2048 bytes in the cache dir make the size text end in KB before clearing.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        MineSettingActivity activity = open();
        // The cache size sits in the row that also holds setting_taobao_click, reached through
        // rowWith because another row shares these ids.
        assertTrue(text(rowWith(activity, R.id.setting_taobao_click), R.id.setting_wechat_cancle_tex).endsWith("KB"));
        // Glide keeps the avatar in the cache dir too; once it shows, Glide writes no more.
        ImageView avatar = activity.findViewById(R.id.setting_avatar_riv);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);

        click(rowWith(activity, R.id.setting_taobao_click).findViewById(R.id.setting_wechat_cancle_click));
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
        // The file is already gone right after the click, but the size text changes only after the
        // looper is idled.
        assertFalse(junk.exists());
        ShadowLooper.idleMainLooper();
        // 0.0B is the exact text expected for an empty cache.
        assertEquals("0.0B", text(rowWith(activity, R.id.setting_taobao_click), R.id.setting_wechat_cancle_tex));
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() throws Exception {
        logIn("13800000000");
        MineSettingActivity activity = open();
        click(activity.findViewById(R.id.setting_exit_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The exit button only opens a confirm dialog; nothing is cleared until confirm_ok.
        assertEquals("您确定退出么?", text(confirm.getWindow().getDecorView(), R.id.confirm_content));

        click(confirm.findViewById(R.id.confirm_ok));
        ShadowLooper.idleMainLooper();
        // Logout sets the stored user id to -1 and empties the invite code and the nickname.
        assertEquals("-1", MyAppLication.preferences.getUserId());
        assertEquals("", MyAppLication.preferences.getInCode());
        assertEquals("", MyAppLication.preferences.getNickname());
        // The login screen is started with flag exit, and the settings screen finishes.
        assertEquals("exit", next(activity, LoginActivity.class).getStringExtra("flag"));
        assertTrue(activity.isFinishing());
        assertFalse(confirm.isShowing());
    }
}
