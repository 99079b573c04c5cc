/*
 * Lists one task row per MemberBean. Each row shows an invite target chosen from the bean's
 * cardId, the bean's count against that target and a progress bar, plus an invite button that
 * passes the row's bean to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.model.MemberBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

class MemberTaskAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<MemberBean> list;
    private OnItemClickListener onItemClickListener;
    public MemberTaskAdapter(Context context, List<MemberBean> list, OnItemClickListener onItemClickListener) {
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
        // The target defaults to "3"; cardId "2", "3" and "4" raise it to 160, 2000 and 4000, and
        // any other value, "1" included, keeps 3.
        String count = "3";
        switch (list.get(position).cardId) {
            case "2":
                count = "160";
                break;
            case "3":
                count = "2000";
                break;
            case "4":
                count = "4000";
                break;
        }
        holder.setTextValue("升级VIP会员: "+count+"人",R.id.member_task_title_tex);
        // An empty count is replaced in the bean itself, so both the label and the parse below see
        // "0".
        if (TexUtils.isEmpty(list.get(position).count)) {
            list.get(position).count = "0";
        }
        // Progress as "count/target" under the bar, e.g. "80/160".
        holder.setTextValue(list.get(position).count+"/"+count,R.id.member_task_count_tex);
        holder.getView(R.id.member_to_invited).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请好友
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                // position is captured at bind time, so the listener gets the bean that held this
                // index when the row was bound.
                onItemClickListener.getPosition(position, "member_to_invited_click",list.get(position));
            }
        });
        TextView endBarTex = holder.getView(R.id.member_task_end_bar_tex);
        // Width is 200dp scaled by count/target, e.g. count "80" with target 160 gives 100dp;
        // count must parse as a float.
        endBarTex.setWidth((int) (ShapeUtils.dp2px(context, 200f) * (Float.parseFloat(list.get(position).count) / Float.parseFloat(count))));
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_member_task;
    }
}
