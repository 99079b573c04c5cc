/*
 * Shows one row with the Taobao authorization state and the app's cache size. From it the user can
 * toggle authorization through the host or clear the cache directly. The cache size is measured on
 * every bind, so clearing the cache and then calling notifyDataSetChanged makes the row show the
 * new size. setTaobao updates the shown state after the host changes it.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.CleanDataUtils;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

public class SettingTaobaoAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private boolean isTaobao;
    private OnItemClickListener onItemClickListener;

    public void setTaobao(boolean taobao) {
        isTaobao = taobao;
        notifyDataSetChanged();
    }

    public SettingTaobaoAdapter(Context context, boolean isTaobao, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 3);
        this.isTaobao = isTaobao;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        TextView view = holder.getView(R.id.setting_wechat_cancle_tex);
        String s = "";
        // If measuring the cache throws, the text stays empty and the bind still completes.
        try {
            s = CleanDataUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setText(view, TexUtils.isEmpty(s) ? "" : s);
        // The labels read "authorized" and "not authorized".
        holder.setTextValue(isTaobao ? "已授权" : "未授权", R.id.setting_taobao_tex);
        holder.getView(R.id.setting_taobao_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTaobao is read when the tap happens, so the host gets the state set last, not
                // the state at bind time.
                onItemClickListener.getPosition(1, "setting_taobao_switch", isTaobao);
            }
        });
        holder.getView(R.id.setting_wechat_cancle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }

                // The cache is cleared here rather than in the host. The toast says the cleanup is
                // done, and the redraw measures the cache again.
                CleanDataUtils.clearAllCache(context);
                UtilToast.show("清理完毕");
                notifyDataSetChanged();
            }
        });
    }

    private void setText(TextView view, String s) {
        view.setText(s);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_setting_taobao;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
