/*
 * Inflates popup_save_img through BasePopup. The constructor binds no views or click handlers
 * itself.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BasePopup;

public class SaveImgPop extends BasePopup {

    public SaveImgPop(Context context, String wechatCode, String wechatName) {
        super(context, R.layout.popup_save_img);
    }


}
