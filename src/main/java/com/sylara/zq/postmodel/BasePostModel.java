package com.sylara.zq.postmodel;

/**
 * Request body base: every post model carries member_id, serialised by Gson under that key.
 */
public class BasePostModel {
    /**
     * Most posts overwrite it with the stored user id; pre-login posts leave it as set.
     */
    public String member_id;
}
