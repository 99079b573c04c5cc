/*
 * Robolectric tests of the goods share screen. Each test logs in, then builds the screen from the
 * share intent that GoodsDetailsActivityTest supplies and taps its controls. One test reads the
 * system clipboard back through clip() to check both the copied share text and the copied tao
 * code. The other checks that tapping share ends in a toast starting with 分享失败!.
 */
package com.sylara.zq.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 31: the goods share screen, reached from the details page with next=toshare.
 */
public class GoodsShareActivityTest extends ScreenTest {

    /**
     * Logs in first, because the test expects the invite line to read ZQ8888 for this phone.
     * setup() then runs the activity through its start-up calls before it is returned.
     */
    private GoodsShareActivity open() throws Exception {
        logIn("13800000000");
        return Robolectric.buildActivity(GoodsShareActivity.class, GoodsDetailsActivityTest.shareIntent()).setup().get();
    }

    /**
     * Reads the first item of the primary clip as text. It fails if nothing has been copied yet,
     * so call it only after a copy tap.
     */
    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copiesTheTextAndTheTaokouling() throws Exception {
        GoodsShareActivity page = open();
        assertEquals("【邀请码】 ZQ8888", ((TextView) shown(page, R.id.moments_price_yaoqingma_tex)).getText().toString());
        // the invite line is left out
        shown(page, R.id.moments_price_yaoqing_click).performClick();
        page.findViewById(R.id.goods_share_copy_click).performClick();
        assertEquals("文案复制成功", ShadowToast.getTextOfLatestToast());
        // Only the start of the copied text is checked, since the text goes on past the download
        // line. The earlier tap keeps 【邀请码】 out of it, as the next assertion proves.
        assertTrue(clip().startsWith("法式碎花连衣裙女夏季新款收腰显瘦气质长裙\n【在售价】 129元\n【券后价】 99元\n【下载知券APP】 再省9.9元\n"));
        assertFalse(clip().contains("【邀请码】"));

        // The expected text is built from the intent's tao extra, so it follows whatever the share
        // intent carries. The copy swaps each ￥ for ¢ and wraps the code in fixed lead and tail
        // text.
        String tao = page.getIntent().getStringExtra("tao");
        shown(page, R.id.moments_price_taokouling_copy).performClick();
        assertEquals("淘口令复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("长按復至" + tao.replace("￥", "¢") + "，\n进入【Tao宝】即可抢购", clip());
    }

    @Test
    public void sharingFailsWithoutWeChat() throws Exception {
        GoodsShareActivity page = open();
        shown(page, R.id.moments_img_ll);
        page.findViewById(R.id.goods_share_share_click).performClick();
        // The failure toast comes asynchronously, so it is polled. String.valueOf turns a missing
        // toast into "null", so startsWith never throws while waiting.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败!"));
    }
}
