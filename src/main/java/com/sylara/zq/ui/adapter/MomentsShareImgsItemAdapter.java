/*
 * Shows the share pictures in a grid, each with a check icon drawn from its bean's isSelect flag.
 * The list is the same one the owning card adapter toggles, and each tap forwards the position and
 * bean to the listener passed in, which decides what selection means.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.model.MomentsShareImgsBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

class MomentsShareImgsItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    /**
     * Shared with the caller, so isSelect changes made there show here on the next bind.
     */
    private List<MomentsShareImgsBean> list;
    private OnItemClickListener onItemClickListener;


    public MomentsShareImgsItemAdapter(Context context, List<MomentsShareImgsBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_moments_share_img;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // Chooses the checked or unchecked icon from isSelect on every bind, so a redraw is enough
        // to show a toggle.
        holder.setImgValue(list.get(position).isSelect ? R.mipmap.item_select : R.mipmap.item_nomal_white, R.id.moments_share_select_img);
        // Glide loads the bean's url straight into the picture view, unlike the outer card, which
        // binds through setImgValue.
        Glide.with(context).load(list.get(position).url).into( ((ImageView)holder.getView(R.id.moments_share_img)) );
        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter position and its bean; the receiver reads position to index
                // the shared list.
                onItemClickListener.getPosition(position, "moments_share_imgs_item_click", list.get(position));
            }
        });
    }
}
