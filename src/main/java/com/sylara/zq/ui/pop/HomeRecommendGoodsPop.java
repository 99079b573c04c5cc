/*
 * A popup for one GoodsBean, with a close control and a details control. A tap on details passes
 * position 0, the tag "pop_to_goods_details" and the bean itself to the listener. It leaves the
 * popup open, so only the close control dismisses it.
 */
package com.sylara.zq.ui.pop;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.support.base.BasePopup;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

public class HomeRecommendGoodsPop extends BasePopup{

    public HomeRecommendGoodsPop(Context context, GoodsBean goodsBean, OnItemClickListener onItemClickListener) {
        super(context, R.layout.popup_home_recommend_goods_layout);

        // Close has no fast-click check and only dismisses.
        getView(R.id.home_recommend_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getView(R.id.home_recommend_goods_to_details_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                onItemClickListener.getPosition(0,"pop_to_goods_details", goodsBean);
            }
        });
    }
}
