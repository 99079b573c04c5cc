/*
 * Shows each MsgActivityBean as a row with its title, info text and start time, all taken as given
 * from the bean.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MsgActivityBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

import java.util.List;

public class MessageActivityAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<MsgActivityBean> list;

    public MessageActivityAdapter(Context context, List<MsgActivityBean> list) {
        super(context, new LinearLayoutHelper(), 0);
        this.list = list;
    }

    @Override
    protected int itemCount() {
        // The list must be non-null; an empty list yields no rows.
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setTextValue(list.get(position).activityTitle,R.id.message_activity_title_ctv);
        // The raw activityStartTime string is shown as the time.
        holder.setTextValue(list.get(position).activityInfo,R.id.message_activity_content_ctv);
        holder.setTextValue(list.get(position).activityStartTime,R.id.message_activity_time_tex);
    }

    /**
     * Stores the passed list itself and redraws every row, so later changes to that list show up
     * on the next bind.
     */
    public void setList(List<MsgActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_message_activity;
    }
}
