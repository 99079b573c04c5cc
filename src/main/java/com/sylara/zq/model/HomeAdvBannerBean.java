package com.sylara.zq.model;

/**
 * One home advertising banner item; the sort value is an Integer, so it can be null.
 */
public class HomeAdvBannerBean {
	public String landscapeId;
    public String landscapeAdds;//图片链接
    public String landscapeType;//链接类型
	public String landscapeGoodsId;//商品id
	public String landscapeActivityId;//活动id
	public String landscapePort;//博朗端口
	public Integer landscapeSort;//排序
}
