/*
 * Builds a full-screen swipeable image viewer from one JSON intent extra. initView parses the
 * extra into a ShowImgModel, turns each url in imgs into a Glide-loaded ImageView, hands that list
 * to ShowImgAdapter and then jumps to the clamped start page. The views list is shared by the
 * adapter and setIndexTex, so the "n/total" counter counts the same pages the pager shows.
 */
package com.sylara.zq.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylara.zq.R;
import com.sylara.zq.model.ShowImgModel;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.ui.adapter.ShowImgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: swipes through the images of the "imgsList" extra (a ShowImgModel as JSON), starting at
 * its index. Without the extra there is nothing to show and only the close button is left. A tap
 * on an image closes the page.
 */
public class ShowImgActivity extends BaseActivity {

    private ViewPager show_img_vp;
    private TextView show_img_index_tex, show_img_introduce_tex;
    private List<View> views = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_img;
    }

    @Override
    protected void initView() {
        // A full-screen viewer, so the clipboard search prompt is not offered here.
        showPop = false;
        show_img_vp = getView(R.id.show_img_vp);
        show_img_index_tex = getView(R.id.show_img_index_tex);
        show_img_introduce_tex = getView(R.id.show_img_introduce_tex);
        getView(R.id.show_img_close_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays null when the extra is missing, empty or not valid JSON. Gson errors are only
        // printed, so a bad extra gives an empty pager rather than a crash.
        ShowImgModel model = null;
        String json = getIntent().getStringExtra("imgsList");
        if (!TexUtils.isEmpty(json)) {
            try {
                model = new Gson().fromJson(json, ShowImgModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (model != null && model.imgs != null) {
            for (String url : model.imgs) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(this).load(url).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Pages keep the order of imgs, so page i shows imgs[i] and the start index from
                // the model points into the same list.
                views.add(imageView);
            }
        }
        show_img_vp.setAdapter(new ShowImgAdapter(views));
        show_img_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndexTex(position);
            }
        });

        int index = 0;
        if (model != null) {
            // Clamps the start page into the list. With 5 images an index of 7 gives min(7, 4) = 4
            // and an index of -2 gives 0. With no images min gives -1, and the outer max turns it
            // into 0.
            index = Math.max(0, Math.min(model.index, views.size() - 1));
            show_img_introduce_tex.setText(TexUtils.isEmpty(model.introduce) ? "" : model.introduce);
        }
        // GONE rather than empty text, so a missing description takes no room.
        show_img_introduce_tex.setVisibility(model == null || TexUtils.isEmpty(model.introduce) ? View.GONE : View.VISIBLE);
        show_img_vp.setCurrentItem(index, false);
        // Set directly rather than left to the page listener, so the counter is filled even when
        // setCurrentItem reports no page change.
        setIndexTex(index);
    }

    /**
     * "2/5" for the current page; empty when there are no images.
     */
    private void setIndexTex(int position) {
        show_img_index_tex.setText(views.isEmpty() ? "" : (position + 1) + "/" + views.size());
    }
}
