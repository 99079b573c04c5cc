/*
 * Lists brands as vlayout rows, each showing the brand logo and name, a vertical look-more label
 * and a nested three-column grid of that brand's products driven by HomeBrandGoodsItemAdapter.
 * Because that inner adapter caps at three items, each brand shows a single line of up to three
 * goods. Taps on the row and on its goods reach the same OnItemClickListener, told apart by their
 * string tags.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.BrandBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeBrandItemAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<BrandBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeBrandItemAdapter(Context context, List<BrandBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 3);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int i) {
        holder.setImgValue(list.get(i).brandLogo, R.id.home_brand_icon_img);
        holder.setTextValue(list.get(i).brandName, R.id.home_brand_name_tex);
        // A newline after each character stacks the label vertically, one character per line.
        holder.setTextValue("查\n看\n更\n多", R.id.home_brand_lookmore_click);
        ((RecyclerView) holder.getView(R.id.home_brand_item_rv)).setLayoutManager(new GridLayoutManager(context, 3));
        ((RecyclerView) holder.getView(R.id.home_brand_item_rv)).setAdapter(new HomeBrandGoodsItemAdapter(context, list.get(i).productList, onItemClickListener));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(i, "home_brand_item_shop_click", list.get(i));
            }
        });
    }

    public void setList(List<BrandBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_brand;
    }
}
