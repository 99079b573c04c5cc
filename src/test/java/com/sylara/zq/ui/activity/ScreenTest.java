package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sylara.zq.ServerTest;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.LoginByPassPost;
import com.sylara.zq.postmodel.LoginByPassPostModel;
import com.sylara.zq.support.util.ClickUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the account screens: typing, tapping as a user would (a second apart), toasts and the
 * screens they open.
 */
public abstract class ScreenTest extends ServerTest {

    /**
     * ClickUtils keeps the time of the last tap in a singleton that outlives a test, while the
     * fake clock starts again at 100 ms, so each test begins with a fresh one.
     */
    @Before
    public void freshClickGuard() throws Exception {
        Field instance = ClickUtils.class.getDeclaredField("clickUtils");
        instance.setAccessible(true);
        instance.set(null, null);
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
