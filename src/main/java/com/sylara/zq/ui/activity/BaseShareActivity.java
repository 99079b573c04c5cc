package com.sylara.zq.ui.activity;

import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.UtilToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享页面基类: the screen itself is the UMShareListener handed to ShareAction.setCallback(this)
 * or UMUtils, and by default it toasts how the share ended. Subclasses may override the callbacks.
 * <p>
 * onStart(SHARE_MEDIA) only overloads Activity.onStart(); it is not a lifecycle method.
 * onActivityResult is not forwarded to UMShareAPI: the Umeng stand-in has no onActivityResult.
 */
public abstract class BaseShareActivity extends BaseActivity implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UtilToast.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable's message is appended only when there is one, so "null" never appears in
        // the toast.
        UtilToast.show("分享失败!" + (throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UtilToast.show("取消分享!");
    }
}
