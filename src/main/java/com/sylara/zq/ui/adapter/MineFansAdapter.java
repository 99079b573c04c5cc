/*
 * Lists fans in a vlayout section, one row per FansBean, showing a circular avatar, name,
 * membership level, invite count and inviter name. The level text comes from cardId. A row tap
 * that passes the fast-click check reports the position, the tag "fans_info_click" and the bean.
 * setList swaps the list and redraws.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.FansBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.GlideUtils;

import java.util.List;

/**
 * 我的粉丝
 */
public class MineFansAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Read by size in itemCount and by index in bindViewData, so it has to be non-null before
     * layout.
     */
    private List<FansBean> list;
    private OnItemClickListener onItemClickListener;

    public MineFansAdapter(Context context, List<FansBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 0);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        // Adds space only above the section.
        setHelperMargin(0, 5, 0, 0);
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // The avatar is loaded as a circle into the ImageView through GlideUtils.
        GlideUtils.init().setImgCircle(context, ((ImageView) holder.getView(R.id.fans_info_avatar)), list.get(position).memberImage);
        holder.setTextValue(list.get(position).memberName, R.id.fans_info_vip_name_tex);
        // Because the constant comes first in equals, a null cardId simply falls through. "1"
        // gives "VIP会员", "2" gives "合伙人", "3" gives "总裁", and anything else keeps "普通会员".
        String vipName = "普通会员";
        if ("1".equals(list.get(position).cardId)) {
            vipName = "VIP会员";
        } else if ("2".equals(list.get(position).cardId)) {
            vipName = "合伙人";
        } else if ("3".equals(list.get(position).cardId)) {
            vipName = "总裁";
        }
        holder.setTextValue(vipName, R.id.fans_info_vip_level_tex);
        // String concatenation wraps the invite count. For example, a count of 3 shows "邀请人数 3 人".
        holder.setTextValue( "邀请人数 " + list.get(position).c + " 人", R.id.fans_info_in_num_tex);
        holder.setTextValue( "邀请人：" + list.get(position).memberName1, R.id.fans_info_in_name_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtils reports a fast repeat tap, it is dropped.
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(position, "fans_info_click", list.get(position));
            }
        });
    }


    /**
     * Keeps the new reference and redraws every row.
     */
    public void setList(List<FansBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_fans_info;
    }
}
