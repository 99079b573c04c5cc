/*
 * Shows the static view_home_subtitle layout as a single row with a gray background color. No data
 * or listeners are bound.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class HomeSubTitleAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    public HomeSubTitleAdapter(Context context, int index) {
        super(context, new LinearLayoutHelper(), index);
        // The color is resolved once from this context when the adapter is built.
        setBackColor(ContextCompat.getColor(context, R.color.bg_activity_gray));
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
    }

    /**
     * 获取item数量
     *
     * @return
     */
    @Override
    protected int itemCount() {
        return 1;
    }

    /**
     * 获取layout的id
     *
     * @param viewType
     * @return
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_subtitle;
    }

}
