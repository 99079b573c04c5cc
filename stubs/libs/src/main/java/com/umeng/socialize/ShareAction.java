// Stand-in for the Umeng social SDK (share + WeChat sign-in) used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the WeChat/Umeng service would.
// open() and share() share nothing: the listener gets onError for the platform (the first one of the
// display list for open()), on the main thread after the call returns.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity activity;
    /**
     * Text and media are kept but never sent; Umeng shares them.
     */
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** Would show the share panel; reports that sharing is not available. */
    public void open() {
        reportError(displayList.length > 0 ? displayList[0] : platform);
    }

    /** Would share straight to the set platform; reports that sharing is not available. */
    public void share() {
        reportError(platform);
    }

    private void reportError(final SHARE_MEDIA target) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        // Only onError is ever called; Umeng calls onStart first.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, new UnsupportedOperationException(
                        "Sharing to " + (target == null ? "WeChat" : target.toString())
                                + " is not available on this device"));
            }
        });
    }
}
