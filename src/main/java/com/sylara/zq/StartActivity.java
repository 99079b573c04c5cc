/*
 * Runs the launch screen: it asks for external storage read and write permission, then waits two
 * seconds and opens the guide or the main navigation screen. Every granted path ends in
 * timer.start(), and only the timer's onFinish chooses the next screen. On a first launch the
 * privacy policy dialog comes first: confirming it sets the run flag, and cancelling it closes
 * this activity. The toAppSetting flag ties the detour to the system settings screen to onRestart,
 * which then asks for the permissions again.
 */
package com.sylara.zq;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.manager.AppManager;
import com.sylara.zq.support.util.PermissionsUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.sylara.zq.ui.dialog.PrivacyPolicyDialog;

/**
 * <p/>
 * 描述:
 * 应用程序的启动页
 */

public class StartActivity extends BaseActivity {


    private ImageView start_bg;
    private CountDownTimer timer;
    // Set when the user is sent to the app's settings screen; onRestart then checks again.
    private boolean toAppSetting;

    /**
     * Passed with the permission request and matched in onRequestPermissionsResult, so results
     * carrying other request codes are ignored.
     */
    private final int REQUEST_CODE_PERMISSIONS = 100;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    protected int setLayoutId() {
        return R.layout.activity_start_layout;
    }

    @Override
    protected void initView() {
        showPop=false;
        start_bg = findViewById(R.id.start_bg);
        start_bg.setImageResource(R.mipmap.bg_start_img);
        // Calls onFinish once after 2000 ms; the 1000 ms ticks do nothing, so only the total delay
        // matters.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //首次运行需先同意隐私政策
                if(MyAppLication.preferences.getIsFistRun()) {
                    if (MyAppLication.preferences.getIsGuide()) {
                        startNextActivity(FragmentNavigationActivity.class);
                    } else {
                        startNextActivity(GuideActivity.class);
                    }
                    finish();
                }else{
                  new PrivacyPolicyDialog(getContext()){

                      @Override
                      public void onConfirmOkClick() {
                          // Set before navigating so the next launch goes straight to the branch
                          // above.
                          MyAppLication.preferences.setIsFistRun(true);
                          if (MyAppLication.preferences.getIsGuide()) {
                              startNextActivity(FragmentNavigationActivity.class);
                          } else {
                              startNextActivity(GuideActivity.class);
                          }
                          finish();
                      }

                      @Override
                      public void onConfirmCancleClick() {
                          // Cancelling closes only this activity and leaves the flag false, so the
                          // dialog shows again on the next launch.
                          finish();
                      }
                  }.show();
                }
            }
        };
        // Called last so the timer already exists when either permission path starts it.
        requestMorePermissions();
    }

    private void requestMorePermissions() {
        PermissionsUtils.getInstance().checkAndRequestMorePermissions(this, permissions, REQUEST_CODE_PERMISSIONS, new PermissionsUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                doPermissionsEnd();
            }
        });
    }

    private void doPermissionsEnd() {
        ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_PHONE_STATE);
       // Both granted paths, this one and onRequestPermissionsResult, end by starting the same
       // timer.
       timer.start();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionsUtils.getInstance().onRequestMorePermissionsResult(this, permissions, new PermissionsUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    timer.start();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... meterPermissions) {
                    //权限被拒，退出应用
                    AppManager.getAppManager().AppExit(StartActivity.this);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... meterPermissions) {
                    //显示权限申请的缘由，并提示用户进入权限设置界面设置权限
                    showToAppSettingDialog();
                }
            });
        }
    }

    /**
     * 显示前往应用设置的Dialog
     */
    private void showToAppSettingDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving so that onRestart knows the return came from the
                        // settings screen.
                        toAppSetting = true;
                        PermissionsUtils.getInstance().toAppSetting(StartActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the settings screen: the timer starts if the permissions are now granted,
        // otherwise they are asked for again.
        if (toAppSetting) {
            toAppSetting = false;
            requestMorePermissions();
        }
    }

    public String getAppVersionName() {
        String versionName = "";
        // Returns "" when the package lookup throws or when TexUtils.isEmpty accepts the name; the
        // exception is only printed.
        try {
            versionName = getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (TexUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling here as well as in onDestroy keeps a pending onFinish from opening another
        // screen once this activity is closing; the null check covers a finish before initView has
        // built the timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
