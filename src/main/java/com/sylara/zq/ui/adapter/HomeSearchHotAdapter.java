/*
 * Renders the hot search tags in one row. The TabBean list is loaded into a TagSelectView, and
 * each tag tap is reported with the tag's index, the tag "hot_tag_click" and the tapped TabBean.
 * It works like the history block without the delete control. setList swaps the list and triggers
 * a rebind that reloads the labels.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.TabBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.view.TagSelectView;

import java.util.List;

public class HomeSearchHotAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<TabBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeSearchHotAdapter(Context context, List<TabBean> list, OnItemClickListener onItemClickListener) {
        // A fixed 3 goes to the base adapter's third argument.
        super(context, new LinearLayoutHelper(), 3);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        TagSelectView tagSelectView = holder.getView(R.id.home_search_hot_tags);
        // The TagSelectView setup matches the history block: labels loaded with false, figure off,
        // radio on. It is repeated on every bind, so a rebind shows the latest list.
        tagSelectView.setLables(list,false);
        tagSelectView.setIsFigure(false);
        tagSelectView.setIsRadio(true);
        tagSelectView.setOnTagClickListener(new TagSelectView.OnTagClickListener() {
            @Override
            public void onItemClick(int position, TabBean tabBean) {
                // There is no fast-click filtering here, so every tag tap reaches the listener.
                onItemClickListener.getPosition(position, "hot_tag_click", tabBean);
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
        return R.layout.view_home_search_hot;
    }

}
