package com.sylara.zq.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.sylara.zq.R;
import com.tencent.bugly.crashreport.common.info.AppInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * About us (#77): the local version, 当前最新 while Bugly knows no newer build, and the version
 * row's tap asks Bugly's upgrade module, which answers with its own notice.
 */
@Config(shadows = MineAboutActivityTest.ShadowAppInfo.class, instrumentedPackages = "com.tencent.bugly.crashreport.common.info")
public class MineAboutActivityTest extends ScreenTest {

    /**
     * Bugly names the process from /proc/pid/cmdline, which Robolectric's process lacks; a device
     * names the app's main process after its package, where Bugly starts its upgrade module.
     */
    @Implements(value = AppInfo.class, isInAndroidSdk = false)
    public static class ShadowAppInfo {
        /**
         * Same name and parameters as the shadowed static method, so Robolectric sends its calls
         * here; every pid gets the package name.
         */
        @Implementation
        protected static String a(Context context, int pid) {
            return context.getPackageName();
        }
    }

    @Test
    public void showsTheVersionsAndAsksBuglyForAnUpgrade() throws Exception {
        MineAboutActivity about = start(MineAboutActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_now_version_code_tex)).getText().toString());
        assertEquals("当前最新", ((TextView) about.findViewById(R.id.about_server_version_code_tex)).getText().toString());

        // The version row, not the version texts, starts the upgrade check.
        click(about.findViewById(R.id.about_version_code_click));
        // Bugly answers the check asynchronously, so the test waits for any toast before checking
        // its text.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.showedToast("Checking upgrade..."));
        // The check only shows a notice; the about screen stays open.
        assertFalse(about.isFinishing());
    }
}
