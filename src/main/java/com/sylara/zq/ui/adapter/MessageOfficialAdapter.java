/*
 * Shows each MsgOfficialBean as a row of title, formatted start time and info text; setList swaps
 * in a new list and redraws.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MsgOfficialBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class MessageOfficialAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<MsgOfficialBean> list;

    public MessageOfficialAdapter(Context context, List<MsgOfficialBean> list) {
        super(context, new LinearLayoutHelper(), 0);
        this.list = list;
    }

    @Override
    protected int itemCount() {
        // The row count is the current list's size, so list must never be null, including when set
        // through setList.
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setTextValue(list.get(position).officialTitle,R.id.message_official_title_ctv);
        // Unlike the other fields, the start time passes through TexUtils.longDateToString before
        // display.
        holder.setTextValue(TexUtils.longDateToString(list.get(position).officialStartTime),R.id.message_official_time_tex);
        holder.setTextValue(list.get(position).officialInfo,R.id.message_official_content_ctv);
    }

    public void setList(List<MsgOfficialBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_message_official;
    }
}
