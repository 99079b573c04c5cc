/*
 * Covers the moments tab of FragmentNavigationActivity, opened with flag 4. It tests the daily-hot
 * and material feeds switched by the header buttons, paging, opening goods, sharing a post's text
 * and pictures, copying its code, the full-screen picture viewer, and grid visibility when a
 * material has no pictures. open logs in, builds the activity and waits for the first five posts;
 * every test except the logged-out one starts from it. posts, contents and clip read the list
 * size, the post texts and the clipboard. Some tests prepare the device folders or the server
 * store before open, because the screen reads them while loading.
 */
package com.sylara.zq.ui.activity.navigation;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylara.zq.R;
import com.sylara.zq.server.Store;
import com.sylara.zq.ui.activity.GoodsDetailsActivity;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.ScreenTest;
import com.sylara.zq.ui.activity.ShowImgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 35–39: the moments feeds, sharing a post, copying its 淘口令 and the full-screen images.
 */
public class MomentsFragmentTest extends ScreenTest {
    /**
     * Set by open, or directly by the logged-out test.
     */
    private FragmentNavigationActivity main;

    private void open() throws InterruptedException {
        logIn("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentNavigationActivity.class).putExtra("flag", 4);
        main = Robolectric.buildActivity(FragmentNavigationActivity.class, intent).setup().get();
        // The first page of either feed holds five posts.
        waitFor(() -> posts() == 5);
    }

    /**
     * The posts the list holds (its last item is the back-to-top button).
     */
    private int posts() {
        // With the trailing button item, five posts give an adapter count of six.
        return ((RecyclerView) main.findViewById(R.id.base_body_rv)).getAdapter().getItemCount() - 1;
    }

    private List<String> contents() {
        // Reads the content text of every post bound under the window; tests treat index 0 as the
        // top post.
        return texts(main, main.getWindow().getDecorView(), R.id.moments_content_tex);
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so something must have been copied before this
        // is called.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    // job 35: the tab needs a login
    @Test
    public void loggedOutGoesToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentNavigationActivity.class).putExtra("flag", 4);
        main = Robolectric.buildActivity(FragmentNavigationActivity.class, intent).setup().get();
        // Logged out, the tab forwards to the login screen right away.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // job 35
    @Test
    public void dailyHotFeedPagesAndOpensGoods() throws Exception {
        open();
        assertTrue(contents().get(0).startsWith("网红辣条大礼包，追剧必备！"));
        RecyclerView list = main.findViewById(R.id.base_body_rv);
        scrollToEnd(list);
        // Scrolling to the end loads one more page of three posts; after it, the footer reports
        // that there is no more.
        waitFor(() -> posts() == 8);
        assertEquals("没有更多数据了", footer(list));

        shown(main, R.id.moments_get_rl).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("-1", details.getStringExtra("id"));
        assertEquals("601000000010", details.getStringExtra("taobaoId"));
        assertEquals("tao", details.getStringExtra("aType"));
    }

    // job 36
    @Test
    public void materialFeed() throws Exception {
        open();
        // The right header button switches to the material feed, whose posts have no get-goods
        // button.
        main.findViewById(R.id.moments_header_right_click).performClick();
        waitFor(() -> contents().get(0).equals("省钱券新人必看：三步学会领券省钱，分享还能赚佣金！"));
        assertEquals(5, posts());
        assertNull(shown(main, R.id.moments_get_rl));
    }

    // job 37: the text is copied; QQ does nothing, WeChat gets the saved images
    @Test
    public void shareAPost() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs(); // as on a phone
        open();
        String text = contents().get(0);
        shown(main, R.id.moments_share_ll).performClick();
        // Tapping share copies the text right away, before any target is chosen, then opens the
        // target popup.
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(text, clip());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.share_select_qq));
        // Choosing QQ only closes the popup; no activity starts.
        assertFalse(pop.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(shown(main, R.id.moments_share_ll));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_select_wechat));
        // The WeChat share saves the pictures first, so the test waits until an activity is
        // started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The send intent names WeChat's share component directly. It carries the three saved
        // pictures as streams, and the first is a non-empty file.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        List<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, images.size());
        assertTrue(new File(images.get(0).getPath()).length() > 0);
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
    }

    // job 37: a picture that cannot be fetched is left out; the others still go to WeChat
    @Test
    public void shareGoesOnWithoutAPictureThatFails() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        open();
        MomentsFragment moments = (MomentsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fl);
        // Calls the fragment's share step for post 0 directly, skipping the popup. One URL is
        // served and one is not.
        moments.getPosition(0, "share_wechat", Arrays.asList(server.baseUrl() + "/img/g1.png", server.baseUrl() + "/files/gone.png"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        List<Uri> images = shadowOf(main).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the picture that could be fetched is sent; the failed one is dropped and the share
        // still goes on.
        assertEquals(1, images.size());
    }

    // job 38
    @Test
    public void copyTheTaokouling() throws Exception {
        open();
        shown(main, R.id.moments_copy_ll).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied text must contain eleven word characters between two ￥ signs; (?s) lets .*
        // match across line breaks in the rest of the text.
        assertTrue(clip().matches("(?s).*￥\\w{11}￥.*"));
    }

    // job 39: the third material has 4 pictures, laid out 2 + blank, 2; its fourth cell is picture 3
    @Test
    public void imagesFullScreen() throws Exception {
        open();
        main.findViewById(R.id.moments_header_right_click).performClick();
        waitFor(() -> contents().get(2).startsWith("618大促预热"));
        // The index skips the grid cells of the two earlier materials, 3 and 2. It lands on the
        // fourth cell of the third material.
        row(all(main, R.id.moments_imgs).get(3 + 2 + 3)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The viewer gets type joinApply. Its label reads 3/4 while the pager starts at item 2,
        // because pages count from zero.
        assertEquals("joinApply", intent.getStringExtra("type"));
        ShowImgActivity images = Robolectric.buildActivity(ShowImgActivity.class, intent).setup().get();
        assertEquals("3/4", ((TextView) images.findViewById(R.id.show_img_index_tex)).getText().toString());
        ViewPager pager = images.findViewById(R.id.show_img_vp);
        assertEquals(2, pager.getCurrentItem());
        // Tapping a shown picture closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(images.isFinishing());

        // the feedback screen opens it without extras
        ShowImgActivity empty = Robolectric.buildActivity(ShowImgActivity.class).setup().get();
        // Without extras the index label stays empty.
        assertEquals("", ((TextView) empty.findViewById(R.id.show_img_index_tex)).getText().toString());
    }

    // job 36: a material without pictures hides its grid; the row then shows a post's pictures again
    @Test
    public void aPostWithoutPicturesLeavesTheNextPostsGridShown() throws Exception {
        // The store's private data field is reached by reflection. This sets the first material's
        // picture count to 0 before the screen loads it.
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server.store())).getAsJsonArray("materials").get(0).getAsJsonObject().addProperty("pics", 0);
        open();
        main.findViewById(R.id.moments_header_right_click).performClick();
        waitFor(() -> contents().get(0).startsWith("省钱券新人必看"));
        // With the first material's grid hidden, only four of the five posts' grids are found.
        assertEquals(4, all(main, R.id.moments_img_rv).size());

        main.findViewById(R.id.moments_header_left_click).performClick();
        waitFor(() -> contents().get(0).startsWith("网红辣条大礼包"));
        // Back on daily hot, every post's grid must be visible again. A row reused from the
        // material with no pictures has to show its grid once more.
        for (View grid : all(main, R.id.moments_content_tex)) {
            assertEquals(View.VISIBLE, row(grid).findViewById(R.id.moments_img_rv).getVisibility());
        }
    }
}
