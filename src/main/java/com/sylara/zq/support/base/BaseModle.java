package com.sylara.zq.support.base;

/**
 * The reply envelope: code "1" is success, msg is shown or carries a value, page is the total page count.
 */
public class BaseModle {
    public String code;
    public String msg;
    /**
     * Stays 0 when the reply has no page field, since Gson leaves the default unset.
     */
    public int page;

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }
}
