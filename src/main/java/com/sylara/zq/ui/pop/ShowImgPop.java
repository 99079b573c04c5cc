/*
 * A full-image viewer built on BasePopup. The bitmap is set once in the constructor, and the popup
 * has no other control.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BasePopup;

public class ShowImgPop extends BasePopup {

    /**
     * The bitmap is shown directly; tapping the image closes the popup.
     */
    public ShowImgPop(Context context, Bitmap bitmap) {
        super(context, R.layout.pop_show_img_layout);
        ((ImageView)getView(R.id.pop_show_img)).setImageBitmap(bitmap);
        getView(R.id.pop_show_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
