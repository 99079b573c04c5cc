/*
 * Lists SecondClazzBean entries one per row, showing scpic as an image and subcname as text. A tap
 * on a row is reported with its position, the tag "home_type_click" and the bean. The caller
 * supplies the layout helper, so the row arrangement is decided outside this class. setList swaps
 * the list and notifies to rebind.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.SecondClazzBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeTypeAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<SecondClazzBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeTypeAdapter(Context context, BaseLayoutHelper layoutHelper, List<SecondClazzBean> list, OnItemClickListener onItemClickListener) {
        super(context, layoutHelper, 10);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        // The count follows the list directly, so an empty list shows no rows, and the list must
        // not be null.
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setImgValue(list.get(position).scpic, R.id.home_type_img);
        holder.setTextValue(list.get(position).subcname, R.id.home_type_name_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and the bean is read from the current list
                // when the tap happens. After setList, notifyDataSetChanged rebinds the rows and
                // refreshes the captured positions.
                onItemClickListener.getPosition(position, "home_type_click", list.get(position));
            }
        });
    }

    /**
     * 更新列表
     *
     * @param list
     */
    public void setList(List<SecondClazzBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_type;
    }

}
