/*
 * Shows a fixed number of comment rows, each with a light rounded background, a fixed text and a
 * copy button. The row count comes from the size argument plus one, not from the length of list. A
 * copy tap reports the bean found at the row's own position under the key moments_key_copy_click.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.BaokuanBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.ShapeUtils;

import java.util.List;

public class MomentsCommentsAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<BaokuanBean> list;
    /**
     * Sets the row count together with the extra row added in itemCount.
     */
    private int size;
    private OnItemClickListener onItemClickListener;

    public MomentsCommentsAdapter(Context context, List<BaokuanBean> list, int size, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.size = size;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_moments_comments;
    }

    @Override
    protected int itemCount() {
        // Example: size 2 gives three rows at positions 0, 1 and 2.
        return size + 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // Paints the whole row with a 5 dp rounded light fill.
        ShapeUtils.getIntance()
                .setAllRadiusSize(ShapeUtils.dp2px(context, 5))
                .setFullColor("#F9F6FF")
                .initDrawable(holder.itemView);
        // Every row shows the same constant text, and nothing from the bean is bound into the
        // view.
        holder.setTextValue("\u6931\u30a1\u88fd\u8fd9\u53e5\u8bdd\u00a2FIuI1a1WEwQ\u00a2\u540e\u5491\u959e\u6dd8\u706c\u5bf3\u6931\u30a1\u88fd\u8fd9\u53e5\u8bdd\u00a2FIuI1a1WEwQ\u00a2\u540e\u5491\u959e\u6dd8\u706c\u5bf3", R.id.moments_comments_tex);
        //口令
        ShapeUtils.getIntance()
                .setAllRadiusSize(ShapeUtils.dp2px(context, 5))
                .setFullColor("#DCD0F1")
                .initDrawable(holder.getView(R.id.moments_copy_ll));
        holder.getView(R.id.moments_copy_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkFastClick returns true the tap is dropped before the list is read.
                if (ClickUtils.init().checkFastClick()) {
                    return;
                }
                onItemClickListener.getPosition(position, "moments_key_copy_click", list.get(position));
            }
        });
    }
}
