/*
 * Shows the whole banner list as a single vlayout row holding an MZBannerView carousel.
 * bindViewData hands the list to the carousel and wires page taps. A tap that passes the
 * fast-click check reports the page index, the tag "mine_banner_click" and that page's bean.
 * setList replaces the list and redraws, which rebinds the carousel.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MineBannerBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.imgloader.MineBannerImgHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

/**
 * 我的 轮播图
 */
public class MineBannerAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Banner pages; only read when binding, where an empty list clears the banner's pages.
     */
    private List<MineBannerBean> list;

    public void setList(List<MineBannerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MineBannerAdapter(Context context, List<MineBannerBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 4);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        // Leaves space only above the banner row.
        setHelperMargin(0, 15, 0, 0);
    }


    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_mine_banner;
    }

    @Override
    protected int itemCount() {
        // Always exactly one row, even with no pages, because the empty case is handled inside
        // bindViewData instead of by hiding the row.
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // An empty list clears the old pages, so none is left to tap.
        if (list.size() > 0){
            MZBannerView mineBanner = holder.getView(R.id.mine_banner);
            mineBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // When ClickUtils reports a fast repeat tap, it is dropped and the listener is
                    // not called.
                    if(ClickUtils.init().checkFastClick()){
                        return;
                    }
                    // The carousel index maps straight into list because the same list was given
                    // to setPages.
                    onItemClickListener.getPosition(i, "mine_banner_click", list.get(i));
                }
            });
            mineBanner.setIndicatorVisible(false);
            // Looping is on only with two or more pages. For example, a one-page list gives
            // setCanLoop(false).
            mineBanner.setCanLoop(list.size() > 1);
            // Each carousel page view comes from a newly created MineBannerImgHolder.
            mineBanner.setPages(list, new MZHolderCreator<MineBannerImgHolder>() {
                @Override
                public MineBannerImgHolder createViewHolder() {
                    return new MineBannerImgHolder();
                }
            });
        } else {
            ((MZBannerView) holder.getView(R.id.mine_banner)).setPages(list, null);
        }

    }


}
