/*
 * Lists search keyword suggestions, showing each bean's kw text in a row and reporting taps with
 * the tapped bean under the "words_click" tag. The caller can swap the whole suggestion list
 * through setWords, which redraws every row instead of applying item-level changes.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.AssWordsBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class AssWordsAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<AssWordsBean> words;

    /**
     * Replaces the list reference, not its contents, then refreshes all rows; the adapter keeps
     * reading whatever list was passed until the next call.
     */
    public void setWords(List<AssWordsBean> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public AssWordsAdapter(Context context, List<AssWordsBean> words, OnItemClickListener onItemClickListener) {
        super(context);
        this.words = words;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return words.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setTextValue(words.get(position).kw, R.id.search_words_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from the words field when the tap happens, so it comes from the
                // list held at that moment.
                onItemClickListener.getPosition(position,"words_click",words.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_search_words;
    }
}
