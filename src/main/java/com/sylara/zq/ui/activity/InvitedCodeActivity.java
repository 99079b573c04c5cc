/*
 * Collects an invitation code to finish either a registration or a WeChat-linked account fill-in,
 * choosing between them by the intent's "flag" extra. While the code is typed, a trimmed length of
 * six or more starts an inviter lookup whose reply shows the inviter's avatar and name, and
 * shorter text hides that row. The confirm button sends one of two requests: an info-fill request
 * with the code and a password typed on this screen, or a registration request with the code plus
 * the phone, password and verification code carried in the intent. Either request's success sets
 * result 1 and finishes.
 */
package com.sylara.zq.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.DataModel;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.GetInviterInfoPost;
import com.sylara.zq.post.InfoFillPost;
import com.sylara.zq.post.RegistPost;
import com.sylara.zq.postmodel.GetInvitedCodePostModel;
import com.sylara.zq.postmodel.InfoFillPostModel;
import com.sylara.zq.postmodel.RegistPostModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.http.HttpDataCallBack;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

public class InvitedCodeActivity extends BaseActivity {
    private TextView invited_code_confirm_tv;
    private EditText invited_code_ed;
    private LinearLayout invited_code_pass_ll;
    private EditText invited_code_pass_edit;
    private ImageView inviter_avatar_img;
    private TextView inviter_name_tex;
    private LinearLayout inviter_ll;
    /**
     * On success the server message is shown before result 1 and finish. On error only the message
     * is shown, so the screen stays open for another try.
     */
    private RegistPost registPost = new RegistPost(this, new HttpDataCallBack<DataModel>() {

        @Override
        public void onSuccess(DataModel dataModel, String mes, String detail) {
            UtilToast.show(mes);
            setResult(1);
            finish();
        }

        @Override
        public void error(String mes, String errorCode, String detail) {
            UtilToast.show(mes);
        }
    });
    /**
     * Success copies the returned member record (id, special id, authorization, card level, name,
     * image and reference number) into MyAppLication.preferences and then sets result 1 and
     * finishes. Error only shows the message.
     */
    private InfoFillPost infoFillPost = new InfoFillPost(this, new HttpDataCallBack<UserModel>() {

        @Override
        public void onSuccess(UserModel m, String mes, String detail) {
            MyAppLication.preferences.setUserId(m.data.memberId);
            MyAppLication.preferences.setRid(m.data.memberSpecialId);
            MyAppLication.preferences.setIsAuth(m.data.memberAuthorization);
            MyAppLication.preferences.setVipLevel(m.data.cardId);
            MyAppLication.preferences.setNickname(m.data.memberName);
            MyAppLication.preferences.setHeadPortrait(m.data.memberImage);
            MyAppLication.preferences.setInCode(m.data.memberReferenceNumber);
            setResult(1);
            finish();
        }

        @Override
        public void error(String mes, String errorCode, String detail) {
            UtilToast.show(mes);
        }
    });
    private GetInviterInfoPost getInviterInfoPost = new GetInviterInfoPost(this, new HttpDataCallBack<UserModel>() {

        @Override
        public void onSuccess(UserModel model, String mes, String detail) {
            // detail is the code this reply answers; a reply for a code since changed is dropped.
            if (!detail.equals(invited_code_ed.getText().toString().trim())) {
                return;
            }
            GlideUtils.init().setImgCircle(getContext(),inviter_avatar_img,model.data.memberImage);
            inviter_name_tex.setText(model.data.memberName);
            inviter_ll.setVisibility(View.VISIBLE);
        }

        @Override
        public void error(String mes, String errorCode, String detail) {
            // This branch does not compare detail with the current text, so any failed lookup
            // hides the inviter row.
            inviter_ll.setVisibility(View.GONE);
            UtilToast.show(mes);
        }
    });

    @Override
    protected void initView() {
        showPop = false;
        initBaseTitle();
        setTitleTex("填写邀请码");
        setTitleTextColor(com.sylara.zq.R.color.white);
        setBaseTitleColor();
        invited_code_confirm_tv = findViewById(R.id.invited_code_confirm_tv);
        invited_code_ed = findViewById(R.id.invited_code_ed);
        invited_code_pass_ll = findViewById(R.id.invited_code_pass_ll);
        invited_code_pass_edit = findViewById(R.id.invited_code_pass_edit);
        inviter_ll = findViewById(R.id.inviter_ll);
        inviter_avatar_img = findViewById(R.id.inviter_avatar_img);
        inviter_name_tex = findViewById(R.id.inviter_name_tex);
        // The password row appears only for the "wechat" flow. Calling equals on the literal means
        // a missing flag gives GONE rather than an exception.
        invited_code_pass_ll.setVisibility("wechat".equals(getIntent().getStringExtra("flag")) ? View.VISIBLE : View.GONE);


        // The button starts in the purple enabled style even though the field is empty, because
        // only afterTextChanged switches it to grey.
        ShapeUtils.getIntance().setAllRadiusSize(ShapeUtils.dp2px(getContext(), 5)).setFullColor("#9265E5").initDrawable(invited_code_confirm_tv);
        invited_code_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 邀请码变化
                if (TexUtils.isEmpty(s.toString().trim())) {
                    // Grey fill and grey text mark an empty trimmed code. The click listener is
                    // still attached, so onClick repeats the emptiness check itself.
                    ShapeUtils.getIntance().setAllRadiusSize(ShapeUtils.dp2px(getContext(), 5)).setFullColor("#dcdcdc").initDrawable(invited_code_confirm_tv);
                    invited_code_confirm_tv.setTextColor(Color.parseColor("#A4a4a4"));
                } else {
                    ShapeUtils.getIntance().setAllRadiusSize(ShapeUtils.dp2px(getContext(), 5)).setFullColor("#9265E5").initDrawable(invited_code_confirm_tv);
                    invited_code_confirm_tv.setTextColor(Color.WHITE);
                }

                // Length is measured after trimming. For example, " abc12 " counts as 5 and hides
                // the inviter row, while "abc123" sends a lookup.
                if (s.toString().trim().length() >= 6) {
                    // One request model is created lazily and reused, and each lookup overwrites
                    // its memberReferrerId.
                    if (getInviterInfoPost.postModel == null) {
                        getInviterInfoPost.postModel = new GetInvitedCodePostModel();
                    }
                    // The trimmed text is sent as the referrer id and comes back as the reply's
                    // tag; each keystroke at length 6 or more triggers a fresh lookup, and only a
                    // reply for the code still typed shows its inviter.
                    getInviterInfoPost.postModel.memberReferrerId = s.toString().trim();
                    getInviterInfoPost.excute(false, s.toString().trim());

                } else {
                    inviter_ll.setVisibility(View.GONE);
                }
            }
        });
        invited_code_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认信息
                String code = invited_code_ed.getText().toString().trim();
                // Whitespace-only input counts as empty here, so it shows the prompt and sends
                // nothing.
                if (TexUtils.isEmpty(code)) {
                    UtilToast.show("请输入邀请码");
                    return;
                }


                // The flag is read again from the intent. If it is neither "wechat" nor "reg", a
                // non-empty code leads to no request at all.
                if ("wechat".equals(getIntent().getStringExtra("flag"))) {
                    String pass = invited_code_pass_edit.getText().toString().trim();
                    if (TexUtils.isEmpty(pass)) {
                        UtilToast.show("请输入密码");
                        return;
                    }
                    if (infoFillPost.postModel == null) {
                        infoFillPost.postModel = new InfoFillPostModel();
                    }
                    // In this flow the phone comes from the "phone" extra, and the password typed
                    // on this screen goes into memberNumber.
                    infoFillPost.postModel.menberPhone = getIntent().getStringExtra("phone");
                    infoFillPost.postModel.memberReferrerId = code;
                    infoFillPost.postModel.memberNumber = pass;
                    // The same model object is reused on repeated taps, and its fields are
                    // reassigned before each call.
                    infoFillPost.excute();
                } else if ("reg".equals(getIntent().getStringExtra("flag"))) {
                    if (registPost.postModel == null) {
                        registPost.postModel = new RegistPostModel();
                    }
                    // Registration takes the phone, password and verification code from the
                    // "user", "pass" and "code" extras. Only the referrer id comes from this
                    // screen's input.
                    registPost.postModel.menberPhone = getIntent().getStringExtra("user");
                    registPost.postModel.memberNumber = getIntent().getStringExtra("pass");
                    registPost.postModel.menberVerification = getIntent().getStringExtra("code");
                    registPost.postModel.memberReferrerId = code;
                    registPost.excute();
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        // The view ids looked up in initView must exist in this layout, because findViewById
        // returns null for missing ones and the later calls would then fail.
        return R.layout.activity_invited_code_layout;
    }
}
