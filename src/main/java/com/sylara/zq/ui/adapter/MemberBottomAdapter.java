/*
 * Binds a single membership-progress card whose content depends on data.cardId. For "1" and "2" it
 * shows an invite-count bar and an earnings bar against fixed targets; for "3" it shows the
 * member_last_ll block instead. setData replaces the bean and redraws the card. The four buttons
 * report back through OnItemClickListener with position 1 and the bean, each tagged with its own
 * string.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MemberBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;

public class MemberBottomAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Shared by bindViewData and the click listeners; binding rewrites an empty count or
     * memberNotRecorded to "0" in place, so the listener later receives the patched bean.
     */
    private MemberBean data;
    private OnItemClickListener onItemClickListener;

    public void setData(MemberBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MemberBottomAdapter(Context context, MemberBean data, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        // The card is always one row, so data and its cardId must be non-null before the first
        // bind.
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        TextView endBarTex = holder.getView(R.id.member_task_end_bar_tex);
        TextView priceEndBarTex = holder.getView(R.id.member_task_price_end_bar_tex);
        // Switching on a String needs cardId to be non-null; a value other than "1", "2" or "3"
        // sets no visibility or text, leaving the views as the layout or a previous bind left
        // them.
        switch (data.cardId) {
            case "1":
                //VIP会员
                holder.setViewVisible(false, R.id.member_task_sub_two_rl);
                holder.setViewVisible(true, R.id.member_task_ll);
                holder.setViewVisible(false, R.id.member_last_ll);
                holder.setViewVisible(true, R.id.member_task_title_price_tex);
                // The defaults are written back because both Float.parseFloat calls below need a
                // numeric string.
                if (TexUtils.isEmpty(data.count)) {
                    data.count = "0";
                }
                if (TexUtils.isEmpty(data.memberNotRecorded)) {
                    data.memberNotRecorded = "0";
                }
                int num = 40;
                String money = TexUtils.getPrice(data.memberNotRecorded);
                holder.setTextValue("直接邀请" + num + "个用户下载并注册", R.id.member_task_title_tex);
                // Division binds before concatenation, so 1176/2 is evaluated as the int 588 and
                // the text ends in "588元".
                holder.setTextValue("个人累计结算收益达到" + 1176/2 + "元", R.id.member_task_title_price_tex);
                holder.setTextValue(data.count + "/" + num + "人", R.id.member_task_tex);
                holder.setTextValue(money + "/" + 1176/2 + "元", R.id.member_task_price_tex);
                // Bar width is 150dp scaled by count/40 and then cast down to whole pixels; e.g.
                // count "10" gives 150dp × 0.25. count must parse as a float.
                endBarTex.setWidth((int) (ShapeUtils.dp2px(context, 150f) * (Float.parseFloat(data.count) / Float.parseFloat(num + ""))));
                // The earnings bar uses the raw memberNotRecorded over 588, while the label above
                // shows the same value through TexUtils.getPrice.
                priceEndBarTex.setWidth((int) (ShapeUtils.dp2px(context, 150f) * (Float.parseFloat(data.memberNotRecorded) / Float.parseFloat(1176/2 + ""))));
                holder.setTextValue("升级成为合伙人", R.id.member_task_tips_tex);
                break;
            case "2":
                //合伙人
                holder.setViewVisible(false, R.id.member_task_sub_two_rl);
                holder.setViewVisible(true, R.id.member_task_ll);
                holder.setViewVisible(false, R.id.member_last_ll);
                holder.setViewVisible(true, R.id.member_task_title_price_tex);
                if (TexUtils.isEmpty(data.count)) {
                    data.count = "0";
                }
                if (TexUtils.isEmpty(data.memberNotRecorded)) {
                    data.memberNotRecorded = "0";
                }
                // Same layout as case "1" but with targets of 160 invites and 5888, so count "80"
                // fills half of the 150dp invite bar.
                int num2 = 40 * 4;
                holder.setTextValue("直接邀请" + num2 + "个用户下载并注册", R.id.member_task_title_tex);
                holder.setTextValue("团队累计结算收益达到" + 5888 + "元", R.id.member_task_title_price_tex);
                holder.setTextValue(data.count + "/" + num2 + "人", R.id.member_task_tex);
                holder.setTextValue(TexUtils.getPrice(data.memberNotRecorded) + "/" + 5888 + "元", R.id.member_task_price_tex);
                endBarTex.setWidth((int) (ShapeUtils.dp2px(context, 150f) * (Float.parseFloat(data.count) / Float.parseFloat(num2 + ""))));
                priceEndBarTex.setWidth((int) (ShapeUtils.dp2px(context, 150f) * (Float.parseFloat(data.memberNotRecorded) / Float.parseFloat(5888 + ""))));
                holder.setTextValue("升级成为总裁", R.id.member_task_tips_tex);
                break;
            case "3":
                holder.setViewVisible(false, R.id.member_task_sub_two_rl);
                holder.setViewVisible(false, R.id.member_task_ll);
                holder.setViewVisible(true, R.id.member_last_ll);
                break;
        }
        holder.getView(R.id.member_to_invited).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                // The position is fixed at 1 rather than the bound position; the tag string tells
                // the listener which button fired.
                onItemClickListener.getPosition(1, "member_to_invited_click", data);
            }
        });
        holder.getView(R.id.member_to_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(1, "member_to_get_click", data);
            }
        });
        holder.getView(R.id.member_to_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(1, "member_to_up_click", data);
            }
        });
        holder.getView(R.id.member_task_level_up_tex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three buttons, this one has no fast-click guard, so each rapid
                // tap reaches the listener.
                onItemClickListener.getPosition(1, "member_task_level_up_tex", data);
            }
        });
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_member_bottom;
    }
}
