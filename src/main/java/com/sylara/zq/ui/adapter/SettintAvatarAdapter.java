/*
 * Shows a single round avatar image, loaded through GlideUtils from an image string, and reports
 * taps anywhere on the row to the host. setImg replaces the image string and redraws, so the row
 * reloads with the new image.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.GlideUtils;

public class SettintAvatarAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * This is passed as-is to GlideUtils on every bind, so GlideUtils decides which forms of the
     * string it accepts.
     */
    private String img;

    private OnItemClickListener onItemClickListener;

    public SettintAvatarAdapter(Context context, String img, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 0);
        this.img = img;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 10, 0, 10);
    }

    public void setImg(String img) {
        this.img = img;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        GlideUtils.init().setImgCircle(context, (ImageView) holder.getView(R.id.setting_avatar_riv), img);
        // The listener is set on the whole item view, not just the image, so the full row is the
        // tap target. Fast repeated taps are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }

                onItemClickListener.getPosition(1, "setting_avatar_click", "");
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_setting_avatar;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
