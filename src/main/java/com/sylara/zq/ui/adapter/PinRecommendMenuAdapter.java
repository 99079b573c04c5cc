/*
 * Shows one menu entry per PinMenuBean, an icon plus a name. The layout helper comes from the
 * caller, so the same adapter can feed a grid or a linear section. A tap reports the position, the
 * tag "pin_menu_click" and the bean to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.PinMenuBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class PinRecommendMenuAdapter extends BaseVlayoutAdapter {

    private List<PinMenuBean> list;
    private OnItemClickListener onItemClickListener;

    public PinRecommendMenuAdapter(Context context, BaseLayoutHelper helper, List<PinMenuBean> list, OnItemClickListener onItemClickListener, int count) {
        super(context, helper, count);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        // The item count follows the list size, so the list must be non-null. An empty list yields
        // no entries.
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setImgValue(list.get(position).imgRes,R.id.pin_menu_img);
        holder.setTextValue(list.get(position).mName,R.id.pin_menu_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so after changing the list, call
                // notifyDataSetChanged so the rebind refreshes it.
                onItemClickListener.getPosition(position,"pin_menu_click",list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_pin_menu;
    }
}
