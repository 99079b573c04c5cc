package com.sylara.zq.support.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sylara.zq.support.view.LoopViewPager;

/**
 * 邀请好友画廊效果: the centre page at full size, its neighbours shrunk to 85% and drawn in
 * towards the centre by a tenth of px, so they keep a small gap to it.
 */
public class InvitedFriendViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float PULL_FACTOR = 0.1f;

    private int px;

    /**
     * @param viewPager the gallery it is set on (the transform itself does not need it)
     * @param px        the side pages' pull distance, scaled by PULL_FACTOR (in px)
     */
    public InvitedFriendViewPagerTransformer(LoopViewPager viewPager, int px) {
        this.px = px;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages further than one step away get the same look as the direct neighbours.
        float p = Math.max(-1f, Math.min(1f, position));
        // For example, position 0 gives 1, ±1 gives 0.85 and 0.5 gives 0.925.
        float scale = 1 - (1 - MIN_SCALE) * Math.abs(p);
        // With the pivot at the centre, pages shrink evenly around their middle.
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // A page on the right (p > 0) moves left and one on the left moves right. With px 200 a
        // neighbour shifts 20 px.
        page.setTranslationX(-p * px * PULL_FACTOR);
    }
}
