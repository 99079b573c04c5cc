package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MarqueeBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.view.BaseAutoScrollTextView;
import com.sylara.zq.support.view.VerticalLampView;

import java.util.List;

/**
 * One-row section wrapping a vertically scrolling marquee of MarqueeBean entries.
 */
public class HomeMarqueeAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<MarqueeBean> list;
    private boolean isCreat = true;

    public HomeMarqueeAdapter(Context context, List<MarqueeBean> list, int viewType) {
        super(context, new LinearLayoutHelper(), viewType);
        this.list = list;

    }


    @Override
    protected void bindViewData(BaseViewHolder holder, int i) {
        // The marquee is set up and started only on the first bind of a new row or a new list, so
        // rebinds do not restart its timer or add listeners again.
        if (isCreat) {
            ((VerticalLampView) holder.getView(R.id.home_marquee)).setOnItemClickListener(new BaseAutoScrollTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }
            });
            ((VerticalLampView) holder.getView(R.id.home_marquee)).setData(list);
            ((VerticalLampView) holder.getView(R.id.home_marquee)).setTextSize(12);
            ((VerticalLampView) holder.getView(R.id.home_marquee)).setTimer(2000L);
            ((VerticalLampView) holder.getView(R.id.home_marquee)).start();
            isCreat = false;
        }
    }

    /**
     * A new row starts with an empty marquee, so it is set up on its first bind.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        isCreat = true;
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Clears the isCreat guard, so the next bind pushes the new list into the marquee and starts it
     * again.
     */
    public void setList(List<MarqueeBean> list) {
        this.list = list;
        isCreat = true;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_home_marquee;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
