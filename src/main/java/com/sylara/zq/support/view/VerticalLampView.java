/*
 * Vertical marquee over MarqueeBean items, built on BaseAutoScrollTextView; it takes each item's
 * text from marqueeInfo and gives a fixed height of 40.
 */
package com.sylara.zq.support.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sylara.zq.model.MarqueeBean;

/**
 * 跑马灯
 */
public class VerticalLampView extends BaseAutoScrollTextView<MarqueeBean> {

    public VerticalLampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalLampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLampView(Context context) {
        super(context);
    }

    @Override
    public String getTextTitle(MarqueeBean marqueeBean) {
        return marqueeBean.marqueeInfo;
    }

    @Override
    protected int getAdertisementHeight() {
        // The value is returned as is, with no density conversion here.
        return 40;
    }
}
