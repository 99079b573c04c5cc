/*
 * Draws a four-option sort bar in one row and keeps the current option in select. bindViewData
 * derives both each option's selected state and its arrow's visibility from select, so the two
 * always agree after a bind. Taps only report the option code 1 to 4 and its label with the tag
 * "home_sort_click"; they do not change select. The caller must call setSelect to move the
 * highlight. The caller also supplies the layout helper, and a fixed 13 goes to the base
 * constructor.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class HomeSortAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 1, so the first option is highlighted before any setSelect call.
     */
    private int select = 1; //1 综合  2 销量  3 价格  4 佣金

    public HomeSortAdapter(Context context, BaseLayoutHelper layoutHelper, OnItemClickListener onItemClickListener) {
        super(context, layoutHelper, 13);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新选择
     *
     * @param select
     */
    public void setSelect(int select) {
        // A value outside 1 to 4 leaves no option selected and hides all four arrows, because
        // every check in bindViewData is an equality test.
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        //选中状态
        holder.getView(R.id.home_sort_fir_click).setSelected(select == 1);
        holder.getView(R.id.home_sort_sec_click).setSelected(select == 2);
        holder.getView(R.id.home_sort_thr_click).setSelected(select == 3);
        holder.getView(R.id.home_sort_fur_click).setSelected(select == 4);
        //选中状态箭头
        holder.getView(R.id.home_sort_fir_img).setVisibility(select == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.home_sort_sec_img).setVisibility(select == 2 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.home_sort_thr_img).setVisibility(select == 3 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.home_sort_fur_img).setVisibility(select == 4 ? View.VISIBLE : View.GONE);
        //监听
        holder.getView(R.id.home_sort_fir_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payload is the label paired with that code in the field comment, so the
                // listener gets both the number and the text.
                onItemClickListener.getPosition(1, "home_sort_click", "综合");
            }
        });
        holder.getView(R.id.home_sort_sec_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(2, "home_sort_click", "销量");
            }
        });
        holder.getView(R.id.home_sort_thr_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(3, "home_sort_click", "价格");
            }
        });
        holder.getView(R.id.home_sort_fur_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(4, "home_sort_click", "佣金");
            }
        });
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
        return R.layout.view_home_sort;
    }
}
