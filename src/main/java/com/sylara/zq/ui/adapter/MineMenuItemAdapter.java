/*
 * Binds each MineMenuBean in the list to one grid cell showing its image and name. Taps go to the
 * listener with the tapped position, the tag "mine_menu_item_click" and the bean itself.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.MineMenuBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

import java.util.List;

class MineMenuItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<MineMenuBean> list;
    private OnItemClickListener onItemClickListener;

    public MineMenuItemAdapter(Context context, List<MineMenuBean> list, OnItemClickListener onItemClickListener ) {
        super(context);
        this.list               = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        // The row count reads the list directly, so the list passed in must not be null.
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setImgValue(list.get(position).img, R.id.mine_menu_img);
        holder.setTextValue(list.get(position).name, R.id.mine_menu_name_tex);
        // The listener is replaced on every bind, so a recycled cell reports the position it
        // currently shows rather than an earlier one. Fast repeated taps are dropped before the
        // callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(position, "mine_menu_item_click", list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_menu;
    }
}
