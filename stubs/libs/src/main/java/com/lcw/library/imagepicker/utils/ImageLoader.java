// Stand-in for ImagePicker's ImageLoader (com.lcw.library.imagepicker) used by this app
// (com.sylara.zq): a small working replacement. The app supplies an implementation (Glide based);
// the picker grid uses loadImage and the picker clears the cache when it closes. loadPreImage is
// there for the app's implementation; this picker has no preview.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
