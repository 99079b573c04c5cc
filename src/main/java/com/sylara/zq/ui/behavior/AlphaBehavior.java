/*
 * Fades the child view in as a ViewPager sibling rises toward it, treating the gap between the
 * pager's top and the child's height as 0 to 1 opacity.
 */
package com.sylara.zq.ui.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AlphaBehavior extends CoordinatorLayout.Behavior<View> {
    public AlphaBehavior() {
    }

    public AlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ViewPager;
    }

    /**
     * Holds the starting gap; a value of zero doubles as "not yet recorded".
     */
    private float deltaY;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (deltaY == 0) {//首次回调时记录初始距离
            deltaY = dependency.getY() - child.getHeight();
        }
        float top = dependency.getY() - child.getHeight();//捕获变化
        // Clamping at zero caps alpha at 1 once the pager passes above that line.
        top = top < 0 ? 0 : top;
        // Example: with deltaY 300 and a current gap of 150, alpha is 1 - 150/300 = 0.5.
        float alpha = 1 - top / deltaY;
        Log.e("onViewChanged: ", alpha + "");
        child.setAlpha(alpha);
        // Returning true tells CoordinatorLayout the child changed.
        return true;
    }

}
