package com.sylara.zq.ui.activity;

import android.widget.TextView;

import com.sylara.zq.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * About us (#77). The app never initialises Bugly, so Beta has no upgrade info: the screen shows
 * the local version and 当前最新, and the version row's check finds nothing to show (Bugly catches
 * its own failures, so the screen stays up).
 */
public class MineAboutActivityTest extends ScreenTest {

    @Test
    public void showsTheVersionsAndSurvivesTheUpgradeCheck() {
        MineAboutActivity about = start(MineAboutActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_now_version_code_tex)).getText().toString());
        assertEquals("当前最新", ((TextView) about.findViewById(R.id.about_server_version_code_tex)).getText().toString());

        click(about.findViewById(R.id.about_version_code_click));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(about.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
