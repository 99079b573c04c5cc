/*
 * Shows FAQ sections in a vlayout list, one row per FaqBean. Each row has a numbered title and a
 * nested RecyclerView listing that section's questions. On each bind a new FaqQuestionAdapter is
 * built from the bean's array and given the same listener, so question taps go to the receiver
 * passed here. setList replaces the sections and redraws.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.FaqBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

/**
 * 问题列表
 */
public class MineFaqAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<FaqBean> list;
    /**
     * Holds only the nested adapter from the most recent bind, because each bind overwrites it.
     */
    private FaqQuestionAdapter questionAdapter;

    public MineFaqAdapter(Context context, List<FaqBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 10);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        // Margins are 20 on the left and right, and none at the top or bottom.
        setHelperMargin(20, 0, 20, 0);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_faq;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Numbers are 1-based and padded to at least two digits. Position 0 shows "01", position 8
        // shows "09", position 9 shows "10", and position 99 shows "100".
        String number = "";
        if (position < 9) {
            number = "0" + (position + 1);
        } else {
            number = "" + (position + 1);
        }

        holder.setTextValue(number + " " + list.get(position).titel, R.id.faq_question_title_tex);
        ((RecyclerView) holder.getView(R.id.faq_question_rv)).setLayoutManager(new LinearLayoutManager(context));
        // Each bind creates a fresh adapter from this section's array, so a recycled row shows the
        // right questions.
        questionAdapter = new FaqQuestionAdapter(context, list.get(position).array, onItemClickListener);
        ((RecyclerView) holder.getView(R.id.faq_question_rv)).setAdapter(questionAdapter);

    }


    public void setList(List<FaqBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
