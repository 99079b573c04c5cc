/*
 * Shows a single placeholder row in a vlayout list, laid out by a LinearLayoutHelper, made of an
 * image, a tip text and an optional button. The image resource and the tip can be replaced after
 * construction. Each setter calls notifyDataSetChanged, so the row is rebound with the new value.
 * A tap on the button, when the button is shown, reaches the supplied listener with the tag
 * "noDataClick".
 */
package com.sylara.zq.ui.nodata;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

public class NoDataAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private OnItemClickListener onItemClickListen;
    private int imgRes;
    private String tips;
    private String button;

    public NoDataAdapter(Context context, int imgRes, String tips, String button, OnItemClickListener onItemClickListen) {
        super(context, new LinearLayoutHelper(), 1);
        this.imgRes = imgRes;
        this.tips = tips;
        this.button = button;
        this.onItemClickListen = onItemClickListen;
    }

    /**
     * Passes a null button label, so bindViewData hides the button and taps can never reach the
     * listener.
     */
    public NoDataAdapter(Context context, int imgRes, String tips, OnItemClickListener onItemClickListen) {
        this(context, imgRes, tips, null, onItemClickListen);
    }

    public void setImgRes(int res) {
        imgRes = res;
        notifyDataSetChanged();
    }

    public void setTips(String tips) {
        this.tips = tips;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.nodata_layout;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {


        // The button is visible only when the label is non-empty by TexUtils.isEmpty. Only its
        // visibility is bound here, not its text.
        holder.setViewVisible(!TexUtils.isEmpty(button), R.id.nodata_button_click);
        holder.setImgValue(imgRes, R.id.nodata_img);
        holder.setTextValue(tips, R.id.nodata_tips_tex);

        //重新加载点击
        holder.getView(R.id.nodata_button_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick())
                    return;

                // The listener may be null, as with NoDataFactory.getNoDataAdapter. In that case
                // the tap is dropped after the fast-click check.
                if (onItemClickListen == null)
                    return;

                onItemClickListen.getPosition(1, "noDataClick", "");
            }
        });

    }
}
