// Stand-in for the Umeng social SDK (share + WeChat sign-in) used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the WeChat/Umeng service would.
package com.umeng.socialize.bean;

/**
 * Only the two WeChat targets exist here; the real SDK enum lists many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
