/*
 * Fades the title bar in as the tutorial content scrolls: it starts fully transparent and is fully
 * opaque after 255 pixels of scroll.
 */
package com.sylara.zq.ui.activity;

import android.util.Log;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.view.MyScrollView;

public class MineCourseActivity extends BaseActivity {

    private MyScrollView tutorial_sv;

    @Override
    public void initView() {
        initBaseTitle();
        setBaseTitleColor();
        title.setAlpha(0f);
        tutorial_sv = findViewById(R.id.tutorial_sv);
        tutorial_sv.setMyScrollViewListener(new MyScrollView.MyScrollViewListener() {
            @Override
            public void onMyScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy) {
                super.onMyScrollChanged(myScrollView, x, y, oldx, oldy);
                Log.e(TAG, "onMyScrollChanged: "+y);
                // Alpha is the scroll offset divided by 255 and clamped to 0..1; for example, y=51
                // gives 0.2, and any offset past 255 stays at 1.
                float a= y/255f;
                if (a>1)a=1;
                if (a<0)a=0;
                Log.e(TAG, "onMyScrollChanged: "+a);
                title.setAlpha(a);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tutorial_layout;
    }
}
