/*
 * Hosts an MZBannerView carousel of HomeAdvBannerBean pages as a single vlayout row, each page
 * drawn by a new HomeAdvImgHolder. The dot indicator is hidden, and looping is on only when there
 * are two or more pages. A page tap, once past the fast-click check, reports the page index and
 * its bean under "home_adv_click".
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.HomeAdvBannerBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.ui.viewholder.HomeAdvImgHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

/**
 * Single-row advert carousel; pages come from list, which setList replaces.
 */
public class HomeAdvAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<HomeAdvBannerBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeAdvAdapter(Context context, List<HomeAdvBannerBean> list, OnItemClickListener onItemClickListener, int viewType) {
        super(context, new LinearLayoutHelper(), viewType);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        // Always one row whatever the list size, since every page lives inside the one banner
        // view.
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_adv;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        MZBannerView bannerView = holder.getView(R.id.home_ad_view_banner);
        bannerView.setIndicatorVisible(false);
        // A list of 3 pages loops; a list of 0 or 1 does not.
        if (list.size() > 1) {
            bannerView.setCanLoop(true);
        } else {
            bannerView.setCanLoop(false);
        }
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The log comes before the fast-click check, so every tap logs even when the
                // report is dropped.
                Log.e("onPageClick: ", "1");
                if (ClickUtils.init().checkFastClick()) return;
                // The page index i indexes list directly, so it must stay within list.size().
                onItemClickListener.getPosition(i, "home_adv_click", list.get(i));
            }
        });
        // setPages runs on every bind, so a setList and its rebind hand the banner the new list.
        bannerView.setPages(list, new MZHolderCreator<HomeAdvImgHolder>() {
            @Override
            public HomeAdvImgHolder createViewHolder() {
                return new HomeAdvImgHolder();
            }
        });
    }

    public void setList(List<HomeAdvBannerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
