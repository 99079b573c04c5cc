/*
 * Scales ViewPager pages vertically: the centered page is full height, and pages one or more
 * positions away shrink to 75%.
 */
package com.sylara.zq.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class MemberPageTransformer implements ViewPager.PageTransformer{

        private static final float MIN_SCALE_Y = 0.75f;

        @Override
        public void transformPage(@NonNull View page, float position) {

            if(position >= 1||position <=-1){
                page.setScaleY(MIN_SCALE_Y);
            }else if(position<0){
                // E.g. position -0.5 gives 0.75 + 0.5 × 0.25 = 0.875; both branches reach 1 at
                // position 0.
                page.setScaleY(MIN_SCALE_Y + (1 + position) * (1 - MIN_SCALE_Y));
            }else {
                page.setScaleY(MIN_SCALE_Y +  (1 - position)*(1 - MIN_SCALE_Y));
            }

        }
    }
