/*
 * Receives the home screen's vertical scroll value and banner scroll progress with its banner
 * data.
 */
package com.sylara.zq.support.listener;

import com.sylara.zq.model.HomeBannerBean;

/**
 * @desc    首页tablayout滑动监听
 */

public interface HomeTitleListener {
    void scrollY(float f);
    void bannerScroll(int position, float positionOffset, int positionOffsetPixels, HomeBannerBean mHomeBannerBean);
}
