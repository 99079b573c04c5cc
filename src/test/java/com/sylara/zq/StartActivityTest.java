/*
 * Drives the start-up flow of the app under Robolectric with native graphics. Each test grants or
 * denies the storage permissions, builds StartActivity and advances the main looper's clock so the
 * delayed steps run. It then checks the dialogs shown, the preference flags set and the next
 * activity started. Activities after the splash are not launched by the framework here, so a test
 * takes the started Intent and builds the next activity from it by hand.
 */
package com.sylara.zq;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sylara.zq.support.view.CustomViewPager;
import com.sylara.zq.ui.dialog.PrivacyPolicyDialog;
import com.sylara.zq.ui.activity.ScreenTest;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.activity.navigation.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: StartActivity, permissions granted, privacy accepted, the guide, then the main
 * navigation, whose screen is written to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest extends ScreenTest {

    @Test
    public void firstRunReachesTheMainNavigation() throws Exception {
        // Granted up front so the splash goes on without asking and the privacy dialog comes next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Moves the main looper clock on by 2 s so the splash's delayed steps run and the privacy
        // dialog is showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.confirm_ok).performClick();
        // The first-run flag is set once the policy is accepted; the refusal test checks that it
        // stays false otherwise.
        assertTrue(MyAppLication.preferences.getIsFistRun());

        Intent toGuide = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        // Jumps without animation to the last guide page.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        // The pager keeps neighbouring pages as children too, and their child order need not match
        // page order, so the enter button is found by its visibility rather than by index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View enter = pages.getChildAt(i).findViewById(R.id.guide_page_enter_tv);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        assertTrue(MyAppLication.preferences.getIsGuide());

        Intent toMain = shadowOf(guide).getNextStartedActivity();
        assertEquals(FragmentNavigationActivity.class.getName(), toMain.getComponent().getClassName());
        FragmentNavigationActivity main = Robolectric.buildActivity(FragmentNavigationActivity.class, toMain)
                .setup().get();
        // Waits until a fragment is in main_fl, then until the home pager has its adapter, since
        // both arrive through the main looper after setup.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.main_fl)).getChildCount() > 0);
        CustomViewPager home = main.findViewById(R.id.home_vp);
        waitFor(() -> home.getAdapter() != null); // the home tabs
        HomeFragmentTest.tabList(main, 0); // and the first goods
        // One more simulated second so the loaded items are laid out before the screenshot.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        writePicture(main, new File("target/start-screen.png"));
    }

    /** Jobs 1 and 3: a returning user who has seen the guide goes from the splash straight to the navigation. */
    @Test
    public void returningUserSkipsPrivacyAndGuide() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both flags set is what a returning user has: policy accepted and guide seen.
        MyAppLication.preferences.setIsFistRun(true);
        MyAppLication.preferences.setIsGuide(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Nothing is started within the first second and the navigation is started by the second,
        // so the splash waits between one and two seconds.
        assertNull(shadowOf(start).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(FragmentNavigationActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** Job 1: 取消 in the privacy dialog closes the app and leaves the first run undone. */
    @Test
    public void refusingThePrivacyPolicyFinishesTheApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancle).performClick();

        assertTrue(start.isFinishing());
        // Still false, because only accepting sets the first-run flag, so the next launch asks
        // again.
        assertFalse(MyAppLication.preferences.getIsFistRun());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /**
     * Job 1: refused storage permissions. With "don't ask again" the app offers the Settings
     * screen and the splash waits until the user comes back with them granted; a plain refusal
     * quits the app.
     */
    @Test
    public void refusedStoragePermissionOffersSettingsOrQuits() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The controller is kept to drive the later pause, stop, restart and resume.
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = splash.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(storage, asked.requestedPermissions);
        shadowOf(start).clearNextStartedActivities(); // the system's permission prompt

        // Called directly to report both permissions denied. With no rationale set, the activity
        // takes this as "don't ask again" and offers Settings.
        start.onRequestPermissionsResult(100, storage, denied);
        AlertDialog toSettings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(toSettings.isShowing());
        toSettings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + start.getPackageName(), settings.getDataString());
        // Three simulated seconds with the user in Settings: the splash neither finishes nor moves
        // on.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        splash.pause().stop().restart().resume(); // back from Settings with storage granted
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Set after setup but before the result, since the result handler is what reads it. True
        // makes the refusal a plain one, which finishes the activity.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        again.onRequestPermissionsResult(100, storage, denied);
        assertTrue(again.isFinishing());
    }

    static void writePicture(Activity activity, File file) throws Exception {
        layout(activity, 800);
        // A 480 x 800 ARGB bitmap, into which the decor view is drawn after layout(activity, 800).
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
