/*
 * Drives the invite screen as a logged-in user through one activity. It checks the invite code
 * text, that the QR image holds a bitmap, and that the large poster follows the pager. It then
 * copies the invitation and shares the poster. The steps share one test because each reads state
 * the step before left behind: the same screen, the clipboard and the latest toast.
 */
package com.sylara.zq.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.view.LoopViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invite friends with a poster (#78): the posters carry the invite code and its QR code, 复制 copies
 * the invitation text, 分享 captures the poster and hands it to Umeng, whose stand-in reports that
 * sharing failed.
 */
public class MineInvitedActivityTest extends ScreenTest {

    @Test
    public void postersCopyAndShare() throws Exception {
        logIn("13800000000");
        MineInvitedActivity invited = start(MineInvitedActivity.class);
        assertEquals("邀请码:  ZQ8888", ((TextView) invited.findViewById(R.id.invited_code_tex)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) invited.findViewById(R.id.invited_qrcode_img)).getDrawable()).getBitmap());
        ImageView big = invited.findViewById(R.id.invited_img_iv);
        // The poster is checked by the resource it was created from, so invited_1 is expected on
        // the first page before any paging.
        assertEquals(R.mipmap.invited_1, shadowOf(big.getDrawable()).getCreatedFromResId());

        // The inner ViewPager is taken as child 0 of the LoopViewPager. Moving it one page on with
        // smooth scroll off leaves no animation pending, so the next assert can read invited_2
        // straight away.
        ViewPager pages = (ViewPager) ((LoopViewPager) invited.findViewById(R.id.invited_friend_vp)).getChildAt(0);
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        assertEquals(R.mipmap.invited_2, shadowOf(big.getDrawable()).getCreatedFromResId());

        click(invited.findViewById(R.id.invited_copy_click));
        // The toast for the copy click is matched exactly; the clipboard read below checks the
        // copied text itself.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String copied = ((ClipboardManager) invited.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // This is a contains check, not equals, so only the invite line with its fullwidth colon
        // is pinned. The label above uses an ASCII colon and two spaces instead.
        assertTrue(copied.contains("邀请码：ZQ8888"));

        click(invited.findViewById(R.id.invited_share_click));
        ImageView poster = invited.findViewById(R.id.invited_bg_img);
        // The share click must already have put the poster bitmap into invited_bg_img, which is
        // checked before the looper is idled.
        assertNotNull(((BitmapDrawable) poster.getDrawable()).getBitmap());
        // Idling the main looper delivers the share result; its toast is matched by prefix because
        // more text may follow the exclamation mark.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败!"));
    }
}
