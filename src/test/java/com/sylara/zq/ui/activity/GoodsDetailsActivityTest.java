/*
 * Tests GoodsDetailsActivity against the shared test server: the details and their links, removed
 * goods, collecting, buying, the shop link and the promotion link for goods with aType pin. The
 * open helper starts the page with id, taobaoId and aType extras and waits until it closes or
 * shows the title, so each test starts from a loaded page. Answers from WebActivity are fed in by
 * calling onActivityResult directly. shareIntent is static so other tests can reach the share
 * screen from here.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.CollListModel;
import com.sylara.zq.model.GoodsDetailsBean;
import com.sylara.zq.post.MineCollGoodsPost;
import com.sylara.zq.postmodel.MineCollGoodsPostModel;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 25–28 and 30: the goods details page, collecting, buying and the shop link.
 */
public class GoodsDetailsActivityTest extends ScreenTest {

    static GoodsDetailsActivity open(String id, String taobaoId, String aType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("id", id).putExtra("taobaoId", taobaoId).putExtra("aType", aType);
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // Either outcome ends the wait, because unknown goods close the page instead of showing a
        // title.
        waitFor(() -> page.isFinishing() || shown(page, R.id.goods_details_title_tex) != null);
        return page;
    }

    static String text(GoodsDetailsActivity page, int id) {
        // A view that shown does not find gives a NullPointerException here.
        return ((TextView) shown(page, id)).getText().toString();
    }

    // job 25
    @Test
    public void detailsShowTheGoodsAndLeadOn() throws Exception {
        logIn("13800000000");
        GoodsDetailsActivity page = open("1", "601000000001", "tao");
        assertEquals("法式碎花连衣裙女夏季新款收腰显瘦气质长裙", text(page, R.id.goods_details_title_tex));
        // 99 after the coupon, 20% commission, half of it for a VIP
        assertEquals("购买返  ¥9.9", ((TextView) page.findViewById(R.id.goods_details_pay_tex)).getText().toString());
        assertEquals("合伙人", text(page, R.id.two));

        // A row of the double goods list opens another details page that keeps the aType.
        row(shown(page, R.id.double_goods_list_name)).performClick();
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("tao", other.getStringExtra("aType"));

        row(shown(page, R.id.goods_details_upprice_tex)).performClick();
        // The upgrade price row opens a screen with flag 3, and the home button returns to the
        // main navigation with flag 1.
        assertEquals(3, shadowOf(page).getNextStartedActivity().getIntExtra("flag", 0));
        page.findViewById(R.id.goods_details_home_click).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(FragmentNavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("flag", 0));
    }

    // job 25: goods the server no longer has
    @Test
    public void unknownGoodsCloseThePage() throws Exception {
        GoodsDetailsActivity page = open("999", "", "tao");
        assertTrue(page.isFinishing());
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }

    // job 26
    @Test
    public void collectAndUncollect() throws Exception {
        GoodsDetailsActivity page = open("2", "601000000002", "tao");
        page.findViewById(R.id.goods_details_coll_click).performClick();
        // When logged out, collecting asks for a log-in with a result instead of sending anything.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn("13800000000");
        // The same page, not restarted, collects once logIn has run.
        page.findViewById(R.id.goods_details_coll_click).performClick();
        awaitToast("收藏成功");
        assertTrue(page.findViewById(R.id.goods_details_coll_img).isSelected());
        // Result 1 is set when the collection changes, and the server's list, read by collected,
        // now holds this one goods.
        assertEquals(1, shadowOf(page).getResultCode());
        assertEquals(1, collected().size());

        page.findViewById(R.id.goods_details_coll_click).performClick();
        awaitToast("取消收藏");
        assertEquals(0, collected().size());
    }

    private java.util.List<?> collected() throws InterruptedException {
        // Reads the collection list from the server with the app's own post class and blocks until
        // the reply arrives.
        Reply<CollListModel> reply = new Reply<>();
        MineCollGoodsPost post = new MineCollGoodsPost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new MineCollGoodsPostModel();
        post.excute(false, "");
        return reply.await().data.data;
    }

    // job 27: the Baichuan stand-in has nobody signed in to Taobao and opens nothing
    @Test
    public void buyWithCoupon() throws Exception {
        logIn("13800000000");
        GoodsDetailsActivity page = open("1", "601000000001", "tao");
        shown(page, R.id.goods_details_coupon_click).performClick();
        // The authorisation is cancelled, so nothing opens.
        awaitToast("授权取消");
        assertNull(shadowOf(page).getNextStartedActivity());

        // what WebActivity answers after the authorisation: the coupon link goes to Taobao
        page.onActivityResult(2, 1, new Intent().putExtra("next", "topay"));
        // The trade callback logs asynchronously, and its first entry must report onFailure.
        waitFor(() -> !ShadowLog.getLogsForTag("MyAlibcTradeCallback").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MyAlibcTradeCallback").get(0).msg.startsWith("onFailure"));
    }

    // job 28
    @Test
    public void shopLinkNeedsTaobao() throws Exception {
        logIn("13800000000");
        GoodsDetailsActivity page = open("1", "601000000001", "tao");
        shown(page, R.id.goods_details_toshop).performClick();
        awaitToast("授权取消");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    // job 30
    @Test
    public void pddBuyOpensThePromotionLink() throws Exception {
        // The member id from logIn must appear as customParameters in the link.
        String userId = logIn("13800000000").memberId;
        GoodsDetailsActivity page = open("880000000001", "", "pin");
        assertEquals("陕西红富士苹果5斤装", text(page, R.id.goods_details_title_tex));
        shown(page, R.id.goods_details_coupon_click).performClick();
        // Without the expected package installed, the page refuses with a toast.
        assertEquals("您没有安装拼多多", ShadowToast.getTextOfLatestToast());

        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        pdd.applicationInfo = new ApplicationInfo();
        pdd.applicationInfo.packageName = pdd.packageName;
        // Registering a package under that name in the shadow PackageManager lets the second tap
        // go on.
        shadowOf(page.getPackageManager()).installPackage(pdd);
        shown(page, R.id.goods_details_coupon_click).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), web.getComponent().getClassName());
        // The link carries the goods id, a pid and the member id, and it opens in ShowWebActivity.
        assertEquals("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=880000000001"
                + "&pid=YOUR_PDD_PID&customParameters=" + userId, web.getStringExtra("web_url"));
    }

    // job 25: nobody is logged in, so the vip row shows; goods 2 has no coupon, so its coupon row goes
    @Test
    public void detailsTabBringsTheDetailsUnderTheTitleBar() throws Exception {
        GoodsDetailsActivity page = open("1", "601000000001", "tao");
        // For goods 1, the row that the 详情 tab brings under the title bar must hold
        // goods_details_show_click.
        assertTrue(rowUnderTitleAfterDetailsTab(page).findViewById(R.id.goods_details_show_click) != null);

        // couponPrice 0 is set on goods 2 by reflection in the server store's private goods list,
        // which removes its coupon row. With one row fewer above it, the details row must still
        // land under the bar.
        java.lang.reflect.Field goods = com.sylara.zq.server.Store.class.getDeclaredField("goods");
        goods.setAccessible(true);
        for (Object g : (java.util.List<?>) goods.get(server.store())) {
            if ("2".equals(((com.google.gson.JsonObject) g).get("id").getAsString())) {
                ((com.google.gson.JsonObject) g).addProperty("couponPrice", 0);
            }
        }
        page = open("2", "601000000002", "tao");
        assertNull(shown(page, R.id.goods_details_coupon_click));
        assertTrue(rowUnderTitleAfterDetailsTab(page).findViewById(R.id.goods_details_show_click) != null);
    }

    /** Scrolls a little so the title bar and its tabs show, taps 详情, and gives the first row that starts below the bar. */
    private static android.view.View rowUnderTitleAfterDetailsTab(GoodsDetailsActivity page) {
        android.support.v7.widget.RecyclerView rv = page.findViewById(R.id.base_body_rv);
        // The page is laid out at 800 pixels and scrolled 300 pixels so the title bar shows. After
        // the tab tap it is laid out again, so the positions read below are the settled ones.
        layout(page, 800);
        rv.scrollBy(0, 300);
        click(page.findViewById(R.id.goods_details_title_two));
        layout(page, 800);
        int titleHeight = page.findViewById(R.id.goods_details_title).getHeight();
        android.view.View first = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.View child = rv.getChildAt(i);
            // Rows with no adapter position are skipped. Among the rest, the one with the smallest
            // top at or below the bar's height is the first that starts under the bar.
            if (rv.getChildAdapterPosition(child) >= 0 && child.getTop() >= titleHeight && (first == null || child.getTop() < first.getTop())) {
                first = child;
            }
        }
        return first;
    }

    // job 31 is reached from here: WebActivity answers next=toshare
    static Intent shareIntent() throws Exception {
        GoodsDetailsActivity page = open("1", "601000000001", "tao");
        // Request code 2 with next=toshare gives the answer WebActivity would send, and the page
        // then opens GoodsShareActivity asynchronously.
        page.onActivityResult(2, 1, new Intent().putExtra("next", "toshare"));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("goods_details", share.getStringExtra("flag"));
        assertEquals("法式碎花连衣裙女夏季新款收腰显瘦气质长裙", ((GoodsDetailsBean) share.getSerializableExtra("info")).title);
        // The tao extra must start with the fullwidth yen sign, and code must start with the short
        // click link prefix checked on the next line.
        assertTrue(share.getStringExtra("tao").startsWith("￥"));
        assertTrue(share.getStringExtra("code").startsWith("https://s.click.taobao.com/"));
        return share;
    }
}
