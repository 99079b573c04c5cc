/*
 * Robolectric tests that reach HomeBrandActivity the way a user does. open() opens the home
 * screen, taps a menu entry or a recommend tile, takes the intent that was started and builds the
 * activity from it, keeping it in screen and its list in rv. Each test checks the title and type
 * extras and waits for the list sections. It then sorts, filters by tab or scrolls to load more
 * pages, and taps a row to check the goods details it launches. Brand pages are tested from a
 * brand row and also built directly, including with no extras.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.sylara.zq.ui.activity.navigation.HomeFragmentTest.openHome;
import static com.sylara.zq.ui.activity.navigation.HomeFragmentTest.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home lists in HomeBrandActivity (#15–#20), opened from the 精选 menu and recommend row, and
 * a brand's page BrandDetailsActivity (#21).
 */
public class HomeBrandActivityTest extends ScreenTest {

    /**
     * Set by open() and read by the helpers and tests below. The brand-page test reassigns rv to
     * its own list.
     */
    private HomeBrandActivity screen;
    private RecyclerView rv;

    /** Taps home menu entry menuItem, or the recommend tile recommendId when it is not 0. */
    private void open(int menuItem, int recommendId) throws Exception {
        FragmentNavigationActivity nav = openHome();
        RecyclerView home = tabList(nav, 0);
        // Recommend tiles sit in home row 4 and the menu grid in row 1. A non-zero recommendId
        // picks the tile, and menuItem is then ignored.
        if (recommendId != 0) {
            click(row(home, 4).findViewById(recommendId));
        } else {
            RecyclerView menu = row(home, 1).findViewById(R.id.home_menu_rv);
            // findViewHolderForAdapterPosition gives null for positions not laid out, so menuItem
            // must be an entry already on screen. The tests use 0 to 2.
            click(menu.findViewHolderForAdapterPosition(menuItem).itemView);
        }
        // In Robolectric the home tap only records the intent. Building the activity from it here
        // gives it exactly the extras the home screen sent.
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(HomeBrandActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(HomeBrandActivity.class, next).setup().get();
        rv = screen.findViewById(R.id.base_body_rv);
    }

    /** The list's body section, once the first page is in. */
    private RecyclerView.Adapter<?> body(int index) throws InterruptedException {
        // Sections are added to the DelegateAdapter as replies arrive. Waiting for more than index
        // adapters makes section(rv, index) exist, so body(2) waits for at least three.
        waitFor(() -> ((DelegateAdapter) rv.getAdapter()).getAdaptersCount() > index);
        return section(rv, index);
    }

    private void assertOpened(String title, TypeEnum aType) {
        assertEquals(title, screen.getIntent().getStringExtra("title"));
        assertEquals(aType, screen.getIntent().getSerializableExtra("aType"));
        // The title must reach both the intent extra and the title bar.
        assertEquals(title, ((TextView) screen.findViewById(R.id.base_title_tex)).getText().toString());
    }

    @Test
    public void bargainListSortsByPriceAndOpensDetails() throws Exception {
        open(0, 0);
        assertOpened("聚划算", TypeEnum.HOME_BARGAIN);
        RecyclerView.Adapter<?> goods = body(2);
        assertEquals(10, goods.getItemCount());
        // Row positions count across all sections. With the sort bar at row 1, the first goods
        // item is row 2.
        assertEquals("法式碎花连衣裙女夏季新款收腰显瘦气质长裙", text(row(rv, 2), R.id.brand_rank_goods_name_tex));

        click(row(rv, 1).findViewById(R.id.home_sort_thr_click));
        // The reload after the third sort control is asynchronous, so the test waits for the new
        // first title.
        waitFor(() -> text(row(rv, 2), R.id.brand_rank_goods_name_tex).equals("南极人纯棉短袖T恤女宽松百搭"));
        click(row(rv, 2));
        assertDetails(screen, "2", "601000000002", "tao");
    }

    @Test
    public void recommendTilesOpenTmallAndBrandListsThatPageToTheirEnd() throws Exception {
        open(0, R.id.home_rcmd_top_right_click);
        assertOpened("猫超精选", TypeEnum.HOME_TMALL_MARKET);
        assertEquals(8, body(2).getItemCount());
        // Eight goods is fewer than the ten the other lists show per page, and the footer shows
        // the end text without any scrolling.
        assertEquals("没有更多数据了", footer(rv));

        open(0, R.id.home_rcmd_bottom_left_click);
        assertOpened("大牌特供", TypeEnum.HOME_BRAND_RANK);
        RecyclerView.Adapter<?> goods = body(2);
        assertEquals(10, goods.getItemCount());
        scrollToEnd(rv);
        // The second page adds five, 10 + 5 = 15, after which the footer reports the end.
        waitFor(() -> goods.getItemCount() == 15);
        waitFor(() -> footer(rv).equals("没有更多数据了"));
        // Row 16 is the last goods item. The first goods item is at row 2, so item 15 sits at 2 +
        // 14 = 16.
        click(row(rv, 16));
        assertDetails(screen, "35", "601000000035", "tao");
    }

    @Test
    public void nineYuanListFiltersByCategoryTab() throws Exception {
        open(1, 0);
        assertOpened("9块9", TypeEnum.HOME_NINE);
        RecyclerView.Adapter<?> goods = body(2);
        // Nine goods load under the default tab. Selecting 美食 at index 2 reloads the same section
        // adapter down to two.
        assertEquals(9, goods.getItemCount());

        TabLayout tabs = row(rv, 1).findViewById(R.id.nine_type_tab);
        assertEquals("美食", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        waitFor(() -> goods.getItemCount() == 2);
        click(row(rv, 2));
        assertDetails(screen, "10", "601000000010", "tao");
    }

    @Test
    public void freeGoodsListOpensDetails() throws Exception {
        open(0, R.id.home_rcmd_top_left_click);
        assertOpened("今日免单", TypeEnum.HOME_FREE_GOODS);
        // Here the goods are section 1 and the first goods item is row 1, one earlier than in the
        // sorted lists.
        assertEquals(6, body(1).getItemCount());
        click(row(rv, 1));
        assertDetails(screen, "2", "601000000002", "tao");
    }

    @Test
    public void highCommissionListPagesToItsEnd() throws Exception {
        open(0, R.id.home_rcmd_bottom_middle_click);
        assertOpened("高佣好货", TypeEnum.HOME_COMMISSION_RANK);
        RecyclerView.Adapter<?> goods = body(2);
        assertEquals(10, goods.getItemCount());
        scrollToEnd(rv);
        waitFor(() -> goods.getItemCount() == 20);
        // Two full pages give 20. The second scroll brings no third page, so the count stays 20
        // and only the footer changes.
        scrollToEnd(rv);
        waitFor(() -> footer(rv).equals("没有更多数据了"));
        assertEquals(20, goods.getItemCount());
        click(row(rv, 2));
        assertDetails(screen, "16", "601000000016", "tao");
    }

    @Test
    public void bigCouponListPagesToItsEnd() throws Exception {
        open(0, R.id.home_rcmd_bottom_right_click);
        assertOpened("大额券", TypeEnum.HOME_BIG_COUPON);
        RecyclerView.Adapter<?> goods = body(2);
        assertEquals(10, goods.getItemCount());
        scrollToEnd(rv);
        // 17 = a full page of ten plus a page of seven, and then the footer shows the end text.
        waitFor(() -> goods.getItemCount() == 17);
        waitFor(() -> footer(rv).equals("没有更多数据了"));
        click(row(rv, 2));
        assertDetails(screen, "27", "601000000027", "tao");
    }

    @Test
    public void brandLibraryOpensGoodsAndBrandPages() throws Exception {
        open(2, 0);
        assertOpened("品牌优选", TypeEnum.HOME_BRAND);
        // Five brands in section 1. A brand row carries its own goods list, and its first item
        // opens goods details.
        assertEquals(5, body(1).getItemCount());

        RecyclerView brandGoods = row(rv, 1).findViewById(R.id.home_brand_item_rv);
        click(brandGoods.findViewHolderForAdapterPosition(0).itemView);
        assertDetails(screen, "8", "601000000008", "tao");

        click(row(rv, 3));
        // A tap on row 3 must start BrandDetailsActivity with the brand's id, name and logo, the
        // extras the next test feeds in by hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b3", next.getStringExtra("brandId"));
        assertEquals("南极人", next.getStringExtra("brandName"));
        assertEquals("http://127.0.0.1:8084/img/b3.png", next.getStringExtra("brandLogo"));
    }

    @Test
    public void brandPageListsTheBrandsGoods() throws Exception {
        // Built directly with the extras a brand row sends, so the test does not depend on the
        // home flow. rv is reassigned so that footer and row read this page's list.
        BrandDetailsActivity brand = Robolectric.buildActivity(BrandDetailsActivity.class, new Intent()
                .putExtra("brandId", "b3").putExtra("brandName", "南极人")
                .putExtra("brandLogo", "http://127.0.0.1:8084/img/b3.png")).setup().get();
        rv = brand.findViewById(R.id.base_body_rv);
        // The goods section 0 is read before the reply arrives, so the test waits on its item
        // count rather than on the section count.
        RecyclerView.Adapter<?> goods = section(rv, 0);
        waitFor(() -> goods.getItemCount() > 0);
        assertEquals(4, goods.getItemCount());
        assertEquals("南极人", ((TextView) brand.findViewById(R.id.brand_details_name_tex)).getText().toString());
        assertEquals("南极人", ((TextView) brand.findViewById(R.id.base_title_tex)).getText().toString());
        assertEquals("没有更多数据了", footer(rv));
        click(row(rv, 0));
        assertDetails(brand, "2", "601000000002", "tao");
    }

    @Test
    public void brandPageWithoutABrandShowsTheRetryState() throws Exception {
        // With no extras the page must end in a state view that has a retry button, with an empty
        // goods section.
        BrandDetailsActivity brand = Robolectric.buildActivity(BrandDetailsActivity.class).setup().get();
        waitFor(() -> stateView(brand.findViewById(R.id.base_view_bg)) != null);
        assertEquals(0, section(brand.findViewById(R.id.base_body_rv), 0).getItemCount());
        assertNotNull(stateView(brand.findViewById(R.id.base_view_bg)).findViewById(R.id.state_retry));
    }

    @Test
    public void failedBigCouponListShowsTheNoDataView() throws Exception {
        // Removing the big-coupon route makes that request fail. The page must then show the 暂无数据
        // tip.
        routes().remove("/large/coupon");
        open(0, R.id.home_rcmd_bottom_right_click);
        waitFor(() -> stateView(screen.findViewById(R.id.base_view_bg)) != null);
        assertEquals("暂无数据", text(stateView(screen.findViewById(R.id.base_view_bg)), R.id.nodata_tips_tex));
    }

    @Test
    public void nineYuanCategoryTabsComeBackWhenTheListIsRebuilt() throws Exception {
        open(1, 0);
        body(2);
        // Setting the same adapter again discards the view holders, so the category row is bound
        // afresh. Its 11 tabs must come back and still filter the goods in section 2.
        rv.setAdapter(rv.getAdapter()); // the rows are made again from new holders
        TabLayout tabs = row(rv, 1).findViewById(R.id.nine_type_tab);
        assertEquals(11, tabs.getTabCount());
        tabs.getTabAt(2).select();
        waitFor(() -> section(rv, 2).getItemCount() == 2);
    }
}
