package com.sylara.zq.um;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟授权分享工具类
 */
public class UMUtils {

    /**
     * 分享纯图片
     *
     * @param context   上下文
     * @param content   文字内容
     * @param image     图片
     * @param listener  回调
     * @param platforms 需要打开面板的平台
     */
    public static void shareImgWithAction(Activity context, String content, UMImage image, UMShareListener listener, final SHARE_MEDIA... platforms) {
        // The panel lists only the platforms passed in; if none are given, the panel has no
        // targets.
        ShareAction action = new ShareAction(context)
                .withText(content)
                .setDisplayList(platforms)
                .withMedia(image)
                .setCallback(listener);
        // open() only shows the panel; sharing starts once the user picks a platform.
        action.open();
    }

    /**
     * 分享纯图片  不打开面板
     *
     * @param context  上下文
     * @param content  文字内容
     * @param image    图片
     * @param listener 回调
     * @param platform 指定的分享平台
     */
    public static void shareImgWithNoAction(Activity context, String content, UMImage image, UMShareListener listener, SHARE_MEDIA platform) {
        // Goes straight to the single given platform with no chooser; the callback reports its
        // result.
        ShareAction action = new ShareAction(context)
                .withText(content)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(listener);
        action.share();
    }

}
