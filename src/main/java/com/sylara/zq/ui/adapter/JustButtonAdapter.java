/*
 * Shows a single button row from view_just_button, inset by margins set in the constructor. A tap
 * anywhere on the row that passes the fast-click check reports position 1, the tag "toPay" and an
 * empty payload to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

public class JustButtonAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;


    public JustButtonAdapter(Context context, OnItemClickListener onItemClickListener, int index) {
        super(context, new LinearLayoutHelper(), index);
        this.onItemClickListener = onItemClickListener;
        // Passes 62, 0, 62, 0, so the first and third margin arguments get 62 and the other two
        // get none, in whatever units setHelperMargin uses.
        setHelperMargin(62, 0, 62, 0);
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((ClickUtils.init().checkFastClick())) return;
                // The position is a fixed 1 rather than the adapter position, since there is only
                // one row.
                onItemClickListener.getPosition(1, "toPay", "");
            }
        });
    }

    /**
     * 获取item数量
     *
     * @return
     */
    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_just_button;
    }


}
