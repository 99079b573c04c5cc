/*
 * Lists app tabs by their cname and highlights the one at selectIndex by setting its text view's
 * selected state. Clicks only report the position and TabBean to the listener. The highlight moves
 * only when setSelectIndex is called, which rebinds every row.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class MineOrderAppAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<TabBean> apps;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectIndex = 0;
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public MineOrderAppAdapter(Context context, List<TabBean> apps, OnItemClickListener onItemClickListener) {
        super(context);
        this.apps = apps;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return apps.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // The selected state is set on every bind, so a recycled row loses any previous highlight.
        holder.getView(R.id.order_app_tex).setSelected(selectIndex == position);
        holder.setTextValue(apps.get(position).cname, R.id.order_app_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking does not change selectIndex here; only setSelectIndex moves the
                // highlight.
                onItemClickListener.getPosition(position, "order_app_tex", apps.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_order_app;
    }
}
