/*
 * Reply model adding api, v and ret strings beside a NewGoodsDetailsBean data payload that is null
 * until set.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class NewGoodsDetailsModel extends BaseModle {

    public String api;
    public String v;
    public String ret;
    public NewGoodsDetailsBean data;


}
