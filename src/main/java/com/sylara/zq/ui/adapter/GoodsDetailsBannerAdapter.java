/*
 * Hosts a single-row image banner for a goods details page, filled from a list of BannerBean pages
 * through MZBannerView, with a GoodsDetailsImgHolder for each page. A page tap goes to the
 * listener with the tag goods_banner_click and the tapped bean. A text view shows a page counter
 * that follows scrolling. setList swaps the list and redraws, which rebinds the banner with the
 * new pages.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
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

public class GoodsDetailsBannerAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    /**
     * Read by the click listener, the page counter and setPages, so it must be non-null by the
     * time the row binds.
     */
    private List<BannerBean> list;
    private OnItemClickListener onItemClickListener;
    public void setList(List<BannerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public GoodsDetailsBannerAdapter(Context context, List<BannerBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected int itemCount() {
        return 1;
    }
    @Override
    protected void bindViewData(final BaseViewHolder holder, int position) {
        MZBannerView mBannerView = holder.getView(R.id.goods_details_imgshow_b);
        mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Here position is the banner's page index, which shadows the row position, so the
                // bean is looked up by page.
                onItemClickListener.getPosition(position, "goods_banner_click", list.get(position));
            }
        });
        mBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is updated while a page scrolls, using the left page's index. For
                // example, position = 0 with 5 images shows "1/5".
                holder.setTextValue((position + 1) + "/" + list.size(), R.id.goods_details_imgs_intor);
            }
            // Only onPageScrolled updates the counter; the selected and state callbacks do
            // nothing.
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置是否显示指示器
        mBannerView.setIndicatorVisible(false);
        //设置数据
        mBannerView.setPages(list, new MZHolderCreator<GoodsDetailsImgHolder>() {
            // Called by the banner to create a new holder for each page it needs.
            @Override
            public GoodsDetailsImgHolder createViewHolder() {
                return new GoodsDetailsImgHolder();
            }
        });
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_banner;
    }


}
