/*
 * Lists potential fans in a vlayout section, showing each one's phone number and formatted
 * registration time. Each row's invite button reports the position, the tag
 * "fans_potential_invite" and the phone number string to the listener. setList swaps the list and
 * redraws.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.FansBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class MineFansPotentialAdapter extends BaseVlayoutAdapter {

    /**
     * Drives both the row count and the bound values, so it must be set before layout.
     */
    private List<FansBean> list;
    private OnItemClickListener onItemClickListener;

    public MineFansPotentialAdapter(Context context, List<FansBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 13);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_fans_potential;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setTextValue("手机号:" + list.get(position).menberPhone, R.id.fans_potential_phone);
        // TexUtils.longDateToString turns memberRegisterTime into the displayed invitation time.
        holder.setTextValue("邀请时间："+ TexUtils.longDateToString(list.get(position).memberRegisterTime), R.id.fans_potential_state);
        holder.getView(R.id.fans_potential_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload is only the menberPhone string, not the FansBean, so the receiver
                // gets text to act on.
                onItemClickListener.getPosition(position, "fans_potential_invite", list.get(position).menberPhone);
            }
        });
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<FansBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
