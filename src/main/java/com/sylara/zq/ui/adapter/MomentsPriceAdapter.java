/*
 * Renders one row that places the goods code inside a fixed instruction sentence, plus a copy
 * button that hands that exact sentence to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class MomentsPriceAdapter extends BaseVlayoutAdapter {

    private String goods;
    private OnItemClickListener onItemClickListener;

    public MomentsPriceAdapter(Context context, String goods, OnItemClickListener onItemClickListener) {
        // A LinearLayoutHelper holding the single item, with margins set just below.
        super(context, new LinearLayoutHelper(), 14);
        this.goods = goods;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 20, 0, 0);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_moments_price;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // Swaps every ￥ in goods for ¢ and then fills ${CONTENT}, so goods "￥abc￥" shows as
        // "¢abc¢" inside the sentence.
        final String tex = "长按復至${CONTENT}，\n进入【Tao宝】即可抢购".replace("${CONTENT}", goods.replace("￥", "¢"));
        holder.setTextValue(tex, R.id.moments_price_taokouling_tex);
        holder.getView(R.id.moments_price_taokouling_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tex is final and captured, so the copied text always matches what the row
                // displays.
                onItemClickListener.getPosition(position, "moments_price_taokouling_copy", tex);
            }
        });
    }
}
