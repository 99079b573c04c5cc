/*
 * Shows the home-page banner carousel as one vlayout row with a margin of 10 above and below,
 * drawing each HomeBannerBean page with a RoundBannerImgHolder and turning pages every 5000 ms.
 * While pages scroll it works out which page covers most of the screen and sends that index, the
 * scroll offset and that page's bean to HomeTitleManager's sendBannerChange. Page taps report
 * "home_banner_click" with the page index and bean. setList replaces the pages and rebinds.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.HomeBannerBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.manager.HomeTitleManager;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.ui.viewholder.RoundBannerImgHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class HomeBannerAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    /**
     * This is never updated, so it stays 0 and the direction checks below compare against 0.
     */
    private float oldOffset = 0f;
    private List<HomeBannerBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeBannerAdapter(Context context, List<HomeBannerBean> list, OnItemClickListener onItemClickListener, int viewType) {
        super(context, new LinearLayoutHelper(), viewType);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        setHelperMargin(0, 10, 0, 10);
    }

    @Override
    protected void bindViewData(final BaseViewHolder holder, final int i) {
        // An empty list skips all setup, so no pages, listeners or auto-play are set on the
        // banner.
        if (list.size() > 0) {
            final MZBannerView banner = holder.getView(R.id.home_fount_banner);
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    if (ClickUtils.init().checkFastClick()) return;
                    onItemClickListener.getPosition(i, "home_banner_click", list.get(i));
                }
            });
            banner.setDelayedTime(5000);
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Because oldOffset stays 0, offset is just the negated positionOffset, so any
                    // frame with positionOffset above 0 takes the first branch and one at exactly
                    // 0 changes nothing.
                    float offset = oldOffset - positionOffset;
                    if (offset < 0) {//往左
                        // Past halfway the next page covers most of the screen, so its index is
                        // used; position 2 with offset 0.7 becomes 3.
                        if (positionOffset > 0.5f) {
                            position++;
                        }
                        // Wraps past the last page to the first, so on a 3-page list index 3
                        // becomes 0 and list.get stays in range.
                        if (position >= list.size()) {
                            position = 0;
                        }
                    } else if (offset > 0) {//往右
                        if (positionOffset > 0.5f) {
                            position--;
                        }
                        // Wraps before the first page to the last, so -1 becomes size - 1.
                        if (position < 0) {
                            position = list.size() - 1;
                        }
                    }
                    // Runs on every scroll frame, so the manager gets a stream of updates during a
                    // swipe, not only when a page settles.
                    HomeTitleManager.getManager().sendBannerChange(position, positionOffset, positionOffsetPixels, list.get(position));
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            banner.setIndicatorVisible(false);
            banner.setIndicatorPadding(0, 0, 10, 8);
            banner.setPages(list, new MZHolderCreator<RoundBannerImgHolder>() {
                @Override
                public RoundBannerImgHolder createViewHolder() {
                    return new RoundBannerImgHolder();
                }
            });
            // Auto-play starts only after the pages have been set.
            banner.start();
        }
    }

    public void setList(List<HomeBannerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_banner;
    }
}
