package com.sylara.zq.postmodel;

/**
 * Body of HomePopSearchPost ("/clipboard/inquire").
 */
public class HomePopSearchPostModel extends BasePostModel {
    /**
     * Starts null; nothing here sets it, so the caller must set it.
     */
    public String information;
}
