/*
 * Lists FAQ questions, numbering each title from 1. A tap goes to the listener with the tag
 * faq_question_click and the tapped bean, unless ClickUtils reports it as a fast click, in which
 * case the tap is dropped.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.FaqQuestionBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

import java.util.List;

public class FaqQuestionAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<FaqQuestionBean> list;
    private OnItemClickListener onItemClickListener;
    public FaqQuestionAdapter(Context context, List<FaqQuestionBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected int itemCount() {
        return list.size();
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // Position is zero-based, so the first title is shown as 1, then the separator character,
        // then the title.
        holder.setTextValue((position + 1) + "、" +list.get(position).questionsTitle, R.id.faq_question_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard runs before the listener so a rapid double tap does not call it twice.
                if(ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(position, "faq_question_click", list.get(position));
            }
        });
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_faq_question;
    }
}
