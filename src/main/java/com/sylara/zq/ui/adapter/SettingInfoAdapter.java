/*
 * Shows one block with the user's nickname, reference code and gender from a UserBean, and turns
 * taps on its rows into tagged listener events. The host builds it with a bean and may swap the
 * bean later with setInfoBean, which redraws the block. The host handles each tag, such as a
 * nickname or password tap, itself. The copy event carries the reference code as its payload, so
 * the host does not need to read the bean for it.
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

public class SettingInfoAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * This is read directly in bindViewData, so it must be non-null whenever the block is bound.
     */
    private UserBean infoBean;
    private OnItemClickListener onItemClickListener;

    public void setInfoBean(UserBean infoBean) {
        this.infoBean = infoBean;
        notifyDataSetChanged();
    }

    public SettingInfoAdapter(Context context, UserBean infoBean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.infoBean = infoBean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Empty fields are skipped, which leaves whatever text the layout or an earlier bind put
        // there.
        if (!TexUtils.isEmpty(infoBean.memberName)) {
            holder.setTextValue(infoBean.memberName, R.id.setting_nickname_text);
        }

        // The copy button is hidden first on every bind, so a recycled view stops showing it once
        // the code becomes empty. The block below shows it again only when a code exists.
        holder.setViewVisible(false, R.id.setting_invicode_copy_click);

        if (!TexUtils.isEmpty(infoBean.memberReferenceNumber)) {
            holder.setTextValue(infoBean.memberReferenceNumber, R.id.setting_invicode_text);
            holder.setViewVisible(true, R.id.setting_invicode_copy_click);
            holder.getView(R.id.setting_invicode_copy_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.getPosition(1, "invicode_copy_click", infoBean.memberReferenceNumber);
                }
            });
        }

        if (!TexUtils.isEmpty(infoBean.menberSex)) {
            holder.setTextValue(infoBean.menberSex, R.id.setting_gender_text);
        }

        holder.getView(R.id.setting_info_nickname_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                // These four rows send the bound position, while the copy event sends a fixed 1.
                // The tag, not the number, is what tells the events apart.
                onItemClickListener.getPosition(position, "setting_info_nickname_click", "");
            }
        });
        holder.getView(R.id.setting_info_password_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(position, "setting_info_password_click", "");
            }
        });
        holder.getView(R.id.setting_info_incode_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(position, "setting_info_incode_click", "");
            }
        });
        holder.getView(R.id.setting_info_gender_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(position, "setting_info_gender_click", "");
            }
        });

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_setting_info;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
