package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylara.zq.ServerTest;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.LoginByPassPost;
import com.sylara.zq.postmodel.LoginByPassPostModel;
import com.sylara.zq.support.util.ClickUtils;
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
 * Drives real screens: starts them, clicks past the app-wide 500 ms double-click guard, reads bound
 * list rows, pulls a list up to load its next page, and destroys the screens after each test so
 * their listeners leave the app's static managers.
 */
public abstract class ScreenTest extends ServerTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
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
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        org.junit.Assert.assertTrue("not clickable: " + v, v.performClick());
    }

    /** Waits for this toast; a different one fails with its text. */
    protected static void awaitToast(String expected) throws InterruptedException {
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            org.junit.Assert.assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The laid-out row at this adapter position, scrolled into view first. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv.getRootView());
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The refresh layout's footer line, e.g. 没有更多数据了 once the last page is in. */
    protected static String footer(SmartRefreshLayout refresh) {
        return ((TextView) refresh.getChildAt(1)).getText().toString();
    }

    /** Scrolls the list to its end and drags it up, as a user asking for the next page does. */
    protected static void pullUp(SmartRefreshLayout refresh, RecyclerView rv) {
        rv.scrollBy(0, 1_000_000);
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static long lastTap;

    /**
     * Taps a view as a user would, well apart from the last tap, so the double-tap guards let it
     * through: a second on the Android clock (ClickUtils) and over 500 ms of real time
     * (FastClickListener reads System.currentTimeMillis). The toasts shown so far are forgotten.
     */
    static void click(Activity activity, int id) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastTap = System.currentTimeMillis();
        ShadowToast.reset();
        activity.findViewById(id).performClick();
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity opens, once the reply that opens it has arrived. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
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
        post.excute(false, "");
        return reply.await();
    }
}
