package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.ServerTest;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.LoginByPassPost;
import com.sylara.zq.postmodel.LoginByPassPostModel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives real screens: starts them, clicks past the app-wide 500 ms double-click guard, finds list
 * rows and shown views (laying the window out by hand), scrolls a list to its end to load its next
 * page, and destroys the screens after each test so their listeners leave the app's static managers.
 * The tests of every screen share these helpers.
 */
public abstract class ScreenTest extends ServerTest {
    /**
     * Controllers of the screens opened through launch, in start order. Screens built directly
     * with Robolectric.buildActivity are not here.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Closes the last-opened screens first. Screens a test already destroyed are skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> c = screens.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** The intent the screen started last, which must open the given class. */
    protected static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void click(View v) {
        // One second on the Android clock gets past the 500 ms double-click guard. The assert
        // fails when performClick returns false, i.e. no click listener ran.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        org.junit.Assert.assertTrue("not clickable: " + v, v.performClick());
    }

    /** Waits for this toast; a different one fails with its text. */
    protected static void awaitToast(String expected) throws InterruptedException {
        // waitFor throws an AssertionError on timeout.
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout, this compares again so the failure shows the toast that did appear.
            org.junit.Assert.assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The laid-out row at this adapter position, scrolled into view first. */
    protected static View row(RecyclerView rv, int position) {
        // Scrolling alone binds nothing here. The window and the list are laid out by hand so a
        // holder exists at position.
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        layout(root, root.getWidth(), root.getHeight());
        layout(rv, rv.getWidth(), rv.getHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The list row (the child of a RecyclerView) that holds view. */
    protected static View row(View view) {
        // A view that is not inside a RecyclerView walks past the root and ends in an exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The vlayout section at index i of a list. */
    protected static RecyclerView.Adapter<?> section(RecyclerView rv, int i) {
        // The index counts the DelegateAdapter's sections, not rows. The list's adapter must be a
        // DelegateAdapter.
        return ((DelegateAdapter) rv.getAdapter()).findAdapterByIndex(i);
    }

    /** Lays the window out 480 px wide and height px tall; a tall window makes a list bind every row. */
    protected static void layout(Activity activity, int height) {
        layout(activity.getWindow().getDecorView(), 480, height);
    }

    private static void layout(View v, int width, int height) {
        // EXACTLY specs force the given size whatever the layout params ask. The view keeps its
        // current left and top.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + width, v.getTop() + height);
    }

    /** The shown views with this id, in layout order, after a tall layout. */
    protected static List<View> all(Activity activity, int id) {
        return all(activity, activity.getWindow().getDecorView(), id);
    }

    /** The shown views with this id under root (a part of the activity's window), after a tall layout. */
    protected static List<View> all(Activity activity, View root, int id) {
        // 12000 px is tall enough for lists to bind every row before the search.
        layout(activity, 12000);
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE parts are left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The first shown view with this id, or null. */
    protected static View shown(Activity activity, int id) {
        List<View> views = all(activity, id);
        return views.isEmpty() ? null : views.get(0);
    }

    /** The texts of the shown TextViews with this id under root. */
    protected static List<String> texts(Activity activity, View root, int id) {
        List<String> out = new ArrayList<>();
        for (View view : all(activity, root, id)) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    /**
     * Scrolls the list to its end in a window of phone height, as a user does to load the next page;
     * the refresh layout around it then asks for that page.
     */
    protected static void scrollToEnd(RecyclerView list) {
        // At 800 px the list has an end to scroll to. After the 12000 px layout everything fits
        // and canScrollVertically(1) stays false.
        layout(list.getRootView(), 480, 800);
        // At most 100 steps of 2000 px, so a list that keeps growing cannot keep the loop running.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 2000);
        }
        // Runs what the scroll posted, such as the load-more request.
        ShadowLooper.idleMainLooper();
    }

    /** The footer line of the refresh layout around the list, e.g. 没有更多数据了 once the last page is in. */
    protected static String footer(RecyclerView list) {
        // Relies on the list's parent being the refresh layout, with the header as child 0 and the
        // footer as child 1.
        return ((TextView) ((ViewGroup) list.getParent()).getChildAt(1)).getText().toString();
    }

    /** The header line of the refresh layout around the list, e.g. 刷新完成 once a refresh has ended. */
    protected static String header(RecyclerView list) {
        return ((TextView) ((ViewGroup) list.getParent()).getChildAt(0)).getText().toString();
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the network away, so that the app's requests fail at once with 无网络连接; returns the one it had. */
    protected static NetworkInfo offline() {
        NetworkInfo had = network().getActiveNetworkInfo();
        // A null active network is how the app sees no connection. The old value is returned so a
        // caller can restore it.
        shadowOf(network()).setActiveNetworkInfo(null);
        return had;
    }

    /**
     * A load-more at the end of the list fails offline and shows the error view in page; back online,
     * the list is scrolled back a little, so that the next scroll to the end asks again.
     */
    protected static void loadMoreFailsOffline(RecyclerView list, View page) throws InterruptedException {
        NetworkInfo had = offline();
        scrollToEnd(list);
        // Waits for the load-more to end as well, not only for the error view, before the network
        // comes back.
        waitFor(() -> stateView(page) != null && !footer(list).equals("正在加载..."));
        shadowOf(network()).setActiveNetworkInfo(had);
        // Moving off the end is what lets the next scrollToEnd start another load.
        list.scrollBy(0, -200); // the user pulls up again
    }

    /**
     * Opens the screen with its list refused (logged out), which toasts 请先登录, and pulls once more
     * while refused; logged in again, the next pull must start, as the refused one has ended, and
     * bring in this many rows.
     */
    protected RecyclerView refusedThenPulled(Class<? extends Activity> screenClass, int rows) throws InterruptedException {
        // Logs in first to get a real user id to restore later. "-1" then makes the server refuse.
        logIn("13800000000");
        String me = MyAppLication.preferences.getUserId();
        MyAppLication.preferences.setUserId("-1"); // logged out: the server refuses the list
        Activity screen = start(screenClass);
        RecyclerView list = screen.findViewById(R.id.base_body_rv);
        SmartRefreshLayout refresh = screen.findViewById(R.id.base_refresh);
        awaitToast("请先登录");
        // Forgets the toast from opening, so the next wait is for the one the pull causes.
        ShadowToast.reset();
        refresh.autoRefresh(); // pull down
        awaitToast("请先登录");

        MyAppLication.preferences.setUserId(me);
        // autoRefresh returns false while a refresh is still running. True here means the refused
        // one has ended.
        org.junit.Assert.assertTrue("the failed refresh has not ended", refresh.autoRefresh());
        waitFor(() -> count(list) == rows);
        return list;
    }

    /** The screen's no-data or error view, or null while the content shows. */
    protected static View stateView(View root) {
        ViewGroup state = root.findViewById(R.id.base_state_view);
        // Null when the state view is hidden or has no child.
        return state.getVisibility() == View.VISIBLE && state.getChildCount() > 0 ? state.getChildAt(0) : null;
    }

    /** Asserts that the next screen started from activity is Details for goods id, with aType. */
    protected static void assertDetails(Activity activity, String id, String taobaoId, String aType) {
        Intent details = next(activity, GoodsDetailsActivity.class);
        org.junit.Assert.assertEquals(id, details.getStringExtra("id"));
        org.junit.Assert.assertEquals(taobaoId, details.getStringExtra("taobaoId"));
        org.junit.Assert.assertEquals(aType, details.getStringExtra("aType"));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Static so the spacing holds across screens and across tests in the same JVM.
     */
    private static long lastTap;

    /**
     * Taps a view as a user would, well apart from the last tap, so the double-tap guards let it
     * through: a second on the Android clock (ClickUtils) and over 500 ms of real time
     * (FastClickListener reads System.currentTimeMillis). The toasts shown so far are forgotten.
     */
    static void click(Activity activity, int id) throws InterruptedException {
        // Advances the Android clock a second for ClickUtils and runs pending main-thread work.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Keeps at least 600 ms of real time between taps. A tap 250 ms after the last one sleeps
        // 350 ms.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastTap = System.currentTimeMillis();
        // After the reset, toasts seen later come from this tap or after it.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
    }

    /** The next screen the activity opens, once the reply that opens it has arrived. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Peeks first, so the intent is taken only once it exists.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The server's answer to a password log-in. */
    static Reply<UserModel> passwordLogIn(String phone, String password) throws InterruptedException {
        Reply<UserModel> reply = new Reply<>();
        LoginByPassPost post = new LoginByPassPost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new LoginByPassPostModel();
        post.postModel.menberPhone = phone;
        post.postModel.memberNumber = password;
        // Sends the log-in straight to the server, with no screen. reply.await() blocks until the
        // answer comes.
        post.excute(false, "");
        return reply.await();
    }
}
