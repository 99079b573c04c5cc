/*
 * Shows one checkout price row whose currency sign is drawn at its own size. The stored price is
 * formatted by TexUtils.getPrice, and the ¥ character gets an absolute size span before the text
 * is set.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;

public class CheckstandPriceAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private String price;

    public CheckstandPriceAdapter(Context context, String price, int count) {
        super(context, new LinearLayoutHelper(), count);
        this.price = price;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        price = TexUtils.getPrice(price);
        SpannableStringBuilder ssb = new SpannableStringBuilder(price);
        // indexOf finds only the first ¥, so the span covers that one character. The 18dp value is
        // converted to pixels first because this AbsoluteSizeSpan constructor takes a size in
        // pixels.
        ssb.setSpan(new AbsoluteSizeSpan(ShapeUtils.dp2px(context, 18)), price.indexOf("¥"), price.indexOf("¥") + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.setTextValue(ssb, R.id.checkstand_price);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_checkstand_price;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
