/*
 * Draws a row of brand category tabs with one position, selectIndex, marked as selected at a time.
 * A tap stores the new index, rebinds every row so the old tab is cleared and the new one marked,
 * then reports the tab to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.SelectorUtils;
import com.sylara.zq.support.util.ShapeUtils;

import java.util.List;

public class HomeBrandTabItemAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<TabBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first tab is selected before any tap.
     */
    private int selectIndex = 0;
    private int[] textColor = {R.color.yellow, R.color.white};

    public HomeBrandTabItemAdapter(Context context, List<TabBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.itemView.setSelected(selectIndex == position);
        holder.setViewVisible(selectIndex == position, R.id.home_brand_tab_bar);
        holder.setTextValue(list.get(position).cname, R.id.home_brand_tab_name);
        ((TextView) holder.getView(R.id.home_brand_tab_name)).setTextColor(SelectorUtils.initColorSelector((Activity) context, textColor[0], textColor[1]));
        ((TextView) holder.getView(R.id.home_brand_tab_bar)).setWidth(ShapeUtils.dp2px(context, 12) * list.get(position).cname.length());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                // Rebinding every row is what moves the selected state and underline away from the
                // previously chosen tab; tapping the already selected tab still reports it again.
                notifyDataSetChanged();
                onItemClickListener.getPosition(position, "home_brand_tab_item_click", list.get(position));
            }
        });
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_brand_tab;
    }
}
