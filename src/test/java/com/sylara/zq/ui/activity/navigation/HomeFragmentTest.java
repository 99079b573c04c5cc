/*
 * Tests the home screen inside FragmentNavigationActivity: the 精选 feed's paging, header shrink and
 * details link, a category tab's sub-category and sort filters, banner taps that lead to log-in,
 * Taobao authorisation or the tutorial, and the marquee. openHome waits for the home pager's
 * adapter; tabList selects a tab and waits until its vlayout DelegateAdapter has the goods section
 * with rows. Tests then reach sections by index through section() and rows through row().
 * tapBanner and marquee reach into the banner's inner ViewPager and a private field of the marquee
 * view to act and read as a user would.
 */
package com.sylara.zq.ui.activity.navigation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.MarqueeBean;
import com.sylara.zq.post.VipLevelUpPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.support.view.BaseAutoScrollTextView;
import com.sylara.zq.support.view.CustomViewPager;
import com.sylara.zq.support.view.MyScrollView;
import com.sylara.zq.support.view.VerticalLampView;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.MineCourseActivity;
import com.sylara.zq.ui.activity.ScreenTest;
import com.sylara.zq.ui.adapter.RankVPAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page: the 精选 feed (#11), a category tab (#12), the banner's Taobao pages (#13) and the
 * tutorial (#14). openHome and tabList open the home lists for the other home screens' tests.
 */
public class HomeFragmentTest extends ScreenTest {

    /** Starts the main navigation on the Home tab and waits for its tabs. */
    public static FragmentNavigationActivity openHome() throws InterruptedException {
        FragmentNavigationActivity nav = Robolectric.buildActivity(FragmentNavigationActivity.class).setup().get();
        CustomViewPager vp = nav.findViewById(R.id.home_vp);
        // Every tab lookup needs the pager's adapter, which is not yet in place when setup()
        // returns.
        waitFor(() -> vp.getAdapter() != null);
        return nav;
    }

    /** The list of home tab i (0 = 精选), once its first page of goods has arrived. */
    public static RecyclerView tabList(FragmentNavigationActivity nav, int i) throws InterruptedException {
        CustomViewPager vp = nav.findViewById(R.id.home_vp);
        // false skips the smooth scroll, and idling the looper lets the pager create the page's
        // fragment before its view is read.
        vp.setCurrentItem(i, false);
        ShadowLooper.idleMainLooper();
        RecyclerView rv = ((RankVPAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.base_body_rv);
        // The goods are section 6 of the 精选 list and section 2 of a category list; the wait ends
        // once that section exists and holds rows, which means the first page has arrived.
        int goods = i == 0 ? 6 : 2;
        waitFor(() -> ((DelegateAdapter) rv.getAdapter()).getAdaptersCount() > goods && section(rv, goods).getItemCount() > 0);
        return rv;
    }

    /** Shows page k of an MZBannerView, taps it and runs what the tap posted. */
    private static void tapBanner(View row, int bannerId, int k, int pages) throws Exception {
        // The banner's first child is its looping ViewPager, so the position is aligned to a
        // multiple of pages before adding k: with current 502 and 5 pages, 502 - 2 + k shows
        // banner k.
        ViewPager pager = (ViewPager) ((ViewGroup) row.findViewById(bannerId)).getChildAt(0);
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current - current % pages + k, false);
        // Twenty milliseconds of looper time let the pager settle after the jump.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View shown = null;
        // Several pages are attached at once; the one whose left edge is nearest the pager's
        // scroll position is the one on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (shown == null || Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(shown.getLeft() - pager.getScrollX())) {
                shown = page;
            }
        }
        // The tap posts its work, so the main looper is idled to run it before the caller checks
        // what was started.
        click(shown);
        ShadowLooper.idleMainLooper();
    }

    private static String startedClass(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which the banner test uses to show that a tap
        // opened no screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void selectFeedPagesToItsEndAndOpensDetails() throws Exception {
        FragmentNavigationActivity nav = openHome();
        RecyclerView rv = tabList(nav, 0);
        RecyclerView.Adapter<?> goods = section(rv, 6);
        assertEquals(10, goods.getItemCount());
        // Row 1 holds a menu grid whose own list has ten entries.
        assertEquals(10, ((RecyclerView) row(rv, 1).findViewById(R.id.home_menu_rv)).getAdapter().getItemCount());

        View title = nav.findViewById(R.id.home_title_top);
        int fullHeight = title.getLayoutParams().height;
        // Scrolling the feed 40 px shrinks the title bar by half that, 20 px, and hides the logo.
        rv.scrollBy(0, 40);
        assertEquals(fullHeight - 20, title.getLayoutParams().height);
        assertEquals(View.GONE, nav.findViewById(R.id.home_logo_tex).getVisibility());

        // Each scroll to the end loads one more page: 10 becomes 20, then 30, then 36, so the last
        // page holds six goods.
        for (int loaded : new int[]{20, 30, 36}) {
            scrollToEnd(rv);
            waitFor(() -> goods.getItemCount() == loaded);
        }
        scrollToEnd(rv);
        // The wait ends on either the no-more footer or a state view; the next line then rules out
        // the error view, so a failed load fails the assertion instead of the wait.
        waitFor(() -> footer(rv).equals("没有更多数据了") || stateView((View) rv.getParent().getParent()) != null);
        assertNull(stateView((View) rv.getParent().getParent()));
        assertEquals(36, goods.getItemCount());

        // Row 7 opens details for goods 2 with its Taobao id and aType "tao".
        click(row(rv, 7));
        assertDetails(nav, "2", "601000000002", "tao");
    }

    @Test
    public void categoryTabFiltersBySubCategoryAndSort() throws Exception {
        FragmentNavigationActivity nav = openHome();
        RecyclerView rv = tabList(nav, 1);
        RecyclerView.Adapter<?> goods = section(rv, 2);
        // In a category tab, section 0 holds four sub-categories and section 2 holds the goods,
        // seven at first.
        assertEquals(4, section(rv, 0).getItemCount());
        assertEquals(7, goods.getItemCount());

        // The second sort control sits in row 4; once the sorted page is in, row 5, the first
        // goods row, shows the sun jacket.
        click(row(rv, 4).findViewById(R.id.home_sort_sec_click));
        waitFor(() -> text(row(rv, 5), R.id.double_goods_list_name).equals("南极人冰丝防晒衣女长袖开衫薄款透气"));

        // Tapping row 1 picks the second sub-category, which cuts the goods to three.
        click(row(rv, 1));
        waitFor(() -> goods.getItemCount() == 3);
        assertEquals("基础款纯色打底背心女2件装", text(row(rv, 5), R.id.double_goods_list_name));

        // All three fit on one page, so scrolling to the end must reach no-more data with no error
        // view and the same count.
        scrollToEnd(rv);
        waitFor(() -> footer(rv).equals("没有更多数据了") || stateView((View) rv.getParent().getParent()) != null);
        assertNull(stateView((View) rv.getParent().getParent()));
        assertEquals(3, goods.getItemCount());

        click(row(rv, 5));
        assertDetails(nav, "7", "601000000007", "tao");
    }

    @Test
    public void bannerTaobaoPagesNeedTheAppLoginThenTheTaobaoLogin() throws Exception {
        FragmentNavigationActivity nav = openHome();
        RecyclerView rv = tabList(nav, 0);
        // Logged out, banner 0 of 5 opens LoginActivity.
        tapBanner(row(rv, 0), R.id.home_fount_banner, 0, 5);
        assertEquals(LoginActivity.class.getName(), startedClass(nav));

        logIn("13800000000");
        // Logged in, banner 1 tries the Taobao login, which fails here; the app toasts 授权取消 joined
        // to the failure message and starts nothing.
        tapBanner(row(rv, 0), R.id.home_fount_banner, 1, 5);
        assertEquals("授权取消Taobao login is not available on this device", ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(nav));
    }

    @Test
    public void tutorialFromBannerAndAdvertFadesInItsTitle() throws Exception {
        FragmentNavigationActivity nav = openHome();
        RecyclerView rv = tabList(nav, 0);
        // Banner 4 of 5 and the advert banner's second page both open the tutorial.
        tapBanner(row(rv, 0), R.id.home_fount_banner, 4, 5);
        Intent toCourse = shadowOf(nav).getNextStartedActivity();
        assertEquals(MineCourseActivity.class.getName(), toCourse.getComponent().getClassName());
        tapBanner(row(rv, 3), R.id.home_ad_view_banner, 1, 2);
        assertEquals(MineCourseActivity.class.getName(), startedClass(nav));

        MineCourseActivity course = Robolectric.buildActivity(MineCourseActivity.class, toCourse).setup().get();
        View title = course.findViewById(R.id.base_title);
        MyScrollView page = course.findViewById(R.id.tutorial_sv);
        // The title fades in with the scroll: transparent at 0, alpha 0.2 at 51 px and fully shown
        // by 400 px.
        assertEquals(0f, title.getAlpha(), 0.001f);
        page.scrollTo(0, 51);
        assertEquals(0.2f, title.getAlpha(), 0.001f);
        page.scrollTo(0, 400);
        assertEquals(1f, title.getAlpha(), 0.001f);
    }

    @Test
    public void marqueeComesBackWhenTheListIsRebuilt() throws Exception {
        FragmentNavigationActivity nav = openHome();
        RecyclerView rv = tabList(nav, 0);
        String first = marqueeText(row(rv, 2));
        assertTrue(first.startsWith("用户"));
        // After the reset, row 2 is bound from a new holder, and it must show the same marquee
        // line as before.
        rv.setAdapter(rv.getAdapter()); // the rows are made again from new holders
        assertEquals(first, marqueeText(row(rv, 2)));
    }

    private static String marqueeText(View row) {
        // The TextSwitcher shows its line in its current child view.
        return ((TextView) ((TextSwitcher) row.findViewById(R.id.home_marquee)).getCurrentView()).getText().toString();
    }

    /** The lines the 精选 marquee cycles through. */
    private static List<String> marquee(RecyclerView rv) throws Exception {
        VerticalLampView lamp = row(rv, 2).findViewById(R.id.home_marquee);
        // The lines live in BaseAutoScrollTextView's private data field as MarqueeBean items,
        // which are read by reflection.
        Field data = BaseAutoScrollTextView.class.getDeclaredField("data");
        data.setAccessible(true);
        List<String> lines = new ArrayList<>();
        for (Object line : (List<?>) data.get(lamp)) {
            lines.add(((MarqueeBean) line).marqueeInfo);
        }
        return lines;
    }

    @Test
    public void selectFeedRetriesAFailedPageAndRefreshShowsTheNewMarquee() throws Exception {
        logIn("13800000000");
        FragmentNavigationActivity nav = openHome();
        RecyclerView rv = tabList(nav, 0);
        RecyclerView.Adapter<?> goods = section(rv, 6);
        View page = (View) rv.getParent().getParent();

        // One load-more fails offline first; the helper scrolls back a little, so the end scrolls
        // that follow ask again and still bring 20, 30 and 36.
        loadMoreFailsOffline(rv, page);
        for (int loaded : new int[]{20, 30, 36}) {
            scrollToEnd(rv);
            waitFor(() -> goods.getItemCount() == loaded);
        }

        // The level-up raises what the member's recent orders earn, which the marquee shows.
        List<String> before = marquee(rv);
        Reply<DataModel> levelUp = new Reply<>();
        VipLevelUpPost post = new VipLevelUpPost(RuntimeEnvironment.getApplication(), levelUp);
        post.postModel = new BasePostModel();
        post.excute(false);
        // The level-up is posted directly and must answer code "1" before the refresh.
        assertEquals("1", levelUp.await().code);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) rv.getParent()).autoRefresh();
        // A pull refresh reloads from the first page, so it ends with the header 刷新完成 and ten
        // goods; the marquee lines must then differ from those read before.
        waitFor(() -> header(rv).equals("刷新完成") && goods.getItemCount() == 10);
        assertNotEquals(before, marquee(rv));
    }
}
