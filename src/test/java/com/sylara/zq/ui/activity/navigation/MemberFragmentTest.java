/*
 * Drives the member tab of FragmentNavigationActivity, opened with flag 3, against the test
 * server. Logged out, it forwards to the login screen. Logged in, it shows the current level's
 * task, its progress counters and a level-up button. openMember and text make sure each check
 * reads a loaded screen. The tests rely on the seeded member being able to upgrade once but not
 * twice, and on a one-shot server reply to produce an empty first answer.
 */
package com.sylara.zq.ui.activity.navigation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.ui.activity.LoginActivity;
import com.sylara.zq.ui.activity.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 40 and 41: the member levels, their upgrade tasks and claiming the level-up.
 */
public class MemberFragmentTest extends ScreenTest {

    /**
     * Blocks until the task progress text is shown, because the level arrives asynchronously;
     * after it returns, callers can read any member view.
     */
    public static FragmentNavigationActivity openMember() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentNavigationActivity.class).putExtra("flag", 3);
        FragmentNavigationActivity main = Robolectric.buildActivity(FragmentNavigationActivity.class, intent).setup().get();
        waitFor(() -> shown(main, R.id.member_task_tex) != null);
        return main;
    }

    /**
     * The id must belong to a TextView that is already shown; a view not shown yet fails here with
     * an exception, not with an assertion.
     */
    static String text(FragmentNavigationActivity main, int id) {
        return ((TextView) shown(main, id)).getText().toString();
    }

    // job 40
    @Test
    public void levelAndTasks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentNavigationActivity.class).putExtra("flag", 3);
        FragmentNavigationActivity loggedOut = Robolectric.buildActivity(FragmentNavigationActivity.class, intent).setup().get();
        // Without a login the tab does not load its data, and the next started activity is the
        // login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.findViewById(R.id.home_view).isSelected()); // home shows behind the login

        logIn("13800000000");
        FragmentNavigationActivity main = openMember();
        assertEquals("直接邀请40个用户下载并注册", text(main, R.id.member_task_title_tex));
        // The number before the slash depends on the seeded invitations, so only its form is
        // checked: digits, then the fixed target of 40.
        assertTrue(text(main, R.id.member_task_tex).matches("\\d+/40人"));
        assertTrue(text(main, R.id.member_task_price_tex).endsWith("/588元"));

        shown(main, R.id.member_to_invited).performClick();
        // The invite entry only shows a toast; nothing is started.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        click(shown(main, R.id.member_to_get));
        // Getting the task switches to the ranking tab, whose bottom button becomes selected.
        assertTrue(main.findViewById(R.id.rank_view).isSelected());
    }

    // job 40: a first answer without data offers a retry, which then shows the level
    @Test
    public void retryAfterAnEmptyFirstAnswerShowsTheLevel() throws Exception {
        logIn("13800000000");
        // This reply has a success code and message but no data, and it answers only the first
        // level request, so the retry gets the normal seeded answer.
        server.answerOnce("/instrument/level", "{\"code\":\"1\",\"msg\":\"获取成功\"}");
        FragmentNavigationActivity main = start(FragmentNavigationActivity.class, new Intent().putExtra("flag", 3));
        View root = main.getWindow().getDecorView();
        // The empty answer puts up a state view with a retry button in place of the task views.
        waitFor(() -> stateView(root) != null);
        click(stateView(root).findViewById(R.id.state_retry));
        waitFor(() -> shown(main, R.id.member_task_tex) != null);
        assertEquals("直接邀请40个用户下载并注册", text(main, R.id.member_task_title_tex));
    }

    // job 41: the seeded VIP has earned enough; as a partner the next task is not met yet
    @Test
    public void levelUpOnceTheTaskIsMet() throws Exception {
        logIn("13800000000");
        FragmentNavigationActivity main = openMember();
        // The seeded VIP already meets the first task, so one click upgrades. The screen then
        // shows the next level's task, whose target rises to 160.
        shown(main, R.id.member_task_level_up_tex).performClick();
        waitFor(() -> "恭喜您升级为合伙人".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(main, R.id.member_task_tex).endsWith("/160人"));
        assertEquals("团队累计结算收益达到5888元", text(main, R.id.member_task_title_price_tex));

        // A second click as partner must be refused with the unmet-condition toast; String.valueOf
        // lets the wait poll while no toast exists yet.
        shown(main, R.id.member_task_level_up_tex).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("未达到升级条件"));
    }
}
