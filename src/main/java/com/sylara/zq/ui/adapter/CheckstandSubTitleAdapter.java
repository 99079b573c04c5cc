/*
 * Contributes one static subtitle row to a checkout vlayout list. Nothing is bound and no clicks
 * are handled, so the row shows the layout exactly as inflated.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class CheckstandSubTitleAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    public CheckstandSubTitleAdapter(Context context, int count) {
        // The count argument is only forwarded to the base class; itemCount still returns 1.
        super(context, new LinearLayoutHelper(), count);
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_checkstand_subtitle;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
