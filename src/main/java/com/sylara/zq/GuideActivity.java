/*
 * Shows a swipeable row of full-screen guide images and leaves for the main navigation from the
 * last page. GuidePagerAdapter builds one page per entry of guideImgs, so adding an image adds a
 * page. The button on the final page calls toMain, which records the seen flag, starts
 * FragmentNavigationActivity and finishes this activity.
 */
package com.sylara.zq;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.ui.activity.navigation.FragmentNavigationActivity;

/**
 * <p/>
 * 描述:
 * 引导页: StartActivity opens it until the guide has been seen once. The last page's
 * "立即体验" button marks the guide as seen and opens the main navigation.
 */
public class GuideActivity extends BaseActivity {

    private ViewPager guide_vp;

    /**
     * One full-screen image per page, in order.
     */
    private int[] guideImgs = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guide_layout;
    }

    @Override
    protected void initView() {
        // No clipboard search prompt over the guide.
        showPop = false;
        guide_vp = findViewById(R.id.guide_vp);
        // The adapter reads guideImgs directly, so getCount and every page position follow that
        // array.
        guide_vp.setAdapter(new GuidePagerAdapter());
    }

    /**
     * 进入首页
     */
    private void toMain() {
        // Stored before navigating, so the guide counts as seen once the user taps through.
        MyAppLication.preferences.setIsGuide(true);
        startNextActivity(FragmentNavigationActivity.class);
        // Finishing removes the guide from the back stack, so Back from the navigation screen does
        // not return here.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImgs.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated unattached; the explicit addView below is what puts the page into the
            // pager.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_guide_page, container, false);
            ImageView guide_page_img = view.findViewById(R.id.guide_page_img);
            TextView guide_page_enter_tv = view.findViewById(R.id.guide_page_enter_tv);
            guide_page_img.setImageResource(guideImgs[position]);
            // Only the last page has the button.
            if (position == guideImgs.length - 1) {
                // With three images, only position 2 passes this test.
                guide_page_enter_tv.setVisibility(View.VISIBLE);
                guide_page_enter_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMain();
                    }
                });
            } else {
                guide_page_enter_tv.setVisibility(View.GONE);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Undoes the addView in instantiateItem; without it, pages the pager drops would stay
            // in the container.
            container.removeView((View) object);
        }
    }
}
