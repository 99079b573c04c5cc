/*
 * Adds one title item to a linear section. On each bind it sets the item's text view from a fixed
 * prefix and the bound position.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class SecTitleAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private String tex;
    public SecTitleAdapter(Context context,String tex) {
        super(context, new LinearLayoutHelper(), 2);
        this.tex = tex;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_classfication_sectitle;
    }

    @Override
    protected int itemCount() {
        // With a single item, the position is always 0 when bindViewData runs.
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        ((TextView)holder.getView(R.id.classfication_sectitle_tex)).setText("标题"+position);

    }
}
