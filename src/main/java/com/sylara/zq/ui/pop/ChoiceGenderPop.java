/*
 * A popup with two choice buttons and a cancel button. Each choice skips taps that checkFastClick
 * flags, then sends its own tag with position 1 to the listener and dismisses. Cancel only
 * dismisses.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BasePopup;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

public class ChoiceGenderPop extends BasePopup{

    public ChoiceGenderPop(Context context, OnItemClickListener onItemClickListener) {
        super(context, R.layout.popup_choice_gender_layout);

        getView(R.id.choice_gender_nan_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                // The caller tells the two choices apart only by this tag string, so it must match
                // what the listener compares against.
                onItemClickListener.getPosition(1,"choice_gender_nan_click","");

                dismiss();
            }
        });

        getView(R.id.choice_gender_nv_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(1,"choice_gender_nv_click","");

                dismiss();
            }
        });

        // Cancel never calls the listener, so the caller gets no event when the popup is closed
        // this way.
        getView(R.id.choice_gender_cancle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                dismiss();
            }
        });


    }
}
