/*
 * Adapts the image picker library's ImageLoader to Glide. Thumbnails and previews load the same
 * way, into the target view and using that view's own context. Clearing the memory cache uses the
 * context passed to the constructor.
 */
package com.sylara.zq.support.imgloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class MyImgLoader implements ImageLoader {
    private Context context;

    public MyImgLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }


    @Override
    public void clearMemoryCache() {
        Glide.get(context).clearMemory();
    }
}
