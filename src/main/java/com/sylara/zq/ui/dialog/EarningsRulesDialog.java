/*
 * Shows a given title and styled rules text on a half-transparent black window, with a single
 * button that closes it.
 */
package com.sylara.zq.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseDialog;

public class EarningsRulesDialog extends BaseDialog {

    private String title;
    /**
     * Kept as a SpannableStringBuilder so any spans the caller set are shown when it goes into the
     * TextView.
     */
    private SpannableStringBuilder tex;

    public EarningsRulesDialog(Context context, String title, SpannableStringBuilder tex) {
        // Both this constructor argument and getLayoutId name the same layout resource.
        super(context, R.layout.popup_earnings_layout);
        this.title = title;
        this.tex = tex;
    }

    @Override
    protected void initView() {
        // Replaces the window background with a half-transparent black colour behind the content.
        getWindow().setBackgroundDrawableResource(R.color.half_tran_black);
        ((TextView) findViewById(R.id.earnings_rules_title)).setText(title);
        // This button is the dialog's only control, and it only dismisses.
        findViewById(R.id.earnings_rules_see_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.earnings_content_rv)).setText(tex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_earnings_layout;
    }
}
