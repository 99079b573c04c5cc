package com.sylara.zq;

import android.os.Looper;

import com.sylara.zq.model.UserBean;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.LoginByPassPost;
import com.sylara.zq.postmodel.LoginByPassPostModel;
import com.sylara.zq.server.StandInServer;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ClickUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on the port the app's server_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Another test run on this machine may hold the port: wait while it does.
        for (int tries = 1; ; tries++) {
            try {
                server = StandInServer.start(8084);
                return;
            } catch (java.net.BindException busy) {
                // 1500 tries every 200 ms waits about 300 s for the port before the bind error is
                // passed on.
                if (tries == 1500) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * ClickUtils keeps the time of the last click in a singleton that outlives a test, while the
     * test clock starts again, so each test begins with a fresh one.
     */
    @Before
    public void forgetClicks() throws Exception {
        Field instance = ClickUtils.class.getDeclaredField("clickUtils");
        instance.setAccessible(true);
        // Clearing the static field makes ClickUtils build a new singleton, so no click from an
        // earlier test counts against this one.
        instance.set(null, null);
    }

    /** The stand-in's endpoints by path: a test takes one away, and puts it back, to make its requests fail. */
    @SuppressWarnings("unchecked")
    protected java.util.Map<String, StandInServer.Route> routes() throws Exception {
        Field routes = StandInServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (java.util.Map<String, StandInServer.Route>) routes.get(server);
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the port for the next test's bind.
        server.stop();
    }

    /**
     * Logs in with a seeded account's password and stores the user as LoginActivity does.
     */
    protected UserBean logIn(String phone) throws InterruptedException {
        Reply<UserModel> reply = new Reply<>();
        LoginByPassPost post = new LoginByPassPost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new LoginByPassPostModel();
        post.postModel.menberPhone = phone;
        // The password every seeded account shares.
        post.postModel.memberNumber = "12345678";
        post.excute(false, "");
        UserBean user = reply.await().data.data;
        MyAppLication.preferences.setUserId(user.memberId);
        MyAppLication.preferences.setRid(user.memberSpecialId);
        MyAppLication.preferences.setIsAuth(user.memberAuthorization);
        MyAppLication.preferences.setVipLevel(user.cardId);
        MyAppLication.preferences.setInCode(user.memberReferenceNumber);
        MyAppLication.preferences.setNickname(user.memberName);
        return user;
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive through MyAppLication.mainHandler.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At least 30 s: on a busy machine a reply can take several seconds.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs a reply posted during the final sleep before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no reply in time", condition.getAsBoolean());
    }

    /**
     * Keeps what a request reports.
     */
    public static class Reply<T> extends HttpDataCallBack<T> {
        public T data;
        public String msg;
        public String code;
        public String type;
        public boolean done;

        @Override
        public void onSuccess(T data, String message, String type) {
            this.data = data;
            this.msg = message;
            // Success is recorded as "1", so tests can compare code on both paths alike.
            this.code = "1";
            this.type = type;
            done = true;
        }

        @Override
        public void error(String message, String code, String type) {
            this.msg = message;
            this.code = code;
            this.type = type;
            done = true;
        }

        public Reply<T> await() throws InterruptedException {
            waitFor(() -> done);
            return this;
        }
    }
}
