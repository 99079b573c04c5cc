/*
 * Draws one strip whose background is a filled shape in the given color with two rounded corners.
 * The strip's height equals the corner radius, so it adds only the curve. Margins are applied only
 * when a MarginBean is supplied. The three-argument constructor passes null and leaves the
 * helper's default margins.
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

public class RoundBottomAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private int radius;
    private String color;
    public RoundBottomAdapter(Context context,int radius,String color) {
        this(context, radius, color,null);
    }
    public RoundBottomAdapter(Context context,int radius,String color,MarginBean marginBean) {
        super(context, new LinearLayoutHelper(), 10);
        if (marginBean!=null){
            setHelperMargin(marginBean.left,marginBean.top,marginBean.right,marginBean.bottom);
        }
        this.radius = radius;
        this.color = color;
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // The radius is given in dp and converted through ShapeUtils.dp2px on each bind. The same
        // pixel value sets both the corner radii and the strip height.
        int radiusPx = ShapeUtils.dp2px(context,radius);
        // The radius arguments round the corners passed as radiusPx and leave the middle two
        // square.
        ShapeUtils.getIntance().setRadiusSize(radiusPx,0,0,radiusPx).setFullColor(color).initDrawable(holder.getView(R.id.top_round_bg));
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
