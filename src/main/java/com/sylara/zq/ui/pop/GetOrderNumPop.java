/*
 * Inflates popup_get_order_number_layout through BasePopup and attaches no click handlers of its
 * own.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.support.base.BasePopup;

public class GetOrderNumPop extends BasePopup {

    public GetOrderNumPop(Context context, TypeEnum typeEnum) {
        super(context, R.layout.popup_get_order_number_layout);
    }
}
