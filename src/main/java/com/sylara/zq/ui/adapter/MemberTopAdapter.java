/*
 * Renders one header row. The avatar and nickname come from MyAppLication.preferences, while the
 * badge, banner and level text follow the cardId of the MemberBean given to the constructor or
 * setData. setData triggers a full redraw.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.MemberBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.GlideUtils;

public class MemberTopAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private MemberBean data;
    private int index = 0;

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public void setData(MemberBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public MemberTopAdapter(Context context, MemberBean data) {
        super(context, new LinearLayoutHelper(), 0);
        this.data = data;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // The avatar and name are read from preferences on every bind, so they appear even while
        // data is null.
        GlideUtils.init().setImgCircle(context, (ImageView) holder.getView(R.id.member_head_icon), MyAppLication.preferences.getHeadPortrait());
        holder.setTextValue(MyAppLication.preferences.getNickname(), R.id.member_name_tex);
        if (data != null) {
            // When data is present, its cardId must be non-null for this switch; other values set
            // no images.
            switch (data.cardId) {
                case "1":
                    holder.setImgValue(R.mipmap.member_task_vip_1, R.id.member_vip_icon);
                    holder.setImgValue(R.mipmap.member_task_banner_1, R.id.member_vip);
                    break;
                case "2":
                    holder.setImgValue(R.mipmap.member_task_vip_2, R.id.member_vip_icon);
                    holder.setImgValue(R.mipmap.member_task_banner_2, R.id.member_vip);
                    break;
                case "3":
                    holder.setImgValue(R.mipmap.member_task_vip_3, R.id.member_vip_icon);
                    // cardId "3" has its own badge but reuses the second banner.
                    holder.setImgValue(R.mipmap.member_task_banner_2, R.id.member_vip);
                    break;
            }
        }else {
            holder.setImgValue(R.mipmap.member_task_vip_1, R.id.member_vip_icon);
        }
        // Starting from an empty string means a null bean or an unlisted cardId clears the level
        // text instead of leaving an earlier value.
        String memberLevel = "";
        if (data != null) {
            if ("1".equals(data.cardId)) {
                memberLevel = "VIP会员";
            } else if ("2".equals(data.cardId)) {
                memberLevel = "合伙人";
            } else if ("3".equals(data.cardId)) {
                memberLevel = "总裁";
            }
        }
        holder.setTextValue(memberLevel, R.id.member_vip_level_tex);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_member_top;
    }
}
