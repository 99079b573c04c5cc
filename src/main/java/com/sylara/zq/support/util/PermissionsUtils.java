/*
 * Runtime permissions are handled in two steps that share getDeniedPermissions.
 * checkAndRequestMorePermissions narrows the requested list to the permissions not yet granted,
 * then either reports success or asks the system for the rest. After the system answers,
 * onRequestMorePermissionsResult checks the same list again and calls one of three callbacks.
 * toAppSetting opens this app's system settings page, where a permission refused with "don't ask
 * again" can still be granted. The class keeps no state besides its single shared instance.
 */
package com.sylara.zq.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：PermissionsUtils，运行时权限
 */
public class PermissionsUtils {
    /**
     * Lazily created shared instance; no other field exists, so one object serves every activity.
     */
    private static PermissionsUtils permissionsUtils;

    private PermissionsUtils() {
    }

    public static PermissionsUtils getInstance() {
        // Both the null check and the creation run under the class lock, so two threads calling at
        // once still end up with one instance.
        synchronized (PermissionsUtils.class) {
            if (permissionsUtils == null) {
                permissionsUtils = new PermissionsUtils();
            }
        }
        return permissionsUtils;
    }

    /**
     * Calls onHasPermission at once when every permission is already granted; otherwise requests
     * only the missing ones. The answer arrives in the activity's onRequestPermissionsResult,
     * which should hand it to onRequestMorePermissionsResult.
     */
    public void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                               PermissionRequestSuccessCallBack callBack) {
        // For example, asking for camera and storage while camera is already granted leaves only
        // storage here, so the system dialog asks for just that one.
        List<String> needed = getDeniedPermissions(activity, permissions);
        if (needed.isEmpty()) {
            callBack.onHasPermission();
        } else {
            // The system passes requestCode back unchanged with the answer, so the activity can
            // tell this request apart from others.
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Sorts the request result: all granted → onHasPermission; some denied and the system would
     * still show a rationale (plain denial) → onUserHasAlreadyTurnedDown; otherwise ("don't ask
     * again") → onUserHasAlreadyTurnedDownAndDontAsk. Both denial callbacks get the denied ones.
     */
    public void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        // The grant state is read again instead of taking the result array, so a permission
        // granted outside this request also counts as granted.
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        // A single denied permission that still allows a rationale is enough to treat the whole
        // answer as a plain denial; "don't ask again" is reported only when none of them allows
        // one.
        boolean showRationale = false;
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale = true;
                break;
            }
        }
        String[] deniedArray = denied.toArray(new String[0]);
        if (showRationale) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    /**
     * 跳转到应用设置界面
     */
    public void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // A context that is not an activity, such as the application context, can only start an
        // activity with FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The denied permissions keep their input order; an empty input array gives an empty list,
     * which both callers treat as fully granted.
     */
    private List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public interface PermissionRequestSuccessCallBack {
        /**
         * 用户已授予权限
         */
        void onHasPermission();
    }

    /**
     * Each onRequestMorePermissionsResult call reaches exactly one of these three methods.
     */
    public interface PermissionCheckCallBack {
        /**
         * 用户已授予权限
         */
        void onHasPermission();

        /**
         * 用户已拒绝过权限
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * 用户已拒绝过并且已勾选不再询问选项
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
