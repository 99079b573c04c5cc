/*
 * Wraps an MZBannerView in a single row. On bind it fills the banner with the BannerBean list, one
 * GoodsDetailsImgHolder per page, and hides the page indicator. A page tap is reported with the
 * page index, the tag "list_banner_click" and the matching BannerBean. The caller supplies the
 * index passed to the base adapter.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.BannerBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.ui.viewholder.GoodsDetailsImgHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class ListBannerAdapter extends BaseVlayoutAdapter {

    private OnItemClickListener onItemClickListener;
    private List<BannerBean> list;

    public ListBannerAdapter(Context context, List<BannerBean> list, int index, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), index);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        MZBannerView list_banner = holder.getView(R.id.list_banner);
        // The banner's page index i, not the adapter position, picks the bean, so page i must
        // correspond to list.get(i).
        list_banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                onItemClickListener.getPosition(i, "list_banner_click", list.get(i));
            }
        });
        list_banner.setIndicatorVisible(false);
        // setPages is called on every bind with the current list field, and the creator returns a
        // new holder each time the banner asks for one.
        list_banner.setPages(list, new MZHolderCreator<GoodsDetailsImgHolder>() {
            @Override
            public GoodsDetailsImgHolder createViewHolder() {
                return new GoodsDetailsImgHolder();
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_list_banner;
    }

    @Override
    protected int itemCount() {
        // One row holds the whole banner, whatever the length of the list.
        return 1;
    }
}
