/*
 * A popup offering two actions, tagged choice_img_shoot_click and choice_img_choice_click, plus
 * cancel. Each action button skips taps that checkFastClick flags, passes its tag with position 1
 * to the listener and then closes the popup.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BasePopup;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

public class ChoiceImgPop extends BasePopup {

    public ChoiceImgPop(Context context, OnItemClickListener onItemClickListener) {
        super(context, R.layout.popup_choice_img_layout);

        getView(R.id.choice_img_shoot_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                // The listener runs before dismiss, so anything it opens starts while this popup
                // is still showing.
                onItemClickListener.getPosition(1,"choice_img_shoot_click","");

                dismiss();
            }
        });

        getView(R.id.choice_img_choice_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(1,"choice_img_choice_click","");

                dismiss();
            }
        });

        // Cancel closes the popup without notifying the listener.
        getView(R.id.choice_img_cancle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                dismiss();
            }
        });


    }
}
