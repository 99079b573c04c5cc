/*
 * Binds a phone number to a WeChat sign-in in two steps: the user requests a verification code,
 * then submits the phone number with that code. The get-code tap sends the phone number and the
 * "avatar" intent extra, disables the button and runs a one-second countdown through handler
 * messages. The submit tap sends the phone number, the code and the "oid" extra. On success the
 * returned member fields are saved to app preferences and the screen returns result 1. On error
 * codes "1000" or "5" it opens InvitedCodeActivity with request code 2, and a result of 1 from
 * there is passed back the same way.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.BindPhonePost;
import com.sylara.zq.post.GetCodeForBindPhonePost;
import com.sylara.zq.postmodel.BindPhonePostModel;
import com.sylara.zq.postmodel.GetCodeForBindPhonePostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

/**
 * 绑定手机号类
 */

public class WechatBindPhoneActivity extends BaseActivity {

    private EditText wechat_phone_code_ed;

    private TextView wechat_phone_getcode_tex, wechart_phone_click;

    private EditText wechat_phone_num_ed;

    /**
     * Seconds left before the get-code button is enabled again; the handler counts it down and
     * puts it back to 60 when it reaches 0.
     */
    private int time = 60;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is the only message handled. A tap posts the first one after 100 ms, which
            // shows "60S" and drops time to 59. Each later tick shows the value and reschedules
            // itself one second on. When time reaches 0, about 60 seconds after the tap, the
            // button is enabled and its label restored.
            if (msg.what == 0) {
                if (time > 0) {
                    wechat_phone_getcode_tex.setText(time + "S");
                    time--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    wechat_phone_getcode_tex.setEnabled(true);
                    wechat_phone_getcode_tex.setText(R.string.huo_qu_yan_zheng_ma);
                    time = 60;
                }
            }

        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechat_bing_layout;
    }

    @Override
    protected void initView() {
        showPop = false;

        initBaseTitle();
        setBaseTitleColor();

        setTitleTex("绑定手机号");

        setTitleTextColor(R.color.white);
        wechat_phone_getcode_tex = findViewById(R.id.wechat_phone_getcode_tex);
        wechat_phone_num_ed = findViewById(R.id.wechat_phone_num_ed);


        wechat_phone_code_ed = findViewById(R.id.wechat_phone_code_ed);
        wechart_phone_click = findViewById(R.id.wechart_phone_click);
        wechat_phone_getcode_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = wechat_phone_num_ed.getText().toString().trim();
                if (TexUtils.isEmpty(phone)) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                // The empty-phone check runs first, so a missing number always shows its toast,
                // even on a fast repeat tap.
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                // The request model is made once and reused, so each tap overwrites the fields of
                // the same object.
                if (getCodeForBindPhonePost.postModel == null)
                    getCodeForBindPhonePost.postModel = new GetCodeForBindPhonePostModel();
                getCodeForBindPhonePost.postModel.menberPhone = phone;
                getCodeForBindPhonePost.postModel.image = getIntent().getStringExtra("avatar");
                getCodeForBindPhonePost.excute(false);
                // The button is disabled and the countdown started whatever the response, so it
                // stays locked until the countdown ends.
                wechat_phone_getcode_tex.setEnabled(false);
                handler.sendEmptyMessageDelayed(0, 100);
            }

        });

        wechart_phone_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = wechat_phone_num_ed.getText().toString().trim();
                String code = wechat_phone_code_ed.getText().toString().trim();
                if (TexUtils.isEmpty(phone)) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                if (TexUtils.isEmpty(code)) {
                    UtilToast.show("请输入验证码");
                    return;
                }

                if (ClickUtils.init().checkFastClick())
                    return;
                // Same lazy, reused model as the get-code request. menberPhone set here is read
                // again by the error handler.
                if (bindPhonePost.postModel == null)
                    bindPhonePost.postModel = new BindPhonePostModel();
                bindPhonePost.postModel.menberPhone = phone;
                bindPhonePost.postModel.openId = getIntent().getStringExtra("oid");
                bindPhonePost.postModel.menberVerification = code;
                bindPhonePost.excute(false);
            }
        });

    }

    private GetCodeForBindPhonePost getCodeForBindPhonePost = new GetCodeForBindPhonePost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel body, String msg, String type) {
            UtilToast.show(msg);
        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);

        }

    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the InvitedCodeActivity launches in the bind error handler.
        // Result 1 from that screen is passed up as this screen's own result.
        if (requestCode == 2 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    private BindPhonePost bindPhonePost = new BindPhonePost(this, new HttpDataCallBack<UserModel>() {
        @Override
        public void onSuccess(UserModel userModel, String msg, String type) {
            UtilToast.show(msg);
            // The member fields are written to preferences before setResult(1), so the caller sees
            // a stored user by the time it gets the result.
            MyAppLication.preferences.setUserId(userModel.data.memberId);
            MyAppLication.preferences.setRid(userModel.data.memberSpecialId);
            MyAppLication.preferences.setIsAuth(userModel.data.memberAuthorization);
            MyAppLication.preferences.setVipLevel( userModel.data.cardId);
            MyAppLication.preferences.setInCode(userModel.data.memberReferenceNumber);
            MyAppLication.preferences.setNickname( userModel.data.memberName);
            MyAppLication.preferences.setHeadPortrait( userModel.data.memberImage);
            setResult(1);
            finish();


        }

        @Override
        public void error(String msg, String code, String extra) {
            UtilToast.show(msg);
            // Codes "1000" and "5" take the same action: go on to the invited-code screen. Any
            // other code only shows the toast.
            switch (code) {
                case "1000":
                    // The phone number comes from the request model, not the edit box, so it is
                    // the number actually submitted even if the field was edited afterwards.
                    startNextActivity(InvitedCodeActivity.class, new Intent().putExtra("flag", "wechat").putExtra("phone", bindPhonePost.postModel.menberPhone), 2);
                    break;
                case "5":
                    startNextActivity(InvitedCodeActivity.class, new Intent().putExtra("flag", "wechat").putExtra("phone", bindPhonePost.postModel.menberPhone), 2);
                    break;
            }

        }

    });
}
