/*
 * Asks the user to accept the terms. A fixed notice is shown in which the two bracketed titles are
 * tappable links. Each link opens ShowWebActivity with a page title and a URL built from the
 * server_url string resource. The Cancel and OK buttons each call a subclass hook and then
 * dismiss.
 */
package com.sylara.zq.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseDialog;
import com.sylara.zq.ui.activity.ShowWebActivity;

public abstract class PrivacyPolicyDialog extends BaseDialog {
    private String title;
    private SpannableStringBuilder tex;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.layout.dialog_privacypolicy_layout);
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(R.color.half_tran_black);
        // Opens the user agreement page at server_url + "/userAgreement".
        ClickableSpan yonghuxieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startNActivity(ShowWebActivity.class, new Intent().putExtra("title", "用户协议")
                        .putExtra("web_url", getContext().getString(R.string.server_url) + "/userAgreement"));
            }

            // Draws the link in the paint's link colour with no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // Opens the privacy page at server_url + "/privacyPolicy".
        ClickableSpan yinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startNActivity(ShowWebActivity.class, new Intent().putExtra("title", "隐私政策")
                        .putExtra("web_url", getContext().getString(R.string.server_url) + "/privacyPolicy"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The text must keep both bracketed titles, because the span bounds below are found by
        // searching for them.
        SpannableStringBuilder s = new SpannableStringBuilder("尊敬的用户，欢迎您使用知券app，在您使用前请仔细阅读《用户协议》和《隐私政策》，知券将严格遵守您同意的各项条款使用您的信息，以便为您提供更好的服务．点击“同意”意味着您自愿遵守隐私政策，知券将严格保护您的个人信息，确保信息安全．");
        String text = s.toString();
        // The end is the index of "议》" plus 2, and span ends are exclusive, so the closing bracket
        // falls inside the span. For example, a match at index 10 makes the span end at 12.
        s.setSpan(yonghuxieyi, text.indexOf("《用"), text.indexOf("议》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(yinsi, text.indexOf("《隐"), text.indexOf("策》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView infoTv = findViewById(R.id.tv_content);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        infoTv.setMovementMethod(LinkMovementMethod.getInstance());
        infoTv.setText(s);

        findViewById(R.id.confirm_cancle).setOnClickListener(view -> {
            // The hook runs before dismiss, just as for OK.
            onConfirmCancleClick();
            dismiss();
        });
        findViewById(R.id.confirm_ok).setOnClickListener(view -> {
            onConfirmOkClick();
            dismiss();
        });
    }

    /**
     * Accepts a null intent by making a new one, then points it at class c and starts it from the
     * dialog's context.
     */
    protected void startNActivity(Class c, Intent intent) {
        if (intent==null){
            intent=new Intent();
        }
        intent.setClass(getContext(),c);
        getContext().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacypolicy_layout;
    }

    public abstract void onConfirmCancleClick();

    public abstract void onConfirmOkClick();
}
