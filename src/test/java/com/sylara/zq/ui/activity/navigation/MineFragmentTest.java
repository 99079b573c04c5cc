/*
 * Exercises the Mine tab of FragmentNavigationActivity, opened with flag 5, against the test
 * server. It covers the member's figures, the title and menu entries, the avatar change by camera
 * or album through cropping and upload, copying the invite code, recreation and a failed
 * pull-to-refresh. openMine sets the shared nav and list fields and waits until the body list
 * holds five rows; info and every row lookup depend on that. mine asks the server directly through
 * MinePost, so the screen is compared with what the server holds now. png builds a small real
 * image, so the file, copy and crop steps have bytes to work on.
 */
package com.sylara.zq.ui.activity.navigation;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.InfoBean;
import com.sylara.zq.model.MineModel;
import com.sylara.zq.post.MinePost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.util.GetPhotoFromPhotoAlbum;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.ui.activity.ClipImageActivity;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.MineEarningsActivity;
import com.sylara.zq.ui.activity.MineMessageActivity;
import com.sylara.zq.ui.activity.MineSettingActivity;
import com.sylara.zq.ui.activity.ScreenTest;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 43–45: the personal centre (the Mine tab of the main navigation), its avatar change and the
 * invite-code copy.
 */
public class MineFragmentTest extends ScreenTest {
    /**
     * Set by openMine or by the recreation test, so each helper reads the screen that was opened
     * last.
     */
    private FragmentNavigationActivity nav;
    private RecyclerView list;

    private void openMine() throws InterruptedException {
        nav = start(FragmentNavigationActivity.class, new Intent().putExtra("flag", 5));
        list = nav.findViewById(R.id.base_body_rv);
        // Five items make up the whole centre. The tests use row 0 as the info card, row 2 for the
        // menu, row 3 for the banner and row 4 for the tools.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    }

    /**
     * Looked up on each call instead of being stored, so it returns whatever view the list holds
     * at row 0 at that moment.
     */
    private View info() {
        return row(list, 0);
    }

    @Test
    public void personalCentreShowsTheMembersFiguresAndOpensItsScreens() throws Exception {
        logIn("13800000000");
        // The balance is read from the server and passed through TexUtils.getPrice, so the check
        // holds whatever the seeded balance is.
        String balance = mine().memberSumTwo;

        openMine();
        // The name is awaited because the member data loads after the list has its rows.
        waitFor(() -> text(info(), R.id.mine_info_name_tex).equals("省钱券体验官"));
        assertEquals("VIP会员", text(info(), R.id.mine_info_level_tex));
        assertEquals("ZQ8888", text(info(), R.id.mine_info_code_tex));
        assertEquals("¥" + TexUtils.getPrice(balance), text(info(), R.id.mine_info_blance_tex));

        // The two title icons open messages and settings; next checks each started activity in
        // turn.
        click(nav.findViewById(R.id.base_title_right_first));
        next(nav, MineMessageActivity.class);
        click(nav.findViewById(R.id.base_title_right_second));
        next(nav, MineSettingActivity.class);
        // The menu is a nested list inside row 2; its first item opens earnings.
        RecyclerView menu = row(list, 2).findViewById(R.id.mine_menu_rv);
        click(row(menu, 0)); // 收益
        next(nav, MineEarningsActivity.class);
    }

    @Test
    public void loggedOutTheCentreOffersLoginAndEveryEntryOpensLogin() throws Exception {
        openMine();
        // Logged out, the card shows its login prompt and a zero balance. Settings, the avatar and
        // a tool entry each lead to the login screen instead of their own screens.
        assertEquals(View.VISIBLE, info().findViewById(R.id.mine_info_login_tex).getVisibility());
        assertEquals("¥ 0", text(info(), R.id.mine_info_blance_tex));

        click(nav.findViewById(R.id.base_title_right_second));
        next(nav, LoginActivity.class);
        click(info().findViewById(R.id.mine_info_avatar_riv));
        next(nav, LoginActivity.class);
        RecyclerView tools = row(list, 4).findViewById(R.id.mine_tools_rv);
        click(row(tools, 1)); // 收藏夹
        next(nav, LoginActivity.class);
    }

    @Test
    public void cameraPhotoIsCroppedAndUploadedAsTheNewAvatar() throws Exception {
        logIn("13800000000");
        openMine();
        click(info().findViewById(R.id.mine_info_avatar_riv));
        // Logged in, tapping the avatar shows a popup to choose between the camera and the album.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        click(choice.getContentView().findViewById(R.id.choice_img_shoot_click));
        Intent camera = shadowOf(nav).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent must name an output location, which the camera fills.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // the camera writes its picture to the file it was given
        try (FileOutputStream out = new FileOutputStream(GetPhotoFromPhotoAlbum.cameraFile)) {
            out.write(png());
        }
        // No data intent comes back, so the screen must find the picture through cameraFile and
        // pass that path on to the cropper.
        shadowOf(nav).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toClip = next(nav, ClipImageActivity.class);
        assertEquals(GetPhotoFromPhotoAlbum.cameraFile.getAbsolutePath(), toClip.getStringExtra("path"));

        // The cropper is started from the forwarded intent, so it works on the same path.
        ClipImageActivity clip = start(ClipImageActivity.class, toClip);
        click(clip.findViewById(R.id.clip_image_confirm_click));
        // Confirming ends the cropper with code 104 and a non-empty file at result_path. That code
        // and intent are then handed back to the tab as the cropper's result.
        assertEquals(104, shadowOf(clip).getResultCode());
        Intent cropped = shadowOf(clip).getResultIntent();
        assertTrue(new File(cropped.getStringExtra("result_path")).length() > 0);

        shadowOf(nav).receiveResult(toClip, 104, cropped);
        // Handing back the crop result triggers the upload. Success shows first as a toast, then
        // as the server's stored image path pointing at an uploaded avatar file.
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mine().memberImage.contains("/files/avatar_"));
    }

    @Test
    public void albumPictureIsCopiedOutOfTheGalleryForCropping() throws Exception {
        logIn("13800000000");
        openMine();
        click(info().findViewById(R.id.mine_info_avatar_riv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.choice_img_choice_click));
        Intent pick = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // No file backs this content URI; the registered stream gives the content resolver the PNG
        // bytes for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = png();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png));
        shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked picture is copied to a file before cropping; an equal length shows the whole
        // stream was copied.
        File copy = new File(next(nav, ClipImageActivity.class).getStringExtra("path"));
        assertEquals(png.length, copy.length());
    }

    @Test
    public void copyPutsTheInviteCodeOnTheClipboard() throws Exception {
        logIn("13800000000");
        openMine();
        // Waits for the loaded code, so the copy button copies member data.
        waitFor(() -> text(info(), R.id.mine_info_code_tex).equals("ZQ8888"));
        click(info().findViewById(R.id.mine_info_copy_tex));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZQ8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedScreenShowsTheCentreOnceAndLoadsIt() throws Exception {
        // launch returns the controller that recreate needs, and the first list must be loaded
        // before recreating.
        ActivityController<FragmentNavigationActivity> screen = launch(FragmentNavigationActivity.class, new Intent().putExtra("flag", 5));
        waitFor(() -> ((RecyclerView) screen.get().findViewById(R.id.base_body_rv)).getAdapter().getItemCount() == 5);
        nav = screen.recreate().get(); // as on a rotation
        // After recreation the activity may hold only one body list, so the tab's content is not
        // added a second time.
        assertEquals(1, all(nav, R.id.base_body_rv).size());
        list = nav.findViewById(R.id.base_body_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // This test never logs in, so the reloaded centre shows the login prompt.
        assertEquals(View.VISIBLE, info().findViewById(R.id.mine_info_login_tex).getVisibility());
    }

    @Test
    public void failedRefreshStopsTheSpinnerAndSaysWhy() throws Exception {
        openMine();
        // The first load ends with the banner; its reply would end a pull that had not started yet.
        waitFor(() -> {
            // The banner's first child is its ViewPager; a non-empty adapter there marks the end
            // of the first load.
            ViewPager pages = (ViewPager) ((ViewGroup) row(list, 3).findViewById(R.id.mine_banner)).getChildAt(0);
            return pages.getAdapter() != null && pages.getAdapter().getCount() > 0;
        });
        SmartRefreshLayout refresh = nav.findViewById(R.id.base_refresh);
        // Only the next myrota request gets this failure reply.
        server.answerOnce("/instrument/myrota", "{\"code\":\"0\",\"msg\":\"服务器繁忙\"}");
        refresh.autoRefresh(); // pull down
        awaitToast("服务器繁忙");
        // The header text shows the refresh was finished even though it failed, so the spinner
        // stops.
        assertEquals("刷新完成", ((TextView) refresh.getChildAt(0)).getText().toString()); // its header
    }

    /** The logged-in member's personal-centre data as the server has it now. */
    private InfoBean mine() throws InterruptedException {
        // Builds the same request as the screen, for the member id stored at login. await waits
        // for the answer, and data.data unwraps the model to its bean.
        Reply<MineModel> reply = new Reply<>();
        MinePost post = new MinePost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new BasePostModel();
        post.postModel.member_id = MyAppLication.preferences.getUserId();
        post.excute(false);
        return reply.await().data.data;
    }

    private static byte[] png() throws Exception {
        // A 64 by 48 picture in two colours, split at x 32, encoded as PNG in memory.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x < 32 ? 0xE04040 : 0x4060E0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
