/*
 * Shows a title and a WeChat ID, and lets the user copy the ID. Copy puts only the raw weChatCode
 * on the clipboard through TexUtils, without the "微信号: " label shown in the view. It then shows a
 * toast and closes, while cancel only closes.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BasePopup;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

public class WeChatPop extends BasePopup{

    public WeChatPop(Context context, String weChatCode, String title) {
        super(context, R.layout.popup_wechat_layout);

        ((TextView)getView(R.id.wechart_title_tex)).setText(title);
        ((TextView)getView(R.id.wechart_code_tex)).setText("微信号: "+ weChatCode);
        // Neither button here uses the fast-click check.
        getView(R.id.wechart_cancle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getView(R.id.wechart_copy_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TexUtils.copyToClip(context, weChatCode);
                UtilToast.show("复制成功");
                dismiss();
            }
        });

    }
}
