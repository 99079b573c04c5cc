/*
 * Shows one row per MineMenuBean with its image and name, and reports a tap on a row to the shared
 * OnItemClickListener with the row position, the tag "mine_tools_item_click" and that row's bean.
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

class MineToolsItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    /**
     * Kept by reference, so itemCount and binding follow the caller's list; it must be non-null
     * because its size is read directly.
     */
    private List<MineMenuBean> list;

    private OnItemClickListener onItemClickListener;


    public MineToolsItemAdapter(Context context, List<MineMenuBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder baseViewHolder, final int position) {
        baseViewHolder.setImgValue(list.get(position).img, R.id.mine_tools_img);
        baseViewHolder.setTextValue(list.get(position).name,R.id.mine_tools_name_tex);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as too fast return here, so the listener is not
                // called for them.
                if (ClickUtils.init().checkFastClick()){ return;}
                // position is the index captured when this row was bound, and the bean at that
                // index is sent as the payload.
                onItemClickListener.getPosition(position, "mine_tools_item_click",list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_mine_tools;
    }
}
