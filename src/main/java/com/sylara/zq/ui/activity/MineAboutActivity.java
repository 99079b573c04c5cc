/*
 * Shows the installed app version next to the newest version known to Bugly's Beta upgrade module,
 * and lets a tap on the version row start a manual upgrade check.
 */
package com.sylara.zq.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.PhoneInfoUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class MineAboutActivity extends BaseActivity {

    private TextView about_now_version_code_tex, about_server_version_code_tex;
    private LinearLayout about_version_code_click;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_layout;
    }


    @Override
    protected void initView() {
        initBaseTitle();
        setTitleTex(R.string.title_guan_yu_wo_men);
        setTitleTextColor(R.color.white);
        setBaseTitleColor();

        ///当前版本号
        about_now_version_code_tex = findViewById(R.id.about_now_version_code_tex);
        //当前版本号模块
        about_version_code_click = findViewById(R.id.about_version_code_click);
        //获取服务器上 当前版本号
        about_server_version_code_tex = findViewById(R.id.about_server_version_code_tex);

        // The row becomes tappable only when the installed version can be read; otherwise it shows
        // a failure label and has no listener.
        if (PhoneInfoUtils.getVersion(this) != null) {
            about_now_version_code_tex.setText(PhoneInfoUtils.getVersion(this));
            about_version_code_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getServerVersion();
                }
            });

        } else {
            about_now_version_code_tex.setText("获取失败");
        }
        // A null from Beta.getUpgradeInfo() is shown as already up to date. Otherwise the name and
        // code are joined with a dot, so name 2.1 with code 5 reads as 2.1.5 after the prefix.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            about_server_version_code_tex.setText("当前最新");
        } else {
            String versionName = upgradeInfo.versionName;
            int versionCode = upgradeInfo.versionCode;
            about_server_version_code_tex.setText("最新版本" + versionName + "." + versionCode);
        }
    }

    private void getServerVersion() {
        // Both flags are passed as true, and the check and any upgrade prompt are left to Beta.
        Beta.checkAppUpgrade(true, true);
    }
}
