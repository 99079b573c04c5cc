/*
 * Runs the sign-in screen, which offers three ways to log in: phone plus SMS code, phone plus
 * password, or WeChat authorization followed by a server login with the returned union id. Each
 * way fills a post model on its request object and calls excute. The post model is created on
 * first use and reused after that. On success, the matching HttpDataCallBack stores the member
 * fields in MyAppLication.preferences, sets result 1 and finishes. initView looks up the views,
 * getData reads the intent extra, and setView wires the listeners and applies the current mode, so
 * the views must be found before setView runs. Screens opened with request code 2 and the login
 * check in onResume both close this screen with the same result 1.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.LoginModel;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.GetCodeForLoginPost;
import com.sylara.zq.post.LoginByCodePost;
import com.sylara.zq.post.LoginByPassPost;
import com.sylara.zq.post.LoginByWechatPost;
import com.sylara.zq.postmodel.GetCodePostModel;
import com.sylara.zq.postmodel.LoginByCodePostModel;
import com.sylara.zq.postmodel.LoginByPassPostModel;
import com.sylara.zq.postmodel.LoginByWechatPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.CheckUtils;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    private RelativeLayout login_top_bg_ll;
    private LinearLayout login_body_ll;
    private LinearLayout login_login_body_ll;
    private ImageView login_user_iv, login_pass_iv, login_pass_look_iv;
    private EditText login_user_ed, login_pass_ed;
    private RelativeLayout login_pass_look_click;
    private TextView login_type_tex, login_forget_tv, login_commit_tv, login_toreg_tex, login_getcode_tv, login_agree_tex;
    private EditText reg_code_ed;
    /**
     * True while the password field shows plain text; the eye button toggles it and changePassShow
     * applies it.
     */
    private boolean isShowPass;
    private RelativeLayout login_code_rl, login_pass_rl;
    private ImageView login_wechat_iv;
    private String from;
    private String avatar;
    /**
     * Set in getData from the serializable "nextActivity" intent extra; it is null when the
     * starter passes no such extra.
     */
    public LoginModel loginModel;

    //handle倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 0) {
                    login_getcode_tv.setText(time + "S");
                    time--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    login_getcode_tv.setEnabled(true);
                    login_getcode_tv.setText(R.string.huo_qu_yan_zheng_ma);
                    time = 60;
                }
            }
        }
    };
    /**
     * Seconds left in the countdown. It is declared after the handler but is only read inside
     * handleMessage, which runs after construction.
     */
    private int time = 60;

    //微信登陆回掉
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "onStart: " + platform.toString());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e(TAG, "onComplete: " + platform.toString());
            if (loginByWechatPost.postModel == null) {
                loginByWechatPost.postModel = new LoginByWechatPostModel();
            }
            // The avatar URL is kept so it can be passed to the bind-phone screen if the server
            // asks for a phone binding; the union id is sent as openId.
            avatar = data.get("profile_image_url");
            loginByWechatPost.postModel.openId = data.get("unionid");
            loginByWechatPost.excute();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e(TAG, "onError: " + platform.toString() + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e(TAG, "onCancel: " + platform.toString());
        }
    };
    /**
     * False means SMS-code mode and true means password mode. It starts false, so the screen opens
     * in code mode, and the commit button reads it to choose which request to send.
     */
    private boolean isPass = false;


    /** 账号密码登陆网络请求 **/
    private LoginByPassPost loginByPassPost = new LoginByPassPost(this, new HttpDataCallBack<UserModel>() {
        @Override
        public void onSuccess(UserModel model, String msg, String type) {
            // Persists the member id, special id, authorization flag, card id as VIP level,
            // reference number, name and image so other screens can read the logged-in user.
            MyAppLication.preferences.setUserId(model.data.memberId);
            MyAppLication.preferences.setRid(model.data.memberSpecialId);
            MyAppLication.preferences.setIsAuth(model.data.memberAuthorization);
            MyAppLication.preferences.setVipLevel(model.data.cardId);
            MyAppLication.preferences.setInCode(model.data.memberReferenceNumber);
            MyAppLication.preferences.setNickname(model.data.memberName);
            MyAppLication.preferences.setHeadPortrait(model.data.memberImage);
            // When the screen was started with flag "exit", it opens the main navigation screen
            // before closing; a missing flag gives null, which equals() treats as no match.
            if ("exit".equals(getIntent().getStringExtra("flag"))) {
                startNextActivity(FragmentNavigationActivity.class);
            }
            // Result 1 tells the calling screen that the login succeeded.
            setResult(1);
            finish();
        }

        @Override
        public void error(String msg, String code, String extra) {
            // Code "2" opens the registration screen, and the server message is still shown.
            if ("2".equals(code)) {
                startNextActivity(RegistActivity.class);
            }
            UtilToast.show(msg);
        }
    });

    /** 手机验证码登陆网络请求 **/
    private LoginByCodePost loginByCodePost = new LoginByCodePost(this, new HttpDataCallBack<UserModel>() {
        @Override
        public void onSuccess(UserModel model, String msg, String type) {
            MyAppLication.preferences.setUserId(model.data.memberId);
            MyAppLication.preferences.setRid(model.data.memberSpecialId);
            MyAppLication.preferences.setIsAuth(model.data.memberAuthorization);
            MyAppLication.preferences.setVipLevel(model.data.cardId);
            MyAppLication.preferences.setInCode(model.data.memberReferenceNumber);
            MyAppLication.preferences.setNickname(model.data.memberName);
            MyAppLication.preferences.setHeadPortrait(model.data.memberImage);
            if ("exit".equals(getIntent().getStringExtra("flag"))) {
                startNextActivity(FragmentNavigationActivity.class);
            }
            setResult(1);
            finish();
        }

        @Override
        public void error(String msg, String code, String extra) {
            if ("2".equals(code)) {
                startNextActivity(RegistActivity.class);
            }
            UtilToast.show(msg);
        }
    });

    /** 微信登陆网络请求 **/
    private LoginByWechatPost loginByWechatPost = new LoginByWechatPost(this, new HttpDataCallBack<UserModel>() {
        @Override
        public void onSuccess(UserModel model, String msg, String type) {
            MyAppLication.preferences.setUserId(model.data.memberId);
            MyAppLication.preferences.setRid(model.data.memberSpecialId);
            MyAppLication.preferences.setIsAuth(model.data.memberAuthorization);
            MyAppLication.preferences.setVipLevel(model.data.cardId);
            MyAppLication.preferences.setInCode(model.data.memberReferenceNumber);
            MyAppLication.preferences.setNickname(model.data.memberName);
            MyAppLication.preferences.setHeadPortrait(model.data.memberImage);
            if ("exit".equals(getIntent().getStringExtra("flag"))) {
                startNextActivity(FragmentNavigationActivity.class);
            }
            setResult(1);
            finish();
        }

        @Override
        public void error(String msg, String code, String extra) {
            // Only code 1000 has a branch. It opens the bind-phone screen with the union id and
            // avatar under request code 2, so a result of 1 from that screen closes this one
            // through onActivityResult.
            switch (code) {
                case "1000"://跳转绑定手机界面
                    // The avatar extra is not null here: a profile without an image URL sends an
                    // empty string.
                    if (avatar == null) {
                        avatar = "";
                    }
                    startNextActivity(WechatBindPhoneActivity.class, new Intent()
                            .putExtra("oid", loginByWechatPost.postModel.openId)
                            .putExtra("avatar", avatar), 2);
                    break;
            }
        }
    });

    /** 获取验证码网络请求 **/
    private GetCodeForLoginPost forLoginPost = new GetCodeForLoginPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel model, String msg, String type) {
            UtilToast.show(msg);
        }

        @Override
        public void error(String msg, String code, String extra) {
            if ("2".equals(code)) {
                startNextActivity(RegistActivity.class);
            }
            UtilToast.show(msg);
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_layout;
    }

    /**
     * Clicks are handled by the listeners set in setView, so this base hook does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        login_top_bg_ll = findViewById(R.id.login_top_bg_ll);
        login_body_ll = findViewById(R.id.login_body_ll);
        login_login_body_ll = findViewById(R.id.login_login_body_ll);
        login_user_iv = findViewById(R.id.login_user_iv);
        login_user_ed = findViewById(R.id.login_user_ed);
        login_pass_iv = findViewById(R.id.login_pass_iv);
        login_pass_ed = findViewById(R.id.login_pass_ed);
        login_pass_look_click = findViewById(R.id.login_pass_look_click);
        login_pass_look_iv = findViewById(R.id.login_pass_look_iv);
        login_forget_tv = findViewById(R.id.login_forget_tv);
        login_commit_tv = findViewById(R.id.login_commit_tv);
        login_wechat_iv = findViewById(R.id.login_wechat_iv);
        login_type_tex = findViewById(R.id.login_type_tex);
        login_code_rl = findViewById(R.id.login_code_rl);
        login_pass_rl = findViewById(R.id.login_pass_rl);
        login_toreg_tex = findViewById(R.id.login_toreg_tex);
        login_getcode_tv = findViewById(R.id.login_getcode_tv);
        reg_code_ed = findViewById(R.id.reg_code_ed);
        login_agree_tex = findViewById(R.id.login_agree_tex);
        // getData runs after all the lookups because setView attaches listeners to these views.
        getData();
    }

    protected void getData() {
        loginModel = (LoginModel) getIntent().getSerializableExtra("nextActivity");

        setView();
    }

    protected void setView() {
        login_pass_look_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPass = !isShowPass;
                changePassShow();
            }
        });
        login_type_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPass = !isPass;
                changeView();
            }
        });
        login_getcode_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-phone check comes before the fast-click guard, so a repeated tap with
                // no phone still shows the prompt.
                String phone = login_user_ed.getText().toString().trim();
                if (TexUtils.isEmpty(phone)) {
                    UtilToast.show("请输入手机号");
                } else {
                    // A tap within the fast-click window returns before a second request and
                    // countdown can start.
                    if (ClickUtils.init().checkFastClick()) {
                        return;
                    }
                    if (forLoginPost.postModel == null) {
                        forLoginPost.postModel = new GetCodePostModel();
                    }
                    forLoginPost.postModel.menberPhone = phone;
                    forLoginPost.excute(false);
                    // The button stays disabled until the handler's countdown ends; the first tick
                    // comes 100 ms after the tap, so the label changes almost at once.
                    login_getcode_tv.setEnabled(false);
                    handler.sendEmptyMessageDelayed(0, 100);
                }

            }
        });

        //跳转注册界面
        login_toreg_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextActivity(RegistActivity.class);
            }
        });

        //跳转找回密码界面
        login_forget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ChangeInfoActivity in phone-auth mode for setting a new password, under
                // request code 2, so a result of 1 from it also closes this screen.
                startNextActivity(ChangeInfoActivity.class, new Intent()
                        .putExtra("type", TypeEnum.MINE_CHANGE_AUTH_PHONE)
                        .putExtra("use", TypeEnum.MINE_CHANGE_NEW_PASS)
                        .putExtra("from", "login"), 2);
            }
        });

        //登陆
        login_commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPass picks which fields are read: password mode sends phone and password, and
                // code mode sends phone and the SMS code. Each branch checks the phone first, then
                // the second field, and shows one prompt for the first empty one.
                if (isPass) {
                    String phone = login_user_ed.getText().toString().trim();
                    String password = login_pass_ed.getText().toString().trim();
                    if (TexUtils.isEmpty(phone)) {
                        UtilToast.show("请输入手机号");
                    } else if (TexUtils.isEmpty(password)) {
                        UtilToast.show("请输入密码");
                    } else {
                        if (loginByPassPost.postModel == null) {
                            loginByPassPost.postModel = new LoginByPassPostModel();
                        }
                        loginByPassPost.postModel.menberPhone = phone;
                        // The password travels in memberNumber and, in the code branch, the code
                        // travels in memberStandby3; these are the fields the post models expose.
                        loginByPassPost.postModel.memberNumber = password;
                        loginByPassPost.excute();
                    }
                } else {
                    String phone = login_user_ed.getText().toString().trim();
                    String code = reg_code_ed.getText().toString().trim();
                    if (TexUtils.isEmpty(phone)) {
                        UtilToast.show("请输入手机号");
                    } else if (TexUtils.isEmpty(code)) {
                        UtilToast.show("请输入验证码");
                    } else {
                        if (loginByCodePost.postModel == null) {
                            loginByCodePost.postModel = new LoginByCodePostModel();
                        }
                        loginByCodePost.postModel.menberPhone = phone;
                        loginByCodePost.postModel.memberStandby3 = code;
                        loginByCodePost.excute();
                    }
                }
            }
        });
        login_wechat_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MyAppLication.api.isWXAppInstalled() decides whether the profile request can
                // start; without WeChat, only a toast is shown.
                if (MyAppLication.api.isWXAppInstalled()){
                    UMShareAPI.get(getContext()).getPlatformInfo(getContext(), SHARE_MEDIA.WEIXIN, authListener);
                }else {
                    UtilToast.show("您没有安装微信无法使用微信登录!");
                }

            }
        });

        // Link span for the user agreement; it opens ShowWebActivity on the server_url string plus
        // /userAgreement, and the privacy span below does the same with /privacyPolicy.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startNextActivity(ShowWebActivity.class, new Intent()
                        .putExtra("title", "用户协议").putExtra("web_url", getContext().getString(R.string.server_url) + "/userAgreement"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startNextActivity(ShowWebActivity.class, new Intent()
                        .putExtra("title", "隐私政策").putExtra("web_url", getContext().getString(R.string.server_url) + "/privacyPolicy"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // Each span runs from the first occurrence of its phrase's first character to one past its
        // last character, because the end index of setSpan is exclusive. Editing this text so
        // those characters appear earlier would shift the links.
        String agreeText = "登录注册代表同意知券  用户协议  与  隐私政策";
        SpannableStringBuilder builder = new SpannableStringBuilder(agreeText);
        builder.setSpan(userAgreementSpan, agreeText.indexOf("用"), agreeText.indexOf("议") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicySpan, agreeText.indexOf("隐"), agreeText.indexOf("策") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the text is colored
        // but does not respond.
        login_agree_tex.setMovementMethod(LinkMovementMethod.getInstance());
        login_agree_tex.setText(builder);
        // Applies the mode held in isPass to the views once all the listeners are set.
        changeView();
    }

    /**
     * 切换登陆类型
     */
    private void changeView() {
        // The toggle label names the other mode, the one a tap switches to, and only the matching
        // input row stays visible.
        if (isPass) {
            login_type_tex.setText("手机验证码登录");
            login_pass_rl.setVisibility(View.VISIBLE);
            login_code_rl.setVisibility(View.GONE);
        } else {
            login_type_tex.setText("密码登录");
            login_pass_rl.setVisibility(View.GONE);
            login_code_rl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 切换密码是否显示
     */
    private void changePassShow() {
        // The selected state drives the eye icon, while the input type swaps between a
        // visible-password variation and masked password text.
        login_pass_look_iv.setSelected(isShowPass);
        if (isShowPass) {
            login_pass_ed.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            login_pass_ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If CheckUtils.checkLogin() reports a login when this screen resumes, it closes with
        // result 1. This also covers screens such as registration that are opened from here
        // without a request code.
        if (CheckUtils.checkLogin()) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used for the bind-phone and forgot-password screens; their result 1 is
        // passed on to this screen's caller.
        if (requestCode == 2 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
