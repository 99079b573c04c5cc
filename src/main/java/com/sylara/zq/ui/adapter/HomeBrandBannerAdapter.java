/*
 * Shows a list of banners as one carousel row in a vlayout page: the adapter always reports a
 * single item, and binding that item configures the MZBannerView with the whole banner list.
 * Looping is turned on only when there are at least two banners, so an empty or single-banner list
 * stays still, and a tap on any page is forwarded to the shared OnItemClickListener with the
 * tapped page's index and its BannerBean.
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
import com.sylara.zq.ui.viewholder.HomeAdvImgHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class HomeBrandBannerAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<BannerBean> bannerBeans;
    private OnItemClickListener onItemClickListener;

    public HomeBrandBannerAdapter(Context context, List<BannerBean> bannerBeans, OnItemClickListener onItemClickListener) {
        // Linear helper with view type 0; the row count comes from itemCount, not from the banner
        // list.
        super(context, new LinearLayoutHelper(), 0);
        this.bannerBeans = bannerBeans;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        ((MZBannerView) holder.getView(R.id.home_brand_banner)).setCanLoop(bannerBeans.size() > 1);
        ((MZBannerView) holder.getView(R.id.home_brand_banner)).setIndicatorVisible(false);
        ((MZBannerView) holder.getView(R.id.home_brand_banner)).setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The page index indexes straight into bannerBeans, the same list handed to
                // setPages below.
                onItemClickListener.getPosition(position, "home_brand_banner_click", bannerBeans.get(position));
            }
        });
        ((MZBannerView) holder.getView(R.id.home_brand_banner)).setPages(bannerBeans, new MZHolderCreator<HomeAdvImgHolder>() {
            @Override
            public HomeAdvImgHolder createViewHolder() {
                return new HomeAdvImgHolder();
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_brand_banner;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
