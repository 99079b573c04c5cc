package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述:
 * 品牌的bean
 */
public class BrandBean {

    /**
     * brandId : 237
     * brandName : 韩素御妍
     * brandLogo : https://img.alicdn.com/tfscom/i4/1931161668/O1CN0114Jgwi29UJsKgPc_!!0-item_pic.jpg
     * brandEnglish : HANSUYUYAN
     */

    public String brandId;
    public String brandName;
    public String brandLogo;
    public String brandEnglish;

    /**
     * Starts empty, so a brand without products gives an empty list.
     */
    public List<GoodsBean> productList = new ArrayList<>();
}
