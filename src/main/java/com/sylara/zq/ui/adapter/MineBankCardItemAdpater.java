/*
 * Binds one row per bank card in a vlayout list, showing the bank icon, bank name, card type label
 * and account number, with a remotely loaded image set as the row's background. Every row is read
 * from the list field. setList swaps that list and redraws all rows. Long-pressing a row reports
 * its bind-time position, the tag "banklist_longclick" and the card bean to the listener given at
 * construction.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MineBankCardBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ShapeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 我的银行卡
 */
public class MineBankCardItemAdpater extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Cards to show. itemCount returns its size and bindViewData indexes it by position, so it has
     * to be set before the list is laid out.
     */
    private List<MineBankCardBean> list;
    private OnItemClickListener onItemClickListener;

    public MineBankCardItemAdpater(Context context, List<MineBankCardBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Keeps the given reference rather than a copy, then redraws every row, so the next bind
     * reflects the new list.
     */
    public void setList(List<MineBankCardBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_mine_bankcard;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        LinearLayout llBackground = holder.getView(R.id.ll_background);
        llBackground.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        holder.setRoundImgValue(list.get(position).bankImage,R.id.iv_icon, ShapeUtils.dp2px(context,10));
        // Glide loads bankBackgroundImage into a custom ViewTarget wrapping the LinearLayout
        // instead of an ImageView; when the drawable arrives it becomes the container's
        // background, using resource.getCurrent() so only the drawable's current state is applied.
        Glide.with(context)
                .load(list.get(position).bankBackgroundImage)
                .into(new ViewTarget<View, Drawable>(llBackground) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource.getCurrent());
                    }
                });
        holder.setTextValue(list.get(position).bankName,R.id.tv_bankname);
        // An empty cardtype clears the label. Any other value, whatever it is, shows the fixed
        // text "储蓄卡".
        switch (list.get(position).cardtype){
            case "" :
                holder.setTextValue("",R.id.tv_cardtype);
                break;
            default:
                holder.setTextValue("储蓄卡",R.id.tv_cardtype);
                break;
        }
        holder.setTextValue(list.get(position).accountNumber,R.id.tv_cardnumber);
        // The listener captures the position from bind time, so it reports the index the row had
        // when it was last bound. Returning false leaves the long press marked as not handled.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.getPosition(position, "banklist_longclick", list.get(position));
                return false;
            }
        });


    }
}
