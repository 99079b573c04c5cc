// Stand-in for the Umeng social SDK (share + WeChat sign-in) used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the WeChat/Umeng service would.
// Holds an image to share (never sent anywhere).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /** How the image would be compressed before sharing. */
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
