/*
 * Renders a single banner row in a vlayout LinearLayoutHelper section. The image is a bundled
 * mipmap loaded through GlideUtils. A tap on it reaches the listener as position 0, with the tag
 * "mine_vipouterchain_sub_click" and an empty string as the payload. setInfoBean swaps the held
 * InfoBean and asks for the row to be bound again.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.InfoBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.GlideUtils;

public  class MineVipOuterChainAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private InfoBean infoBean;


    public MineVipOuterChainAdapter(Context context, InfoBean infoBean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.infoBean = infoBean;
        this.onItemClickListener = onItemClickListener;
        // Helper margins are applied once, when the adapter is built.
        setHelperMargin(15, 0, 15, 0);
    }

    /**
     * Stores the new bean, then calls notifyDataSetChanged so the single row is bound again.
     */
    public void setInfoBean(InfoBean infoBean) {
        this.infoBean = infoBean;
        notifyDataSetChanged();
    }


    @Override
    protected void bindViewData(BaseViewHolder baseViewHolder, int i) {
        // The click listener goes on the same view that receives the image, so the whole banner is
        // the tap target.
        baseViewHolder.getView(R.id.mine_vip_outer_chain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps, as judged by ClickUtils, return without notifying.
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(0, "mine_vipouterchain_sub_click", "");
            }
        });
        // The image comes from a local mipmap resource rather than a URL, so it is the same on
        // every bind.
        GlideUtils.init().setImg(context, (ImageView) baseViewHolder.getView(R.id.mine_vip_outer_chain), R.mipmap.mine_vip_outer_chain);

    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.view_mine_vip_outer_chain;
    }

    @Override
    protected int itemCount() {
        // The section always holds exactly one row.
        return 1;
    }
}
