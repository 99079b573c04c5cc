/*
 * Checks a logged-in member's collection list: paging through goods collected with the same posts
 * the details screen uses, reloading when an opened goods comes back uncollected, bulk delete in
 * manage mode, and retrying refused loads. Goods are collected in order 1 to N before the screen
 * starts, so the newest, N, is shown first. The screen and list fields are set by open, or by the
 * failure test itself, and read by title.
 */
package com.sylara.zq.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.CollModel;
import com.sylara.zq.post.GoodsCollCanclePost;
import com.sylara.zq.post.GoodsCollPost;
import com.sylara.zq.postmodel.GoodsCollPostModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 53–54: the collection list and its bulk delete.
 */
public class MineCollectionActivityTest extends ScreenTest {
    private MineCollectionActivity screen;
    private RecyclerView list;

    /** Collects (or, with cancel, uncollects) a seeded goods the way the details screen does. */
    private void collect(String id, boolean cancel) throws InterruptedException {
        // Reply receives the post's answer; await waits for it, and a code other than "1" fails
        // the test with reply.msg as the message.
        Reply<CollModel> reply = new Reply<>();
        GoodsCollPostModel model = new GoodsCollPostModel();
        model.collectGoodsId = id;
        if (cancel) {
            GoodsCollCanclePost post = new GoodsCollCanclePost(RuntimeEnvironment.getApplication(), reply);
            post.postModel = model;
            post.excute(false);
        } else {
            GoodsCollPost post = new GoodsCollPost(RuntimeEnvironment.getApplication(), reply);
            post.postModel = model;
            post.excute(false);
        }
        assertEquals(reply.msg, "1", reply.await().code);
    }

    private void open(int collected) throws InterruptedException {
        logIn("13800000000");
        // Ids 1 up to collected are collected in order, so with 12 the first page of 10 runs from
        // goods 12 down to goods 3.
        for (int i = 1; i <= collected; i++) {
            collect(String.valueOf(i), false);
        }
        screen = start(MineCollectionActivity.class);
        list = screen.findViewById(R.id.base_body_rv);
        // Returns once the adapter holds any rows, that is once the first page has arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    private String title(int position) {
        return text(row(list, position), R.id.single_goods_list_name_tex);
    }

    @Test
    public void collectionPagesAndATapOpensTheGoodsThenRefreshesOnReturn() throws Exception {
        // With twelve collected, the first page shows 10, scrolling to the end loads the other 2,
        // and the footer then shows the no-more-data text.
        open(12);
        assertEquals(10, count(list));
        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
        assertEquals("没有更多数据了", footer(list));

        click(row(list, 0)); // the newest: goods 12
        Intent details = next(screen, GoodsDetailsActivity.class);
        assertEquals("12", details.getStringExtra("id"));
        assertEquals("tao", details.getStringExtra("aType"));
        // The goods is uncollected on the server before the result arrives, so the reload set off
        // by result code 1 finds 11 goods, of which the first page shows 10.
        collect("12", true); // uncollected on the details screen, which answers result 1
        shadowOf(screen).receiveResult(details, 1, null);
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void selectedGoodsAreDeletedAfterConfirming() throws Exception {
        open(3);
        // Newest first, position 2 holds goods 1, which stays unselected and must be the only row
        // left after the delete.
        String kept = title(2);
        click(screen.findViewById(R.id.base_title_right_second)); // 管理
        View delete = screen.findViewById(R.id.collection_delete_btn);
        // Manage mode shows the footer holding the delete button; rows 0 and 1 are then ticked
        // through their select controls.
        assertEquals(View.VISIBLE, screen.getFooterView().getVisibility());
        click(row(list, 0).findViewById(R.id.single_goods_select_click));
        click(row(list, 1).findViewById(R.id.single_goods_select_click));

        click(delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除么?", text(confirm.getWindow().getDecorView(), R.id.confirm_content));
        // Confirming deletes both ticked goods, leaving one row whose title must match the one
        // read before.
        click(confirm.findViewById(R.id.confirm_ok));
        waitFor(() -> count(list) == 1);
        assertEquals(kept, title(0));
    }

    /**
     * A refused first load, then a pull that brings the goods in; a refused next page is asked for
     * again by the next scroll to the end.
     */
    @Test
    public void failedLoadsAreTriedAgainByTheNextPullOrScroll() throws Exception {
        logIn("13800000000");
        for (int i = 1; i <= 12; i++) {
            collect(String.valueOf(i), false);
        }
        String me = MyAppLication.preferences.getUserId();
        MyAppLication.preferences.setUserId("-1"); // logged out: the server refuses the list
        screen = start(MineCollectionActivity.class);
        list = screen.findViewById(R.id.base_body_rv);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> stateView(root) != null);
        click(stateView(root).findViewById(R.id.state_retry));
        // The retry is tapped while the id is still refused; only after the real id is restored
        // does the pull-down bring in the first page of 10.
        MyAppLication.preferences.setUserId(me);
        ((SmartRefreshLayout) screen.findViewById(R.id.base_refresh)).autoRefresh(); // pull down
        waitFor(() -> count(list) == 10);

        // The same trick for the next page: the scroll to the end is refused, and once the id is
        // back the next scroll to the end must ask again and reach all 12.
        MyAppLication.preferences.setUserId("-1");
        scrollToEnd(list);
        waitFor(() -> stateView(root) != null);
        click(stateView(root).findViewById(R.id.state_retry));
        MyAppLication.preferences.setUserId(me);
        list.scrollBy(0, -200); // back up a little to scroll down to the end again
        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
    }
}
