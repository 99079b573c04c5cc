/*
 * Exercises the fans screen, whose pager holds the potential, gold and silver tabs at positions 0,
 * 1 and 2, each with its own refresh layout and list. open logs in, starts the screen, switches to
 * a tab and waits for its first rows; page resolves the view of the current tab, so it must be
 * called again after every setCurrentItem. The tests cover the counts and invite code, sorting and
 * level filters, search on each tab, a gold fan's contribution popup, SMS invites and offline
 * refreshes.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.FansModel;
import com.sylara.zq.model.MineFansListModel;
import com.sylara.zq.post.MineFansDetailsPost;
import com.sylara.zq.post.MineFansGoldPost;
import com.sylara.zq.postmodel.BasePostModel;
import com.sylara.zq.postmodel.MineFansGoldPostModel;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.view.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 49–52 (and the invite-code copy of job 45): my fans by tier. 13800000000 has 5 gold fans
 * (小鱼 with 2 fans of her own, 阿杰 the only 合伙人), 3 silver fans (果果, 阿木, 小北) and 2
 * potential fans (13800000031, 13800000032).
 */
public class MineFansActivityTest extends ScreenTest {
    private MineFansActivity screen;
    private CustomViewPager pages;

    private RecyclerView open(int tab) throws InterruptedException {
        logIn("13800000000");
        screen = start(MineFansActivity.class);
        pages = screen.findViewById(R.id.mine_fans_content_vp);
        pages.setCurrentItem(tab, false);
        RecyclerView list = page().findViewById(R.id.base_body_rv);
        waitFor(() -> count(list) > 0);
        return list;
    }

    private View page() {
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    private String name(RecyclerView list, int position) {
        return text(row(list, position), R.id.fans_info_vip_name_tex);
    }

    private void search(String keyword) {
        ((EditText) screen.findViewById(R.id.base_search_title_search_edit)).setText(keyword);
        click(screen.findViewById(R.id.base_search_title_right_click));
    }

    @Test
    public void goldFansAreCountedSortedAndFilteredByLevel() throws Exception {
        RecyclerView gold = open(1);
        // The header total is 10: the 5 gold, 3 silver and 2 potential fans together.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.mine_fans_count_tex).equals("10"));
        assertEquals("我的邀请码: ZQ8888", text(screen.getWindow().getDecorView(), R.id.mine_fans_incode_tex));
        assertEquals(5, count(gold));
        click(screen.findViewById(R.id.mine_fans_incode_copy_click));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Sorting by fans count puts first the gold fan who has two fans of her own.
        click(page().findViewById(R.id.fans_count_click)); // most fans first
        waitFor(() -> name(gold, 0).equals("小鱼"));
        click(page().findViewById(R.id.fans_screening_click));
        // Row 2 of the level filter is the partner level, which one gold fan holds.
        click(row(page().findViewById(R.id.fans_screening_rv), 2)); // 合伙人
        waitFor(() -> count(gold) == 1);
        assertEquals("阿杰", name(gold, 0));

        pages.setCurrentItem(2, false);
        RecyclerView silver = page().findViewById(R.id.base_body_rv);
        waitFor(() -> count(silver) == 3);
        String newest = name(silver, 0);
        // Oldest first reverses the three silver rows, so the name that was at the top must end up
        // at position 2.
        click(page().findViewById(R.id.fans_time_click)); // oldest first
        waitFor(() -> name(silver, 2).equals(newest));
    }

    @Test
    public void searchFiltersTheCurrentTab() throws Exception {
        RecyclerView gold = open(1);
        assertEquals(5, count(gold));
        // Search works on the tab shown: on gold it narrows five rows to one, and after the switch
        // the same box narrows silver from three to one.
        search("小鱼");
        waitFor(() -> count(gold) == 1);
        assertEquals("小鱼", name(gold, 0));

        pages.setCurrentItem(2, false);
        RecyclerView silver = page().findViewById(R.id.base_body_rv);
        waitFor(() -> count(silver) == 3);
        search("果果");
        waitFor(() -> count(silver) == 1);

        // A blank keyword is refused at once with the prompt toast.
        search(" ");
        assertEquals("请输入用户名或者手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAGoldFanShowsTheirContribution() throws Exception {
        RecyclerView gold = open(1);
        click(row(gold, 0));
        // Tapping a gold row opens a popup with that fan's name and invite id; the contribution
        // total arrives later from a details request.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View info = pop.getContentView();
        assertEquals(name(gold, 0), text(info, R.id.fans_info_name_tex));
        assertTrue(text(info, R.id.fans_info_in_code_tex).startsWith("邀请ID："));

        // The expected total comes from the gold list with time set to no, whose first member id
        // feeds the details post; memberSumTwo is the figure the popup must show.
        Reply<MineFansListModel> fans = new Reply<>();
        MineFansGoldPost list = new MineFansGoldPost(RuntimeEnvironment.getApplication(), fans);
        list.postModel = new MineFansGoldPostModel();
        list.postModel.time = "no";
        list.excute(false);
        Reply<FansModel> reply = new Reply<>();
        MineFansDetailsPost post = new MineFansDetailsPost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new BasePostModel();
        post.postModel.member_id = fans.await().data.data.get(0).memberId;
        post.excute(false);
        String total = reply.await().data.data.memberSumTwo;
        waitFor(() -> text(info, R.id.fans_info_all_price_tex).equals("¥ " + TexUtils.getPrice(total)));
    }

    @Test
    public void potentialFanIsInvitedBySms() throws Exception {
        RecyclerView potential = open(0);
        assertEquals(2, count(potential));
        View fan = row(potential, 0);
        // The phone number is the row text after its prefix; the SMS intent must address it as
        // smsto: and carry a body containing the expected text.
        String phone = text(fan, R.id.fans_potential_phone).substring("手机号:".length());
        click(fan.findViewById(R.id.fans_potential_invite));
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + phone, sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("知券"));

        // Part of a phone number is enough for search to match a potential fan.
        search("0032");
        waitFor(() -> count(potential) == 1);
        assertEquals("手机号:13800000032", text(row(potential, 0), R.id.fans_potential_phone));
    }

    /** Drags a refresh layout up past its footer and lets go, as a user does at the end of a short list. */
    private void pullUp(View refresh) {
        // The screen is laid out to 800 pixels first so the drag has room; it goes from y 600 to
        // 100, with 25 moves in 20-pixel steps from 580.
        layout(screen, 800);
        // Every event shares one timestamp; only the positions change.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 600, 0));
        for (int y = 580; y >= 100; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, 100, 0));
    }

    @Test
    public void offlineEachTabEndsItsSpinnerAndShowsTheErrorView() throws Exception {
        open(1);
        pages.setCurrentItem(2, false);
        RecyclerView silver = page().findViewById(R.id.base_body_rv);
        waitFor(() -> count(silver) == 3);
        pages.setCurrentItem(1, false);
        // Gold and silver have both loaded once before going offline, so the failed refresh and
        // load-more hit lists that already have rows.
        offline();

        SmartRefreshLayout gold = page().findViewById(R.id.base_refresh);
        gold.autoRefresh();
        // The refresh layout's first child is its header text; the spinner has ended when that
        // reads the finished text and the error view is shown.
        waitFor(() -> ((TextView) gold.getChildAt(0)).getText().toString().equals("刷新完成") && stateView(page()) != null);

        pages.setCurrentItem(2, false);
        pullUp(page().findViewById(R.id.base_refresh));
        // After the pull-up on silver, the footer must no longer show its loading text.
        waitFor(() -> stateView(page()) != null && !footer(silver).equals("正在加载..."));

        pages.setCurrentItem(0, false); // the potential fans load for the first time
        waitFor(() -> stateView(page()) != null);
    }
}
