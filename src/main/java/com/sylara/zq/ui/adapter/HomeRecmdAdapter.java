/*
 * Renders one fixed block of five tappable recommendation areas, two on top and three below, from
 * view_home_rcmd as a single row placed by a LinearLayoutHelper. Each area reports its own slot
 * number with the MenuBean at the same index, so slot k always pairs with list.get(k). setList
 * swaps the list and triggers a rebind. The lookup runs inside each click handler, so a tap always
 * reads whichever list is current at that moment.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MenuBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeRecmdAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<MenuBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * index is passed unchanged to the base constructor. The gray background color is resolved
     * once from this context and handed to setBackColor.
     */
    public HomeRecmdAdapter(Context context, List<MenuBean> list, OnItemClickListener onItemClickListener, int index) {
        super(context, new LinearLayoutHelper(), index);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        setBackColor(ContextCompat.getColor(context, R.color.bg_activity_gray));
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // All five handlers send the same tag "home_recmd_item_click", so the listener can tell
        // them apart only by the first argument, 0 to 4. The list must hold at least five entries;
        // a tap on a slot past its end throws IndexOutOfBoundsException.
        holder.getView(R.id.home_rcmd_top_left_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(0, "home_recmd_item_click", list.get(0));
            }
        });

        holder.getView(R.id.home_rcmd_top_right_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(1, "home_recmd_item_click", list.get(1));
            }
        });

        holder.getView(R.id.home_rcmd_bottom_left_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(2, "home_recmd_item_click", list.get(2));
            }
        });

        holder.getView(R.id.home_rcmd_bottom_middle_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(3, "home_recmd_item_click", list.get(3));
            }
        });

        holder.getView(R.id.home_rcmd_bottom_right_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(4, "home_recmd_item_click", list.get(4));
            }
        });

    }

    /**
     * 更新列表
     *
     * @param list
     */
    public void setList(List<MenuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 获取item数量
     *
     * @return
     */
    @Override
    protected int itemCount() {
        // Always one row, because the five areas live inside a single layout rather than being
        // separate items, so the list size does not change the count.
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
        return R.layout.view_home_rcmd;
    }

}
