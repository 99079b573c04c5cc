/*
 * Shows one FAQ entry as a single row, writing the bean's question title and answer into two text
 * views. The bean is fixed at construction and must be non-null, since every bind reads its
 * fields.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.FaqQuestionBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class FaqDetailsContentAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private FaqQuestionBean bean;
    public FaqDetailsContentAdapter(Context context, FaqQuestionBean bean) {
        super(context, new LinearLayoutHelper(), 0);
        this.bean = bean;
    }

    @Override
    protected int itemCount() {
        // Only one row; the bean fills the whole view.
        return 1;
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setTextValue(bean.questionsTitle, R.id.faq_details_question_tex);
        holder.setTextValue(bean.questionsAnswer, R.id.faq_details_answer_tex);

    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_faq_details_content;
    }
}
