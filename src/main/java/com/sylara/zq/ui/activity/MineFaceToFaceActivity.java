/*
 * Shows a QR code, built from a link that carries the member's invite code, and moves the image
 * down to a fixed fraction of the screen height.
 */
package com.sylara.zq.ui.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.QRCodeUtil;
import com.sylara.zq.support.util.ShapeUtils;

/**
 * @explain 面对面扫码
 */

public class MineFaceToFaceActivity extends BaseActivity {

    private ImageView face_code_img;

    @Override
    public void initView() {
        initBaseTitle();
        face_code_img = findViewById(R.id.face_code_img);
        int imageWidth = ShapeUtils.dp2px(MineFaceToFaceActivity.this,207);
        // Uses the default display's full pixel height for the margin worked out below.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        Log.e(TAG, "initView: " + height );
        // Width and height are both the 207dp size in pixels, so the code is square.
        Bitmap qrImage = QRCodeUtil.createQRImage("http://app.sample-host.example/res/index.html?referrerid="+MyAppLication.preferences.getInCode(), imageWidth, imageWidth);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) face_code_img.getLayoutParams();
        // The top margin is 58% of the display height. For example, a height of 2000 gives a
        // margin of 1160 pixels.
        layoutParams.topMargin = (int) (height*0.58);
        face_code_img.setLayoutParams(layoutParams);
        face_code_img.setImageBitmap(qrImage);
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_face_layout;
    }
}
