package com.sylara.zq.postmodel;

/**
 * Body of SecondClazzPost ("/classify/second").
 */
public class SecondClazzPostModel extends BasePostModel {
    /**
     * cid starts null; this model gives it no default value.
     */
    public String cid;
}
