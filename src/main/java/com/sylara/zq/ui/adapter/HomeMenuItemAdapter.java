/*
 * Binds each menu entry's loranInfo text and loranAdds image into item_home_menu and reports taps
 * with the tag home_menu_item_click. It extends RecyclerView.Adapter directly, so it does its own
 * inflation and counting instead of using the project's base adapters.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylara.zq.R;
import com.sylara.zq.model.MenuBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeMenuItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<MenuBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeMenuItemAdapter(Context context, List<MenuBean> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {
        // Inflates against the parent for its layout params but without attaching, since
        // RecyclerView adds the view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
        holder.setTextValue(list.get(i).loranInfo, R.id.home_menu_name_tex);
        holder.setImgValue(list.get(i).loranAdds, R.id.home_menu_icon_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position i is the one captured when this cell was last bound.
                onItemClickListener.getPosition(i, "home_menu_item_click", list.get(i));
            }
        });
    }


    @Override
    public int getItemCount() {
        // One cell per entry with no cap, unlike the three-item brand goods grid.
        return list.size();
    }
}
