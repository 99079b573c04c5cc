/*
 * A yes/no dialog that shows caller-given text under a gradient title bar. Cancel just closes it,
 * while OK runs the subclass's onConfrimClick hook and then closes it.
 */
package com.sylara.zq.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseDialog;
import com.sylara.zq.support.util.ColorUtils;
import com.sylara.zq.support.util.ShapeUtils;

public abstract class ConfirmDialog extends BaseDialog {
    private String content;

    /**
     * The text is kept here and is only put on screen in initView.
     */
    public ConfirmDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void initView() {
        // Builds a two-colour gradient from the title colour resources and applies it as the title
        // view's drawable.
        ShapeUtils.getIntance()
                .setGradientColors(ColorUtils.getColorStringForRes(getContext(), R.color.title_gradient_start),
                        ColorUtils.getColorStringForRes(getContext(), R.color.title_gradient_end))
                .setGradientOrien(5)
                .initDrawable(findViewById(R.id.confirm_title));
        ((TextView) findViewById(R.id.confirm_content)).setText(content);
        // Cancel closes the dialog without calling any hook.
        findViewById(R.id.confirm_cancle).setOnClickListener(view -> dismiss());
        findViewById(R.id.confirm_ok).setOnClickListener(view -> {
            // The hook runs before dismiss, so it still runs while the dialog is showing.
            onConfrimClick();
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_layout;
    }

    public abstract void onConfrimClick();
}
