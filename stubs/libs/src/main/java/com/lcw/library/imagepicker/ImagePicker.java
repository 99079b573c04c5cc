// Stand-in for ImagePicker (com.lcw.library.imagepicker) used by this app (com.sylara.zq): a small
// working replacement, written from its one caller (MineFeedbackActivity). start() opens
// com.lcw.library.imagepicker.ImagePickerActivity (the app's manifest must declare it), which lists
// the device's images from MediaStore and returns RESULT_OK with
// getStringArrayListExtra("selectItems") = the chosen file paths. Only images are listed: the app
// asks for showImage(true) and showVideo(false), so those two settings are accepted and not kept.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {

    private static volatile ImagePicker instance;

    private String title;
    private boolean showCamera;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Opens the picker. The settings travel as Intent extras; the ImageLoader stays in this
     * singleton (the app's loader holds a Context, so it cannot be put in an Intent).
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The loader set by the app, or null (then the grid stays without pictures). */
    static ImageLoader currentImageLoader() {
        ImagePicker picker = instance;
        return picker == null ? null : picker.imageLoader;
    }
}
