/*
 * Robolectric tests of the search flow across three screens: the clipboard prompt on the home
 * screen, HomeSearchActivity with its history, hot words and suggestions, and
 * HomeSearchResultActivity for the tao and pin platforms. Tests either tap through and read the
 * next intent, or build a results screen straight from extras with results(). The
 * DelegateAdapter's section count shows what has loaded, and goods() waits on it. The history is
 * kept in MyAppLication.preferences, so later steps read what earlier searches saved. Server
 * routes are removed and put back to drive the failure and retry paths.
 */
package com.sylara.zq.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.pop.NewHomeRecommendGoodsPop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sylara.zq.ui.activity.navigation.HomeFragmentTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching: the clipboard prompt (#22), HomeSearchActivity with its history and platform tabs
 * (#23), and the Taobao and PDD results in HomeSearchResultActivity (#24).
 */
public class HomeSearchActivityTest extends ScreenTest {

    /**
     * Puts the text on the system clipboard. The tests call it before opening the home screen, and
     * the prompt then shows that text.
     */
    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
    }

    private static HomeSearchResultActivity results(Intent intent) {
        return Robolectric.buildActivity(HomeSearchResultActivity.class, intent).setup().get();
    }

    /** The clipboard prompt on screen. */
    private static Dialog prompt() {
        // Scans every dialog shown so far and returns the first prompt still showing. The test
        // fails if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NewHomeRecommendGoodsPop && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no clipboard prompt");
    }

    /** Section index of rv once the first reply has added it. */
    private static RecyclerView.Adapter<?> goods(RecyclerView rv, int index) throws InterruptedException {
        waitFor(() -> ((DelegateAdapter) rv.getAdapter()).getAdaptersCount() > index);
        return section(rv, index);
    }

    @Test
    public void clipboardPromptSearchesTheCopiedTitle() throws Exception {
        String copied = "三只松鼠每日坚果750g/30袋混合果仁";
        copy(copied);
        FragmentNavigationActivity nav = openHome();
        Dialog prompt = prompt();
        assertEquals(copied, ((TextView) prompt.findViewById(R.id.new_home_tex)).getText().toString());
        click(prompt.findViewById(R.id.new_hoe_pop_search_click));
        // Searching from the prompt closes it and empties the clipboard, as read back through
        // TexUtils.
        assertFalse(prompt.isShowing());
        assertNull(TexUtils.getClipContent(nav));

        Intent search = next(nav, HomeSearchResultActivity.class);
        // flag pop_search marks a search started from the prompt, and the copied title is passed
        // on unchanged as the search word.
        assertEquals("pop_search", search.getStringExtra("flag"));
        assertEquals(copied, search.getStringExtra("searchWord"));
        HomeSearchResultActivity result = results(search);
        RecyclerView rv = result.findViewById(R.id.base_body_rv);
        // The goods are section 0 here. A tao search built from extras puts a sort bar first and
        // its goods in section 1.
        assertEquals(1, goods(rv, 0).getItemCount());
        assertEquals(copied, text(row(rv, 0), R.id.single_goods_list_name_tex));
        click(row(rv, 0));
        assertDetails(result, "8", "601000000008", "tao");
    }

    @Test
    public void clipboardPromptCancelClearsItAndUnknownTextFindsNothing() throws Exception {
        copy("hello world");
        FragmentNavigationActivity nav = openHome();
        click(prompt().findViewById(R.id.new_home_pop_cancle_click));
        // Cancel also empties the clipboard, but it starts nothing.
        assertNull(TexUtils.getClipContent(nav));
        assertNull(shadowOf(nav).getNextStartedActivity());

        HomeSearchResultActivity result = results(new Intent().putExtra("flag", "pop_search").putExtra("searchWord", "hello world"));
        waitFor(() -> stateView(result.getWindow().getDecorView()) != null);
        // Text that matches nothing ends in a state view with no retry button. This is unlike the
        // failure state in failedSearchesRetryIntoOneList.
        assertNull(stateView(result.getWindow().getDecorView()).findViewById(R.id.state_retry));
    }

    @Test
    public void searchKeepsHistoryAndPicksThePlatform() throws Exception {
        FragmentNavigationActivity nav = openHome();
        click(nav.findViewById(R.id.home_search_click));
        Intent toSearch = next(nav, HomeSearchActivity.class);
        // The home search box opens the search screen on the tao platform.
        assertEquals("tao", toSearch.getStringExtra("flag"));
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, toSearch).setup().get();
        click(search.findViewById(R.id.base_search_title_right_click));
        // An empty box is refused with a toast, and nothing is started.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.base_search_title_search_edit)).setText("小米");
        click(search.findViewById(R.id.base_search_title_right_click));
        Intent result = next(search, HomeSearchResultActivity.class);
        assertEquals("小米", result.getStringExtra("searchWord"));
        assertEquals("tao", result.getStringExtra("aType"));
        assertTrue(search.isFinishing());
        // The history is stored as a JSON array string of the searched words.
        assertEquals("[\"小米\"]", MyAppLication.preferences.getHistory());

        // A new search screen from the same intent shows the saved 小米 in row 1. Picking tab 1
        // first makes the history tap search with aType pin.
        search = Robolectric.buildActivity(HomeSearchActivity.class, toSearch).setup().get();
        RecyclerView rv = search.findViewById(R.id.base_body_rv);
        ((TabLayout) search.findViewById(R.id.home_search_type_tab)).getTabAt(1).select();
        ViewGroup tags = row(rv, 1).findViewById(R.id.home_search_history_tags);
        click(tags.getChildAt(0));
        result = next(search, HomeSearchResultActivity.class);
        assertEquals("小米", result.getStringExtra("searchWord"));
        assertEquals("pin", result.getStringExtra("aType"));

        search = Robolectric.buildActivity(HomeSearchActivity.class, toSearch).setup().get();
        RecyclerView sections = search.findViewById(R.id.base_body_rv);
        waitFor(() -> ((DelegateAdapter) sections.getAdapter()).getAdaptersCount() == 3); // the hot words came
        // There are three sections once the hot words have come, with history among them. Deleting
        // stores an empty string and drops the history section, leaving two.
        click(row(sections, 1).findViewById(R.id.home_search_history_delete));
        assertEquals("", MyAppLication.preferences.getHistory());
        assertEquals(2, ((DelegateAdapter) sections.getAdapter()).getAdaptersCount());
    }

    /** A new user: the hot words are the best sellers, and the suggestions are titles holding the text. */
    @Test
    public void hotWordsAndServerSuggestionsLeadToResults() throws Exception {
        // With no extras and no history, only two sections appear, the second holding the hot
        // words.
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.base_body_rv);
        waitFor(() -> ((DelegateAdapter) rv.getAdapter()).getAdaptersCount() == 2);
        ViewGroup hot = row(rv, 1).findViewById(R.id.home_search_hot_tags);
        // Ten hot words, and tapping the first searches its exact text, 原木抽纸30包.
        assertEquals(10, hot.getChildCount());
        click(hot.getChildAt(0));
        HomeSearchResultActivity result = results(next(search, HomeSearchResultActivity.class));
        assertEquals("原木抽纸30包", result.getIntent().getStringExtra("searchWord"));
        assertEquals(1, goods(result.findViewById(R.id.base_body_rv), 0).getItemCount());

        search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // Typing fills a separate suggestions list and makes it visible. Exactly one title holds
        // 面膜.
        RecyclerView words = search.findViewById(R.id.home_search_words_rv);
        ((EditText) search.findViewById(R.id.base_search_title_search_edit)).setText("面膜");
        waitFor(() -> words.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, words.getVisibility());
        click(row(words, 0));
        result = results(next(search, HomeSearchResultActivity.class));
        assertEquals("玻尿酸补水面膜30片 保湿", result.getIntent().getStringExtra("searchWord"));
        assertEquals(1, goods(result.findViewById(R.id.base_body_rv), 0).getItemCount());
    }

    @Test
    public void taobaoResultsPageAndANewSortStartsAtTheFirstPage() throws Exception {
        HomeSearchResultActivity result = results(new Intent().putExtra("searchWord", "旗舰店").putExtra("aType", "tao"));
        RecyclerView rv = result.findViewById(R.id.base_body_rv);
        // Row 0 is the sort bar, so the goods are section 1.
        RecyclerView.Adapter<?> goods = goods(rv, 1);
        assertEquals(10, goods.getItemCount());
        scrollToEnd(rv);
        // 19 = the first page of ten plus a second page of nine.
        waitFor(() -> goods.getItemCount() == 19);

        // A new sort starts again at page one. The count leaves 19 and lands on 10, with a
        // different first item.
        click(row(rv, 0).findViewById(R.id.home_sort_sec_click));
        waitFor(() -> goods.getItemCount() != 19);
        assertEquals(10, goods.getItemCount());
        assertEquals("三只松鼠手撕面包1000g整箱早餐", text(row(rv, 1), R.id.double_goods_list_name));
        click(row(rv, 1));
        assertDetails(result, "9", "601000000009", "tao");
    }

    @Test
    public void pddResultsOpenPddDetailsAndTheBoxReturnsToSearch() throws Exception {
        HomeSearchResultActivity result = results(new Intent().putExtra("searchWord", "居家").putExtra("aType", "pin"));
        RecyclerView rv = result.findViewById(R.id.base_body_rv);
        assertEquals(2, goods(rv, 0).getItemCount());
        assertEquals("加厚垃圾袋100只", text(row(rv, 0), R.id.double_goods_list_name));
        click(row(rv, 0));
        // For pin goods the same goods number is passed as both ids, and the type is pin.
        assertDetails(result, "880000000004", "880000000004", "pin");

        // Tapping the search box goes back to HomeSearchActivity with the word and the platform,
        // and closes the results.
        click(result.findViewById(R.id.base_search_title_search_ll));
        Intent back = next(result, HomeSearchActivity.class);
        assertEquals("居家", back.getStringExtra("searchWord"));
        assertEquals("pin", back.getStringExtra("flag"));
        assertTrue(result.isFinishing());
    }

    /** The 佣金 sort puts the highest commission rate first; the 拼多多 tab searches the word there. */
    @Test
    public void commissionSortAndThePddTab() throws Exception {
        HomeSearchResultActivity result = results(new Intent().putExtra("searchWord", "旗舰店").putExtra("aType", "tao"));
        RecyclerView rv = result.findViewById(R.id.base_body_rv);
        assertEquals(10, goods(rv, 1).getItemCount());
        // The first goods title changes only once the sorted reply lands, so the test waits on it.
        click(row(rv, 0).findViewById(R.id.home_sort_fur_click));
        waitFor(() -> text(row(rv, 1), R.id.double_goods_list_name).equals("南极人冰丝防晒衣女长袖开衫薄款透气"));

        ((TabLayout) result.findViewById(R.id.home_search_tablayout)).getTabAt(1).select();
        // Tab 1 starts a fresh results screen for the same word with aType pin, and finishes this
        // one.
        Intent pdd = next(result, HomeSearchResultActivity.class);
        assertEquals("旗舰店", pdd.getStringExtra("searchWord"));
        assertEquals("pin", pdd.getStringExtra("aType"));
        assertTrue(result.isFinishing());
    }

    /** When both searches fail, each shows the retry state; once they answer, retry loads each list once. */
    @Test
    public void failedSearchesRetryIntoOneList() throws Exception {
        // remove returns the route, so it can be put back once both screens are in their failure
        // state.
        com.sylara.zq.server.StandInServer.Route taoSearch = routes().remove("/super/search");
        com.sylara.zq.server.StandInServer.Route pddSearch = routes().remove("/pddAllproductlist/pddAllproductlist");
        HomeSearchResultActivity tao = results(new Intent().putExtra("searchWord", "旗舰店").putExtra("aType", "tao"));
        HomeSearchResultActivity pdd = results(new Intent().putExtra("searchWord", "居家").putExtra("aType", "pin"));
        // Both screens load at once, so the routes are restored only after both show a state view.
        waitFor(() -> stateView(tao.getWindow().getDecorView()) != null && stateView(pdd.getWindow().getDecorView()) != null);
        routes().put("/super/search", taoSearch);
        routes().put("/pddAllproductlist/pddAllproductlist", pddSearch);

        click(stateView(tao.getWindow().getDecorView()).findViewById(R.id.state_retry));
        RecyclerView taoList = tao.findViewById(R.id.base_body_rv);
        // Retrying after the first failure must add the goods section once, not a second copy.
        assertEquals(10, goods(taoList, 1).getItemCount());
        assertEquals(2, ((DelegateAdapter) taoList.getAdapter()).getAdaptersCount()); // one sort bar, one list

        click(stateView(pdd.getWindow().getDecorView()).findViewById(R.id.state_retry));
        RecyclerView pddList = pdd.findViewById(R.id.base_body_rv);
        assertEquals(2, goods(pddList, 0).getItemCount());
        // Success takes the state view away.
        assertNull(stateView(pdd.getWindow().getDecorView()));

        // a failed refresh, then retry: the same list again, not a second one
        routes().remove("/pddAllproductlist/pddAllproductlist");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) pdd.findViewById(R.id.base_refresh)).autoRefresh();
        // With the route gone the refresh fails, and the retry state comes back over a list that
        // already holds goods.
        waitFor(() -> stateView(pdd.getWindow().getDecorView()) != null);
        routes().put("/pddAllproductlist/pddAllproductlist", pddSearch);
        click(stateView(pdd.getWindow().getDecorView()).findViewById(R.id.state_retry));
        String afterTap = header(pddList); // 正在刷新... while a refresh runs
        // Waits until either a second section appears or the header text changes from its value
        // right after the tap, which marks the retried refresh as settled.
        waitFor(() -> ((DelegateAdapter) pddList.getAdapter()).getAdaptersCount() == 2 || !afterTap.equals(header(pddList)));
        // Still one section with the same two goods. The retry refilled the list rather than
        // adding to it.
        assertEquals(1, ((DelegateAdapter) pddList.getAdapter()).getAdaptersCount());
        assertEquals(2, count(pddList));
    }
}
