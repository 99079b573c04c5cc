/*
 * Lazily created singleton that forwards home-screen scroll values and banner scroll events to a
 * single HomeTitleListener. sendScroll and sendBannerChange both go to the same listener slot.
 * Registering overwrites any earlier listener, and unregistering empties the slot.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.model.HomeBannerBean;
import com.sylara.zq.support.listener.HomeTitleListener;

public class HomeTitleManager {
    /**
     * Static, so the slot is shared by all callers rather than tied to the instance.
     */
    private static HomeTitleListener scrollListener;
    private static HomeTitleManager  instance;

    private HomeTitleManager() {
    }

    public static HomeTitleManager getManager() {
        if (instance == null) {
            instance = new HomeTitleManager();
        }
        return instance;
    }

    //注册监听
    public void registerScrollListener(HomeTitleListener listener) {
        scrollListener = listener;
    }

    //取消注册
    public void unregisterScrollListener() {
        scrollListener = null;
    }

    public void sendScroll(float f) {
        scrollListener.scrollY(f);
    }

    public void sendBannerChange(int position, float positionOffset, int positionOffsetPixels,HomeBannerBean mHomeBannerBean){
        scrollListener.bannerScroll(position,positionOffset, positionOffsetPixels,mHomeBannerBean);
    }
}
