/*
 * Adds one fixed item, inflated from item_classfication_secend, to a linear section. bindViewData
 * sets nothing, so the layout shows exactly as inflated.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class SecEndAdapter extends BaseVlayoutAdapter<BaseViewHolder> {


    public SecEndAdapter(Context context) {
        super(context, new LinearLayoutHelper(), 15);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_classfication_secend;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {

    }
}
