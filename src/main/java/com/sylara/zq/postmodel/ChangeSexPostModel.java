package com.sylara.zq.postmodel;

/**
 * Body of ChangeSexPost ("/change/sex").
 */
public class ChangeSexPostModel extends BasePostModel {
    /**
     * A string, so whatever value the caller picks is sent unconverted.
     */
    public String menberSex;
}
