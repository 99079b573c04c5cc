/*
 * Runs one shared form screen for several account edits, and the serializable "type" extra picks
 * the mode: nickname, WeChat ID, password change, phone verification, new password, new phone or
 * WeChat unbinding. initView binds five reusable input rows, then setBody shows only the rows that
 * mode needs and sets their limits and listeners. Taps on the confirm button and the forget link
 * reach onSingleClick, which checks the visible fields for the same mode, then fills and runs one
 * of the request objects held in fields. Their callbacks show the server message and most of them
 * set result 1 and close; the forgot-password path opens further copies of this screen, and
 * onActivityResult passes result 1 back up. A Handler runs the 60-step resend countdown used by
 * every mode that has a code row.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.post.CancleWeChatPost;
import com.sylara.zq.post.ChangeNicknamePost;
import com.sylara.zq.post.ChangePassPost;
import com.sylara.zq.post.ChangeWechatPost;
import com.sylara.zq.post.GetCodeForPassPost;
import com.sylara.zq.post.GetCodeForWeChatPost;
import com.sylara.zq.post.SettingNewPassCodePost;
import com.sylara.zq.post.SettingNewPassPost;
import com.sylara.zq.postmodel.CancleWeChatPostModel;
import com.sylara.zq.postmodel.ChangeNicknamePostModel;
import com.sylara.zq.postmodel.ChangePassPostModel;
import com.sylara.zq.postmodel.ChangeWechatPostModel;
import com.sylara.zq.postmodel.GetCodeForWeChatPostModel;
import com.sylara.zq.postmodel.GetCodePostModel;
import com.sylara.zq.postmodel.SettingNewPassCodePostModel;
import com.sylara.zq.postmodel.SettingNewPassPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.listener.FastClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

/**
 * 修改信息。修改昵称，修改密码，设置新密码，更换手机号，当前手机验证，微信号绑定
 *
 */

public class ChangeInfoActivity extends BaseActivity {

    /**
     * First row: a single text field with a clear icon. Only the nickname and WeChat ID modes make
     * it visible.
     */
    private LinearLayout change_info_item_fir_view;
    private TextView change_info_item_fir_tex;
    private EditText change_info_item_fir_edit;
    /**
     * Clear icon for the first row; setFirstEI shows it only while the field holds text.
     */
    private RelativeLayout change_info_item_fir_img;

    /**
     * Second row: the old password, the first new-password entry, or the phone number, depending
     * on the mode.
     */
    private LinearLayout change_info_item_sec_view;
    private TextView change_info_item_sec_tex;
    private EditText change_info_item_sec_edit;

    /**
     * Third row: the new password or its confirmation, in the two password modes.
     */
    private LinearLayout change_info_item_three_view;
    private TextView change_info_item_three_tex;
    private EditText change_info_item_three_edit;

    /**
     * Fourth row: used only by the password-change mode, for repeating the new password.
     */
    private LinearLayout change_info_item_for_view;
    private TextView change_info_item_for_tex;
    private EditText change_info_item_for_edit;

    /**
     * Fifth row: the verification code field plus a tappable label that requests a code and then
     * shows the countdown.
     */
    private LinearLayout change_info_item_five_view;
    private TextView change_info_item_five_tex;
    private EditText change_info_item_five_edit;
    private TextView change_info_item_five_click;

    /**
     * Forget-password link, shown only in the password-change mode.
     */
    private TextView change_info_forget_click;
    private Button change_info_conform_btn;

    /**
     * Mode read from the "type" extra in initView. setBody and onSingleClick both switch on it, so
     * the two switches must list the same cases.
     */
    private TypeEnum type;
    /**
     * Length filter shared by the rows of the current mode; setBody replaces it per mode (12 for
     * passwords, 6 for codes).
     */
    private InputFilter[] inputFilter;
    /**
     * Countdown driver: each message 0 shows the remaining seconds and posts itself again one
     * second later until time reaches 0. Trace: the first tick, 100 ms after a tap, shows "60S"
     * and sets time to 59; the tick that shows "1S" sets time to 0; the next tick re-enables the
     * label, restores its text and resets time to 60, so the label stays disabled for about 60
     * seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // time is read here and declared below; that is fine because this runs only when a
                // message arrives, long after the field initializers have run.
                if (time > 0) {
                    change_info_item_five_click.setText(time + "S");
                    time--;
                    handler.sendEmptyMessageDelayed(0, 1000L);
                } else {
                    change_info_item_five_click.setEnabled(true);
                    change_info_item_five_click.setText(R.string.huo_qu_yan_zheng_ma);
                    // Resetting to 60 lets the next tap start a full countdown again.
                    time = 60;
                }
            }
        }
    };
    /**
     * Seconds left in the current countdown. Only the handler changes it.
     */
    private int time = 60;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_info_layout;
    }

    @Override
    protected void initView() {
        // Title setup runs before any view is looked up; setBody later sets the title text for
        // each mode.
        initBaseTitle();
        setTitleTextColor(R.color.white);
        setBaseTitleColor();
        change_info_item_fir_view = findViewById(R.id.change_info_item_fir_view);
        change_info_item_fir_tex = findViewById(R.id.change_info_item_fir_tex);
        change_info_item_fir_edit = findViewById(R.id.change_info_item_fir_edit);
        change_info_item_fir_img = findViewById(R.id.change_info_item_fir_img);
        change_info_item_sec_view = findViewById(R.id.change_info_item_sec_view);
        change_info_item_sec_tex = findViewById(R.id.change_info_item_sec_tex);
        change_info_item_sec_edit = findViewById(R.id.change_info_item_sec_edit);
        change_info_item_three_view = findViewById(R.id.change_info_item_three_view);
        change_info_item_three_tex = findViewById(R.id.change_info_item_three_tex);
        change_info_item_three_edit = findViewById(R.id.change_info_item_three_edit);
        change_info_item_for_view = findViewById(R.id.change_info_item_for_view);
        change_info_item_for_tex = findViewById(R.id.change_info_item_for_tex);
        change_info_item_for_edit = findViewById(R.id.change_info_item_for_edit);
        change_info_item_five_view = findViewById(R.id.change_info_item_five_view);
        change_info_item_five_tex = findViewById(R.id.change_info_item_five_tex);
        change_info_item_five_edit = findViewById(R.id.change_info_item_five_edit);
        change_info_item_five_click = findViewById(R.id.change_info_item_five_click);
        // The resend label starts with its idle text; the handler puts the same text back when a
        // countdown ends.
        change_info_item_five_click.setText(R.string.huo_qu_yan_zheng_ma);
        change_info_forget_click = findViewById(R.id.change_info_forget_click);
        change_info_conform_btn = findViewById(R.id.change_info_conform_btn);
        // The caller must pass a TypeEnum under "type"; setBody closes the screen when it is
        // absent.
        type = (TypeEnum) getIntent().getSerializableExtra("type");
        setBody();
    }

    /*
    * 界面填充
    * */
    private void setBody() {
        // A missing or non-TypeEnum extra leaves type null; the screen shows an error toast and
        // closes instead of showing empty rows.
        if (type == null) {
            UtilToast.show("未知错误");
            finish();
            return;
        }
        switch (type) {
            case MINE_CHANGE_NICKNAME://修改昵称
                setTitleTex("修改昵称");
                change_info_item_fir_view.setVisibility(View.VISIBLE);
                change_info_item_fir_tex.setText(R.string.xiu_gai_ni_cheng);
                change_info_item_fir_edit.setHint(R.string.qing_shu_ru_ni_cheng);
                change_info_item_fir_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // Caps the nickname at 15 characters as it is typed, so the submit check only has
                // to reject an empty value.
                change_info_item_fir_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                // The watcher is added before the prefill on the next line, so setting the
                // existing nickname already shows the clear icon.
                setFirstEI();
                change_info_item_fir_edit.setText(getIntent().getStringExtra("nickname"));
                break;
            case MINE_CHANGE_PASSWORD://修改密码
                setTitleTex("修改密码");
                // One 12-character filter object is shared by all three password rows. Together
                // with the 8-character minimum checked on submit, it keeps the new password at 8
                // to 12 characters.
                inputFilter = new InputFilter[]{new InputFilter.LengthFilter(12)};
                // 原密码
                change_info_item_sec_view.setVisibility(View.VISIBLE);
                change_info_item_sec_tex.setText(R.string.yuan_mi_ma);
                change_info_item_sec_edit.setHint(R.string.qing_shu_ru_yuan_mi_ma);
                change_info_item_sec_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                change_info_item_sec_edit.setFilters(inputFilter);
                // The accepted characters come from the psd_digits resource. The same listener is
                // applied to every password row in both password modes.
                change_info_item_sec_edit.setKeyListener(
                        DigitsKeyListener.getInstance(getString(R.string.psd_digits)));
                // 新密码
                change_info_item_three_view.setVisibility(View.VISIBLE);
                change_info_item_three_tex.setText(R.string.xin_mi_ma);
                change_info_item_three_edit.setHint(R.string.qing_shu_ru_xin_mi_ma);
                change_info_item_three_edit.setFilters(inputFilter);
                change_info_item_three_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                change_info_item_three_edit.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.psd_digits)));
                // 重复新密码
                change_info_item_for_view.setVisibility(View.VISIBLE);
                change_info_item_for_tex.setText(R.string.que_ren_xin_mi_ma);
                change_info_item_for_edit.setHint(R.string.qing_que_ren_xin_mi_ma);
                change_info_item_for_edit.setFilters(inputFilter);
                change_info_item_for_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                change_info_item_for_edit.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.psd_digits)));
                // 忘记密码
                change_info_forget_click.setVisibility(View.VISIBLE);
                // Tapping the link leads to the phone-verification step, handled in onSingleClick.
                change_info_forget_click.setOnClickListener(new FastClickListener(this));
                break;
            case MINE_CHANGE_AUTH_PHONE://验证当前手机号码
                setTitleTex("当前手机验证");
                // Limits the code field to 6 characters; the phone row in this mode has no length
                // filter, so the submit check enforces 11 digits.
                inputFilter = new InputFilter[]{new InputFilter.LengthFilter(6)};
                //手机号码
                change_info_item_sec_view.setVisibility(View.VISIBLE);
                change_info_item_sec_tex.setText(R.string.shou_ji_hao_ma);
                // When opened from login the phone row stays editable and empty; from any other
                // caller it is locked and prefilled with the "phone" extra.
                if(!"login".equals(getIntent().getStringExtra("from"))) {
                    change_info_item_sec_edit.setEnabled(false);
                    change_info_item_sec_edit.setText(getIntent().getStringExtra("phone"));
                }
                //验证码
                change_info_item_five_view.setVisibility(View.VISIBLE);
                change_info_item_five_tex.setText(R.string.yan_zheng_ma);
                change_info_item_five_edit.setHint(R.string.yan_zheng_ma);
                change_info_item_five_edit.setFilters(inputFilter);
                change_info_item_five_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                change_info_item_five_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone text is read before the fast-click check, but nothing is sent
                        // when that check reports a repeated tap.
                        String phone =
                                change_info_item_sec_edit.getText().toString().trim();
                        if (ClickUtils.init().checkFastClick()) {
                            return;
                        }
                        //获取验证码
                        if (getCodeForPassPost.postModel == null) {
                            getCodeForPassPost.postModel = new GetCodePostModel();
                        }
                        getCodeForPassPost.postModel.menberPhone = phone;
                        getCodeForPassPost.excute();
                        // The label is disabled right away and the first tick comes 100 ms later,
                        // so a second tap cannot start a parallel countdown.
                        change_info_item_five_click.setEnabled(false);
                        handler.sendEmptyMessageDelayed(0, 100L);
                    }
                });
                break;
            case MINE_CHANGE_NEW_PASS://设置新密码
                setTitleTex("设置新密码");
                // Same 12-character rule as the password-change mode, but with only two rows: the
                // new password and its confirmation.
                inputFilter = new InputFilter[]{new InputFilter.LengthFilter(12)};
                // 新密码
                change_info_item_sec_view.setVisibility(View.VISIBLE);
                change_info_item_sec_tex.setText(R.string.xin_mi_ma);
                change_info_item_sec_edit.setHint(R.string.qing_shu_ru_xin_mi_ma);
                change_info_item_sec_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                change_info_item_sec_edit.setFilters(inputFilter);
                change_info_item_sec_edit.setKeyListener(
                        DigitsKeyListener.getInstance(getString(R.string.psd_digits)));
                // 重复新密码
                change_info_item_three_view.setVisibility(View.VISIBLE);
                change_info_item_three_tex.setText(R.string.que_ren_xin_mi_ma);
                change_info_item_three_edit.setHint(R.string.qing_que_ren_xin_mi_ma);
                change_info_item_three_edit.setFilters(inputFilter);
                change_info_item_three_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                change_info_item_three_edit.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.psd_digits)));
                break;
            case MINE_CHANGE_NEW_PNONE://设置新的手机号
                setTitleTex("设置新手机号");
                // The 6-character filter here goes to the code row; the phone row gets its own
                // 11-digit filter below.
                inputFilter = new InputFilter[]{new InputFilter.LengthFilter(6)};
                // 手机号码
                change_info_item_sec_view.setVisibility(View.VISIBLE);
                change_info_item_sec_tex.setText(R.string.shou_ji_hao_ma);
                change_info_item_sec_edit.setHint(R.string.qing_shu_ru_shou_ji_hao);
                change_info_item_sec_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                change_info_item_sec_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                // 验证码
                change_info_item_five_view.setVisibility(View.VISIBLE);
                change_info_item_five_tex.setText(R.string.yan_zheng_ma);
                change_info_item_five_edit.setHint(R.string.yan_zheng_ma);
                change_info_item_five_edit.setFilters(inputFilter);
                change_info_item_five_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                // In this mode the code button shows a toast and starts the countdown without
                // running a request object.
                change_info_item_five_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.init().checkFastClick()) {
                            return;
                        }
                        //获取验证码
                        UtilToast.show("获取验证码");
                        change_info_item_five_click.setEnabled(false);
                        handler.sendEmptyMessageDelayed(0, 100L);
                    }
                });
                break;
            case MINE_CHANGE_WECHAT_CANCLE://解绑微信
                setTitleTex("解绑微信");
                inputFilter = new InputFilter[]{new InputFilter.LengthFilter(6)};
                //手机号码
                change_info_item_sec_view.setVisibility(View.VISIBLE);
                change_info_item_sec_tex.setText(R.string.shou_ji_hao_ma);
                change_info_item_sec_edit.setEnabled(false);
                change_info_item_sec_edit.setText(getIntent().getStringExtra("phone"));
                //验证码
                change_info_item_five_view.setVisibility(View.VISIBLE);
                change_info_item_five_tex.setText(R.string.yan_zheng_ma);
                change_info_item_five_edit.setHint(R.string.yan_zheng_ma);
                change_info_item_five_edit.setFilters(inputFilter);
                change_info_item_five_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                change_info_item_five_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone =
                                change_info_item_sec_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(phone)) {
                            UtilToast.show("请输入手机号");
                            return;
                        }
                        //获取验证码
                        if (getCodeForWeChatPost.postModel == null) {
                            getCodeForWeChatPost.postModel = new GetCodeForWeChatPostModel();
                        }
                        getCodeForWeChatPost.postModel.menberPhone = phone;
                        // The request also carries the stored user id along with the phone.
                        getCodeForWeChatPost.postModel.member_id = MyAppLication.preferences.getUserId();
                        getCodeForWeChatPost.excute(false);
                        change_info_item_five_click.setEnabled(false);
                        handler.sendEmptyMessageDelayed(0, 100L);
                    }
                });
                break;
            // WeChat ID mode reuses the first row and its clear icon. It sets no length filter and
            // does not prefill the field.
            case MINE_CHANGE_WECHAT_NUM://修改微信号
                setTitleTex("修改微信号");
                change_info_item_fir_view.setVisibility(View.VISIBLE);
                change_info_item_fir_tex.setText(R.string.xiu_gai_wei_xin_hao);
                change_info_item_fir_edit.setHint(R.string.qing_shu_ru_wei_xin_hao);
                change_info_item_fir_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                setFirstEI();
                // The key listener is set after setFirstEI and after the input type, and it limits
                // input to the wx_digits resource characters.
                change_info_item_fir_edit.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.wx_digits)));
                break;
        }
        // Registered in every mode, so the confirm button always leads to onSingleClick.
        change_info_conform_btn.setOnClickListener(new FastClickListener(this));
    }

    /*
    * 用户名删除
    * */
    private void setFirstEI() {
        change_info_item_fir_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    change_info_item_fir_img.setVisibility(View.VISIBLE);
                } else {
                    change_info_item_fir_img.setVisibility(View.GONE);
                }
            }
        });
        change_info_item_fir_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_info_item_fir_edit.setText("");
            }
        });
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.change_info_conform_btn://确定
                // Switches on the same type that setBody used, so each case reads only the rows
                // that setBody made visible for that mode.
                switch (type) {
                    case MINE_CHANGE_NICKNAME://修改昵称
                        String nickname =
                                change_info_item_fir_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(nickname)) {
                            UtilToast.show("请输入昵称");
                            return;
                        }
                        if (changeNicknamePost.postModel == null) {
                            changeNicknamePost.postModel = new ChangeNicknamePostModel();
                        }
                        changeNicknamePost.postModel.memberName = nickname;
                        // The user id comes from the stored preferences, not from an intent extra.
                        changeNicknamePost.postModel.member_id = MyAppLication.preferences.getUserId();
                        changeNicknamePost.excute();
                        break;
                    case MINE_CHANGE_PASSWORD://修改密码
                        String pass =
                                change_info_item_sec_edit.getText().toString().trim();
                        String newPass =
                                change_info_item_three_edit.getText().toString().trim();
                        String newPassAgain =
                                change_info_item_for_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(pass)) {
                            UtilToast.show("请输入原密码");
                            return;
                        }
                        if (TexUtils.isEmpty(newPass)) {
                            UtilToast.show("请输入新密码");
                            return;
                        }
                        if (TexUtils.isEmpty(newPassAgain)) {
                            UtilToast.show("请确认新密码");
                            return;
                        }
                        // Each comparison uses trimmed text, so "abc12345 " and "abc12345" count
                        // as equal. Only the new password gets the 8-character minimum; the old
                        // one is sent as typed, after trimming.
                        if (!newPassAgain.equals(newPass)) {
                            UtilToast.show("两次新密码输入不一致");
                            return;
                        }
                        // Example: "abc1234" (7 characters) is rejected here; "abc12345" (8)
                        // passes. The 12-character filter already stops longer input, so together
                        // they give the 8 to 12 range the message states.
                        if(newPass.length() < 8) {
                            UtilToast.show("密码为8-12位的字母或数字");
                            return;
                        }
                        if (changePassPost.postModel == null) {
                            changePassPost.postModel = new ChangePassPostModel();
                        }
                        changePassPost.postModel.member_id = MyAppLication.preferences.getUserId();
                        changePassPost.postModel.oldpassword = pass;
                        changePassPost.postModel.newpassword = newPass;
                        changePassPost.excute();
                        break;
                    case MINE_CHANGE_AUTH_PHONE://验证当前手机号码
                        String phone =
                                change_info_item_sec_edit.getText().toString().trim();
                        String code =
                                change_info_item_five_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(phone)) {
                            UtilToast.show("请输入手机号");
                            return;
                        }
                        // An 11-character number passes; anything shorter is rejected, including a
                        // prefilled value of the wrong length.
                        if (phone.length() != 11) {
                            UtilToast.show("手机号码位数不正确");
                            return;
                        }
                        if (TexUtils.isEmpty(code)) {
                            UtilToast.show("请输入验证码");
                            return;
                        }
                        // The "use" extra names the mode of the next screen; the success callback
                        // of settingNewPassCodePost reads it again. Without it the screen closes
                        // without sending anything.
                        TypeEnum use = (TypeEnum) getIntent().getSerializableExtra("use");
                        if (use == null) {
                            finish();
                            return;
                        }
                        if(settingNewPassCodePost.postModel == null) {
                            settingNewPassCodePost.postModel = new SettingNewPassCodePostModel();
                        }
                        settingNewPassCodePost.postModel.menberPhone = phone;
                        // The typed code goes into newKey, and the phone is kept in the model
                        // because the success callback reuses it.
                        settingNewPassCodePost.postModel.newKey = code;
                        settingNewPassCodePost.excute();
                        break;
                    case MINE_CHANGE_NEW_PASS://设置新密码
                        String new1 =
                                change_info_item_sec_edit.getText().toString().trim();
                        String new2 =
                                change_info_item_three_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(new1)) {
                            UtilToast.show("请输入新密码");
                            return;
                        }
                        if (TexUtils.isEmpty(new2)) {
                            UtilToast.show("请确认新密码");
                            return;
                        }
                        if (!new1.equals(new2)) {
                            UtilToast.show("两次新密码输入不一致");
                            return;
                        }
                        if(new1.length() < 8) {
                            UtilToast.show("密码为8-12位的字母或数字");
                            return;
                        }
                        if(settingNewPassPost.postModel == null) {
                            settingNewPassPost.postModel = new SettingNewPassPostModel();
                        }
                        // The phone comes from the intent that opened this step, not from a field,
                        // because this mode has no phone row.
                        settingNewPassPost.postModel.menberPhone = getIntent().getStringExtra("phone");
                        settingNewPassPost.postModel.memberNumber = new1;
                        settingNewPassPost.excute();
                        break;
                    case MINE_CHANGE_NEW_PNONE://设置新的手机号
                        String phoneNew =
                                change_info_item_sec_edit.getText().toString().trim();
                        String codeNew =
                                change_info_item_five_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(phoneNew)) {
                            UtilToast.show("请输入手机号");
                            return;
                        }
                        if (TexUtils.isEmpty(codeNew)) {
                            UtilToast.show("请输入验证码");
                            return;
                        }
                        // This mode sends no request: it checks that both fields are filled,
                        // returns result 1 to the caller and closes.
                        setResult(1);
                        finish();
                        break;
                    case MINE_CHANGE_WECHAT_CANCLE://解绑微信
                        String coded =
                                change_info_item_five_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(coded)) {
                            UtilToast.show("请输入验证码");
                            return;
                        }
                        if (cancleWeChatPost.postModel == null) {
                            cancleWeChatPost.postModel = new CancleWeChatPostModel();
                        }
                        // As in setBody, the phone comes from the "phone" extra; only the code is
                        // read from the form.
                        cancleWeChatPost.postModel.menberPhone = getIntent().getStringExtra("phone");
                        cancleWeChatPost.postModel.menberVerification = coded;
                        cancleWeChatPost.excute(false, "ref");
                        break;
                    case MINE_CHANGE_WECHAT_NUM://修改微信号
                        String wechat =
                                change_info_item_fir_edit.getText().toString().trim();
                        if (TexUtils.isEmpty(wechat)) {
                            UtilToast.show("请输入微信号");
                            return;
                        }
                        if (changeWechatPost.postModel == null) {
                            changeWechatPost.postModel = new ChangeWechatPostModel();
                        }
                        changeWechatPost.postModel.memberWeixin = wechat;
                        changeWechatPost.postModel.member_id = MyAppLication.preferences.getUserId();
                        changeWechatPost.excute();
                        break;
                }
                break;
            case R.id.change_info_forget_click://忘记密码
                // Starts the verification step with request code 2, telling it to continue as the
                // new-password mode and passing on the phone extra. A result of 1 from that chain
                // reaches onActivityResult.
                startNextActivity(ChangeInfoActivity.class,
                        new Intent().putExtra("type", TypeEnum.MINE_CHANGE_AUTH_PHONE)
                                .putExtra("use", TypeEnum.MINE_CHANGE_NEW_PASS)
                                .putExtra("phone", getIntent().getStringExtra("phone")),
                        2);
                break;
        }
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1) {
            setResult(1);//通知修改完成
            finish();
        }
    }

     /*
    * 数据请求
    * */
    private ChangePassPost changePassPost = new ChangePassPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel body, String msg, String ref) {
            //修改成功
            UtilToast.show(msg);
            finish();
        }

        @Override
        public void error(String msg, String code, String ref) {
            UtilToast.show(msg);
        }
    });
    /**
     * WeChat ID request: on success it returns result 1 and closes; on failure the form stays
     * open.
     */
    private ChangeWechatPost changeWechatPost = new ChangeWechatPost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel body, String msg, String ref) {
            //修改成功
            UtilToast.show(msg);
            setResult(1);
            finish();
        }

        @Override
        public void error(String msg, String code, String ref) {
            //修改失败
            UtilToast.show(msg);
        }
    });
    /**
     * Nickname request: on success it returns result 1 so the caller can refresh, then closes.
     */
    private ChangeNicknamePost changeNicknamePost = new ChangeNicknamePost(this, new HttpDataCallBack<DataModel>() {
        @Override
        public void onSuccess(DataModel body, String msg, String ref) {
            //修改成功
            UtilToast.show(msg);
            setResult(1);
            finish();
        }

        @Override
        public void error(String msg, String code, String ref) {
            //修改失败
            UtilToast.show(msg);
        }
    });
    /**
     * Code request for the phone-verification mode. Both outcomes only show the server message;
     * the countdown started on tap keeps running either way.
     */
    private GetCodeForPassPost getCodeForPassPost = new GetCodeForPassPost(this,
            new HttpDataCallBack<DataModel>() {
                @Override
                public void onSuccess(DataModel body, String msg, String ref) {
                    UtilToast.show(msg);
                }

                @Override
                public void error(String msg, String code, String ref) {
                    //获取验证码失败
                    UtilToast.show(msg);
                }
            });
    /**
     * Verification request. On success it opens this screen again in the mode given by the "use"
     * extra, passing the phone just verified, with request code 2, and then closes the current
     * step.
     */
    private SettingNewPassCodePost settingNewPassCodePost = new SettingNewPassCodePost(this,
            new HttpDataCallBack<DataModel>() {
                @Override
                public void onSuccess(DataModel body, String msg, String ref) {
                    startNextActivity(ChangeInfoActivity.class,
                            new Intent()
                                    .putExtra("type", (TypeEnum) getIntent().getSerializableExtra("use"))
                                    .putExtra("phone", settingNewPassCodePost.postModel.menberPhone),
                            2);
                    finish();
                }

                @Override
                public void error(String msg, String code, String ref) {
                    //验证失败
                    UtilToast.show(msg);
                }
            });
    /**
     * Success gives the caller result 1 and closes the screen; a failure shows the server's message
     * and keeps the form open.
     */
    private SettingNewPassPost settingNewPassPost = new SettingNewPassPost(this,
            new HttpDataCallBack<DataModel>() {
                @Override
                public void onSuccess(DataModel body, String msg, String ref) {
                    UtilToast.show(msg);
                    setResult(1);
                    finish();
                }

                @Override
                public void error(String msg, String code, String ref) {
                    //修改失败
                    UtilToast.show(msg);
                }
            });
    /**
     * Unbinding request, run with the extra "ref" argument. Success returns result 1 and closes.
     */
    private CancleWeChatPost cancleWeChatPost = new CancleWeChatPost(this,
            new HttpDataCallBack<DataModel>() {
                @Override
                public void onSuccess(DataModel body, String msg, String ref) {
                    //解绑成功
                    UtilToast.show(msg);
                    setResult(1);
                    finish();
                }

                @Override
                public void error(String msg, String code, String ref) {
                    //解绑失败
                    UtilToast.show(msg);
                }
            });
    /**
     * Code request for the unbinding mode. Like the other code request, it only shows the server
     * message and leaves the countdown running.
     */
    private GetCodeForWeChatPost getCodeForWeChatPost = new GetCodeForWeChatPost(this,
            new HttpDataCallBack<DataModel>() {
                @Override
                public void onSuccess(DataModel body, String msg, String ref) {

                    //获取验证码成功
                    UtilToast.show(msg);
                }

                @Override
                public void error(String msg, String code, String ref) {
                    //获取验证码失败
                    UtilToast.show(msg);
                }
            });
}
