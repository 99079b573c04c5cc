// Stand-in for the Umeng social SDK (share + WeChat sign-in) used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the WeChat/Umeng service would.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
