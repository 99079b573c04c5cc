/*
 * First step of registration: checks phone, SMS code and password, then hands them to
 * InvitedCodeActivity under request code 2 and closes when that returns result 1. The get-code
 * button sends the code request and starts a countdown driven by handler, which posts itself once
 * a second, shows the seconds left and restores the button at zero. onDestroy clears pending
 * messages so the countdown ends with the screen.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.post.GetCodeForRegPost;
import com.sylara.zq.postmodel.GetCodePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

/**
 * <p/>
 * 描述:
 * 注册: phone, SMS code and password are checked here, then InvitedCodeActivity (flag "reg")
 * asks for the invite code and sends the registration. Its result 1 closes this screen too.
 */
public class RegistActivity extends BaseActivity {

    private EditText regist_phone_ed, regist_code_ed, regist_pass_ed;
    private TextView regist_getcode_tv, regist_commit_tv, regist_tologin_tex;

    //handle倒计时
    private Handler handler = new Handler() {
        // Each message 0 shows time and counts down: the first tick shows "60S", the last "1S",
        // and the tick after that, with time at 0, re-enables the button and resets time to 60 for
        // the next press.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 0) {
                    regist_getcode_tv.setText(time + "S");
                    time--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    regist_getcode_tv.setEnabled(true);
                    regist_getcode_tv.setText(R.string.huo_qu_yan_zheng_ma);
                    time = 60;
                }
            }
        }
    };
    /**
     * Seconds left on the code countdown.
     */
    private int time = 60;

    /** 获取注册验证码网络请求 **/
    private GetCodeForRegPost getCodeForRegPost = new GetCodeForRegPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String type) {
            // Only a toast either way; the countdown is already running whatever the reply.
            UtilToast.show(msg);
        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regist_layout;
    }

    @Override
    protected void initView() {
        showPop = false;
        initBaseTitle();
        setTitleTex("注册");
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        regist_phone_ed = findViewById(R.id.regist_phone_ed);
        regist_code_ed = findViewById(R.id.regist_code_ed);
        regist_pass_ed = findViewById(R.id.regist_pass_ed);
        regist_getcode_tv = findViewById(R.id.regist_getcode_tv);
        regist_commit_tv = findViewById(R.id.regist_commit_tv);
        regist_tologin_tex = findViewById(R.id.regist_tologin_tex);

        regist_getcode_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = regist_phone_ed.getText().toString().trim();
                if (TexUtils.isEmpty(phone)) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                // The check is on length alone.
                if (phone.length() != 11) {
                    UtilToast.show("手机号码位数不正确");
                    return;
                }
                // Placed after validation, so bad input still gets its toast even on quick
                // repeated taps.
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                // The post model is kept across presses and only the phone is refreshed.
                if (getCodeForRegPost.postModel == null) {
                    getCodeForRegPost.postModel = new GetCodePostModel();
                }
                getCodeForRegPost.postModel.menberPhone = phone;
                // As on the login screen, the countdown starts without waiting for the reply.
                getCodeForRegPost.excute(false);
                // The button stays disabled until the countdown ends, blocking a second request;
                // the first tick comes after 100 ms.
                regist_getcode_tv.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 100);
            }
        });

        //下一步: 填写邀请码
        regist_commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = regist_phone_ed.getText().toString().trim();
                String code = regist_code_ed.getText().toString().trim();
                String password = regist_pass_ed.getText().toString().trim();
                if (TexUtils.isEmpty(phone)) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    UtilToast.show("手机号码位数不正确");
                    return;
                }
                if (TexUtils.isEmpty(code)) {
                    UtilToast.show("请输入验证码");
                    return;
                }
                if (TexUtils.isEmpty(password)) {
                    UtilToast.show("请输入密码");
                    return;
                }
                // The layout limits the password to 12 letters or digits, so this makes it 8 to 12.
                if (password.length() < 8) {
                    UtilToast.show("密码为8-12位的字母或数字");
                    return;
                }
                // Request code 2 is what onActivityResult matches; the phone goes as "user", the
                // password as "pass" and the SMS code as "code".
                startNextActivity(InvitedCodeActivity.class, new Intent()
                        .putExtra("flag", "reg")
                        .putExtra("user", phone)
                        .putExtra("pass", password)
                        .putExtra("code", code), 2);
            }
        });

        //返回登录
        regist_tologin_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InvitedCodeActivity returns 1 once the account is registered.
        if (requestCode == 2 && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so handler does not touch regist_getcode_tv after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
