/*
 * Shows a single exit-button row for the settings screen and passes its tap to the host through an
 * OnItemClickListener. The adapter holds no data of its own. The host tells this tap apart from
 * the other settings events by the tag string it receives.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class SettingExitAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    public SettingExitAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 5);
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 20, 0, 60);
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.getView(R.id.setting_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no fast-click check here, so every tap reaches the listener.
                onItemClickListener.getPosition(1, "setting_exit_click", "");
            }
        });
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_setting_exit;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
