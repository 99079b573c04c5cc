/*
 * Starts the pin goods channel and its themed list screens straight from intents, then checks
 * their titles, tabs, loaded rows and sort order, and the intents that their rows, menu and search
 * open. Each test builds screens with Robolectric and waits for the server's replies with waitFor.
 * Rows are read through ScreenTest's all, texts and row helpers, which lay the window out tall so
 * every row is bound. The channel's pages come from the RankVPAdapter behind the ViewPager, so a
 * page's view is read only after that adapter is in place and the page's rows have arrived. The
 * last test takes the network away and checks that a pull-to-refresh on each loaded page still
 * ends.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.support.view.CustomTabLayout;
import com.sylara.zq.ui.adapter.RankVPAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 33 and 34: the PDD channel and its themed lists. Nothing in the app opens them, so they are
 * started directly, as PinRecommendFragment's menu does for the lists.
 */
public class PinActivityTest extends ScreenTest {

    /**
     * A goods row in both the channel and the themed lists is expected to carry the goods id under
     * "id" and "pin" under "aType" to GoodsDetailsActivity.
     */
    private static void assertOpensPddDetails(Intent details, String goodsId) {
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(goodsId, details.getStringExtra("id"));
        assertEquals("pin", details.getStringExtra("aType"));
    }

    // job 33
    @Test
    public void pddChannel() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist for the
        // lookups below; the offline test starts it with the same goodsType extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class).putExtra("goodsType", "pin");
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, intent).setup().get();
        TextView title = pin.findViewById(R.id.base_title_tex);
        assertEquals("拼多多", title.getText().toString());
        assertEquals(0xFF333333, title.getCurrentTextColor()); // dark on the white bar
        ViewPager pages = pin.findViewById(R.id.pin_viewpager);
        // Page titles and page items are read only after this wait sees the pager's adapter in
        // place.
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(Arrays.asList("精选", "食品", "日用", "服饰"), Arrays.asList(
                pages.getAdapter().getPageTitle(0), pages.getAdapter().getPageTitle(1), pages.getAdapter().getPageTitle(2), pages.getAdapter().getPageTitle(3)));
        // getItem(0) is the fragment of the first page; only its view is searched, so rows of
        // other laid-out pages are not counted.
        View picks = ((RankVPAdapter) pages.getAdapter()).getItem(0).getView();
        // texts() lays the window out 12000 px tall on each poll, so all eight names are bound,
        // even those below a phone-sized screen.
        waitFor(() -> texts(pin, picks, R.id.single_goods_list_name_tex).size() == 8);

        // row() climbs from the first name to the list row that holds it, so the click reaches the
        // row's own listener.
        row(all(pin, picks, R.id.single_goods_list_name_tex).get(0)).performClick();
        assertOpensPddDetails(shadowOf(pin).getNextStartedActivity(), "880000000001");
        // The second menu entry opens a themed list, passing the title and the TypeEnum constant
        // that openList below also passes.
        row(all(pin, picks, R.id.pin_menu_tex).get(1)).performClick();
        Intent list = shadowOf(pin).getNextStartedActivity();
        assertEquals(PinGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("今日爆款", list.getStringExtra("title"));
        assertEquals(TypeEnum.HOME_PINDUODUO_BAOKUAN, list.getSerializableExtra("aType"));
        // The search entry starts its screen with flag "pin"; the started class is not checked
        // here.
        pin.findViewById(R.id.pin_search_click).performClick();
        assertEquals("pin", shadowOf(pin).getNextStartedActivity().getStringExtra("flag"));

        ((CustomTabLayout) pin.findViewById(R.id.pin_tabview)).getTabAt(1).select();
        // After the second tab is selected, that page's own view is searched; it lists three
        // goods, and its first row opens goods 880000000001 too.
        View food = ((RankVPAdapter) pages.getAdapter()).getItem(1).getView();
        waitFor(() -> texts(pin, food, R.id.single_goods_list_name_tex).size() == 3);
        // ScreenTest.click moves the Android clock on by a second and asserts that performClick
        // reports a handled click.
        click(row(all(pin, food, R.id.single_goods_list_name_tex).get(0)));
        assertOpensPddDetails(shadowOf(pin).getNextStartedActivity(), "880000000001");
    }

    /**
     * Starts a themed list as the channel's menu does, with the shown title and the TypeEnum under
     * "aType"; the two types below bring different goods.
     */
    private static PinGoodsListActivity openList(String title, TypeEnum type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinGoodsListActivity.class)
                .putExtra("title", title).putExtra("aType", type);
        return Robolectric.buildActivity(PinGoodsListActivity.class, intent).setup().get();
    }

    /**
     * Each call lays the window out tall again, so the names reflect the list's current rows after
     * a sort.
     */
    private static List<String> names(PinGoodsListActivity list) {
        return texts(list, list.findViewById(R.id.base_body_rv), R.id.brand_rank_goods_name_tex);
    }

    // job 34
    @Test
    public void themedListsSortAndOpenDetails() throws Exception {
        PinGoodsListActivity hot = openList("今日爆款", TypeEnum.HOME_PINDUODUO_BAOKUAN);
        waitFor(() -> names(hot).size() == 3);
        assertEquals(Arrays.asList("陕西红富士苹果5斤装", "加厚垃圾袋100只", "纯棉袜子男女10双装"), names(hot));
        // The first home_sort_thr_click is the price sort; because the sorted rows arrive
        // asynchronously, the test waits for the cheapest name to lead before checking the whole
        // order.
        all(hot, R.id.home_sort_thr_click).get(0).performClick(); // 价格
        waitFor(() -> names(hot).get(0).equals("加厚垃圾袋100只"));
        assertEquals(Arrays.asList("加厚垃圾袋100只", "纯棉袜子男女10双装", "陕西红富士苹果5斤装"), names(hot));

        // After the sort, the first row is 加厚垃圾袋100只, and its click opens goods 880000000004.
        row(all(hot, R.id.brand_rank_goods_name_tex).get(0)).performClick();
        assertOpensPddDetails(shadowOf(hot).getNextStartedActivity(), "880000000004");

        // A list of another type holds its own three goods in its own order.
        PinGoodsListActivity cheap = openList("1.9包邮", TypeEnum.HOME_PINDUODUO_YIKUAIJIU);
        waitFor(() -> names(cheap).size() == 3);
        assertEquals(Arrays.asList("手工红糖姜茶10包", "加厚垃圾袋100只", "厨房抹布不沾油5条"), names(cheap));
    }

    /** Refreshes the list on page i offline and waits for the refresh to end. */
    private static void refreshOffline(ViewPager pages, int i) throws InterruptedException {
        // The refresh layout is looked up inside page i's fragment view, not in the whole window.
        SmartRefreshLayout refresh = ((RankVPAdapter) pages.getAdapter()).getItem(i).getView().findViewById(R.id.base_refresh);
        // Toasts are cleared first, so the check below sees this refresh's toast and not one left
        // from the page before.
        ShadowToast.reset();
        refresh.autoRefresh();
        // The header's first child reads 刷新完成 once the refresh has finished, even though the load
        // failed.
        waitFor(() -> ((TextView) refresh.getChildAt(0)).getText().toString().equals("刷新完成"));
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both pages are loaded online first so each has rows, then each is refreshed offline, food
     * page first, and each refresh must still end with its error toast.
     */
    @Test
    public void offlineRefreshEndsWithItsError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class).putExtra("goodsType", "pin");
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, intent).setup().get();
        ViewPager pages = pin.findViewById(R.id.pin_viewpager);
        waitFor(() -> pages.getAdapter() != null);
        View picks = ((RankVPAdapter) pages.getAdapter()).getItem(0).getView();
        waitFor(() -> texts(pin, picks, R.id.single_goods_list_name_tex).size() == 8);
        ((CustomTabLayout) pin.findViewById(R.id.pin_tabview)).getTabAt(1).select();
        View food = ((RankVPAdapter) pages.getAdapter()).getItem(1).getView();
        waitFor(() -> texts(pin, food, R.id.single_goods_list_name_tex).size() == 3);

        // From here the app finds no active network.
        offline();
        refreshOffline(pages, 1);
        refreshOffline(pages, 0);
    }
}
