/*
 * Renders the search history block in one row: a delete control plus a TagSelectView filled from
 * the TabBean list. A delete tap passes through the ClickUtils fast-click check and is reported
 * with the tag "his_delete". A tag tap passes the tag's index and its TabBean straight to the
 * listener with the tag "his_tag_click". setList replaces the list and notifies, which runs
 * bindViewData again and reloads the tags.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.view.TagSelectView;

import java.util.List;

public class HomeSearchHisAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<TabBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeSearchHisAdapter(Context context, List<TabBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.getView(R.id.home_search_history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkFastClick returns true the tap is dropped, so a quick burst of taps
                // sends fewer delete events than taps.
                if ((ClickUtils.init().checkFastClick())) return;
                onItemClickListener.getPosition(0, "his_delete", "");
            }
        });
        TagSelectView tagSelectView = holder.getView(R.id.home_search_history_tags);
        // Labels are reloaded from the current list on every bind, and the view gets the same
        // flags each time (figure off, radio on) before the listener is attached.
        tagSelectView.setLables(list,false);
        tagSelectView.setIsFigure(false);
        tagSelectView.setIsRadio(true);
        tagSelectView.setOnTagClickListener(new TagSelectView.OnTagClickListener() {
            @Override
            public void onItemClick(int position, TabBean tabBean) {
                // This position is the tag's index inside the TagSelectView, not the adapter
                // position, which is always 0 because there is only one row.
                onItemClickListener.getPosition(position, "his_tag_click", tabBean);
            }
        });

    }

    /**
     * 更新列表
     *
     * @param list
     */
    public void setList(List<TabBean> list) {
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
        return R.layout.view_home_search_history;
    }

}
