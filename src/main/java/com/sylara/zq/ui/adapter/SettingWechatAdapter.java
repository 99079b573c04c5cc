/*
 * Shows one row with the user's WeChat ID and phone number, and turns taps on the ID, unbind and
 * phone rows into tagged listener events. The host passes a UserBean at construction and replaces
 * it through setInfoBean, which redraws so the fields follow the new bean. A tap is dropped when
 * ClickUtils reports a fast click. All three events send the fixed position 1, so the host tells
 * them apart by tag alone.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.UserBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

public class SettingWechatAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * This may be null; bindViewData checks it before each read.
     */
    private UserBean infoBean;
    private OnItemClickListener onItemClickListener;

    public SettingWechatAdapter(Context context, UserBean bean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 2);
        this.infoBean = bean;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 0, 0, 10);
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Unlike SettingInfoAdapter, this adapter tolerates a null bean. An empty WeChat ID (as
        // after unbinding) shows the layout's 未设置 again; an empty phone leaves its field alone.
        holder.setTextValue(infoBean != null && !TexUtils.isEmpty(infoBean.memberWeixin)
                ? infoBean.memberWeixin : "未设置", R.id.setting_wechat_num_tex);
        if (infoBean != null && !TexUtils.isEmpty(infoBean.menberPhone)) {
            holder.setTextValue(infoBean.menberPhone, R.id.setting_wechat_phone_tex);
        }
        holder.getView(R.id.setting_wechat_num_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }

                onItemClickListener.getPosition(1, "setting_wechat_num_click", "");
            }
        });
        // This row only reports the tap. The shown ID changes only after a new bean arrives
        // through setInfoBean.
        holder.getView(R.id.setting_wechat_cancle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(1, "setting_wechat_cancle_click", "");
            }
        });
        holder.getView(R.id.setting_wechat_phone_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(1, "setting_wechat_phone_click", "");
            }
        });

    }

    /**
     * Passing null is allowed: on redraw the ID field shows the default "not set" text, and the
     * phone field keeps its earlier text.
     */
    public void setInfoBean(UserBean infoBean) {
        this.infoBean = infoBean;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_setting_wechat;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
