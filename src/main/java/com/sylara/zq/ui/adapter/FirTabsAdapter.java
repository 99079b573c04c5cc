/*
 * Draws a list of first-level category tabs. The row at selectIndex shows a MAINCOLOR bar and
 * MAINCOLOR text over a transparent background. Every other row shows a white bar, dark text and a
 * white background. Taps pass the position and bean to the listener with the tag fir_tabs_click
 * after a ClickUtils fast-click check. The selection changes only when the caller calls
 * setSelectIndex.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;

import java.util.List;

public class FirTabsAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<TabBean> list;
    private int selectIndex = 0;
    private OnItemClickListener onItemClickListener;

    public FirTabsAdapter(Context context, List<TabBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws all rows because both the old and the new selected row have to change colour.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected int itemCount() {
        return list.size();
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        ((TextView) holder.getView(R.id.classfication_fir_bar)).setBackgroundColor(Color.parseColor(selectIndex == position ? MyAppLication.MAINCOLOR : "#FFFFFFFF"));
        ((TextView) holder.getView(R.id.classfication_fir_text)).setTextColor(Color.parseColor(selectIndex == position ? MyAppLication.MAINCOLOR : "#333333"));
        // Colours are set in both branches, so a recycled row that was selected before goes back
        // to white.
        holder.getView(R.id.classfication_item_bg).setBackgroundColor(selectIndex == position ? 0x00000000 : 0xFFFFFFFF);
        holder.getView(R.id.classfication_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(position, "fir_tabs_click", list.get(position));
            }
        });
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_classfication_firtabs;
    }
}
