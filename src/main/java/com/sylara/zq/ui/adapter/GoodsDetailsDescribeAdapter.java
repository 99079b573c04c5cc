/*
 * Shows a one-row goods description text, set at construction or through setDesc, which redraws
 * the row.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.TexUtils;

public class GoodsDetailsDescribeAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private String desc;
    public void setDesc(String desc) {
        this.desc = desc;
        notifyDataSetChanged();
    }
    public GoodsDetailsDescribeAdapter(Context context, String desc) {
        super(context, new LinearLayoutHelper(), 5);
        this.desc = desc;
    }
    @Override
    protected int itemCount() {
        return 1;
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // When the description is empty, a fixed fallback text is written into the field itself.
        // Later binds then show that text too, until setDesc supplies a new value.
        if(TexUtils.isEmpty(desc)) {
            desc = "收藏加购享优先发货";
        }
        holder.setTextValue(desc, R.id.goods_details_desc_tex);
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_describe;
    }
}
