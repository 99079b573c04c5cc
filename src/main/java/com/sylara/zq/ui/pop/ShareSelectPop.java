/*
 * A popup with four share targets and a cancel button. A tap on a target, unless checkFastClick
 * flags it, hands the listener position 0, the target's tag (share_wechat, share_moments, share_qq
 * or share_qzone) and the share list, then dismisses. Cancel only dismisses. The list passed on is
 * the caller's own list object, already trimmed in the constructor.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BasePopup;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

import java.util.List;

public class ShareSelectPop extends BasePopup {
    public ShareSelectPop(Context context, List<String> shareList, OnItemClickListener onItemClickListener) {
        super(context, R.layout.popup_share_select_layout);

        // List.remove(Object) deletes only the first element equal to "" and changes the caller's
        // list in place. For example, ["a", "", "b", ""] becomes ["a", "b", ""]. An unmodifiable
        // list throws UnsupportedOperationException here.
        shareList.remove("");
        getView(R.id.share_select_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(0,"share_wechat",shareList);
                dismiss();
            }
        });

        getView(R.id.share_select_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(0,"share_moments",shareList);
                dismiss();
            }
        });

        getView(R.id.share_select_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(0,"share_qq",shareList);
                dismiss();
            }
        });

        getView(R.id.share_select_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(0,"share_qzone",shareList);
                dismiss();
            }
        });

        // Cancel skips both the fast-click check and the listener.
        getView(R.id.share_select_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
