/*
 * Modal loading dialog that plays an animated GIF through Glide and cannot be closed by the user,
 * so code must call dismiss.
 */
package com.sylara.zq.support.http;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseDialog;
import com.bumptech.glide.Glide;

public class LoadingDialog extends BaseDialog {
    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        imageView = findViewById(R.id.loading_img);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back and Search key events, so neither one reaches the
                // default handling that would close the dialog.
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;

            }
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.loading)
                .into(imageView);
    }

    @Override
    public void dismiss() {
        // Clearing the Glide request first stops the GIF load tied to this ImageView before the
        // dialog goes away.
        Glide.with(getContext()).clear(imageView);
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog;
    }
}
