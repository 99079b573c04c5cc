/*
 * Draws one strip with a filled background in the given color and a height equal to the corner
 * radius. It is built like RoundBottomAdapter, but the radius goes in the middle two arguments of
 * setRadiusSize instead of the outer two. A MarginBean, when given, sets the helper margins. The
 * three-argument constructor passes null.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MarginBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.ShapeUtils;

public class RoundTopAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private int radius;
    private String color;
    public RoundTopAdapter(Context context,int radius,String color) {
        this(context, radius, color, null);
    }
    public RoundTopAdapter(Context context,int radius,String color,MarginBean marginBean) {
        super(context, new LinearLayoutHelper(), 11);
        if (marginBean!=null){
            setHelperMargin(marginBean.left,marginBean.top,marginBean.right,marginBean.bottom);
        }
        this.radius = radius;
        this.color = color;
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        int radiusPx = ShapeUtils.dp2px(context,radius);
        // The outer arguments are 0 and the middle two carry radiusPx, the reverse of
        // RoundBottomAdapter, so the other pair of corners is rounded.
        ShapeUtils.getIntance().setRadiusSize(0,radiusPx,radiusPx,0).setFullColor(color).initDrawable(holder.getView(R.id.top_round_bg));
        ((TextView)holder.getView(R.id.top_round_bg)).setHeight(radiusPx);

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_top_round;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
