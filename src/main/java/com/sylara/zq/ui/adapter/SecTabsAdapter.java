/*
 * Lays out a three-column grid with side margins of 10, one cell per TabBean in the list. The item
 * count follows the list size, so the list must be non-null.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class SecTabsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<TabBean> list;

    public SecTabsAdapter(Context context, List<TabBean> list, OnItemClickListener onItemClickListener) {
        // GridLayoutHelper(3) puts three cells in each row, so seven beans fill two full rows and
        // one cell of a third.
        super(context, new GridLayoutHelper(3), 0);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(10,0,10,0);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_classfication_sectabs;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setImgValue(R.color.colorAccent,R.id.classfication_sec_img);
        holder.setTextValue("class"+position,R.id.classfication_sec_tex);
    }
}
