package com.sylara.zq.model;

/**
 * One home slideshow item; unlike the advertising banner, its sort value is kept as a String.
 */
public class HomeBannerBean {

	public String slideshowId;
	public String slideshowAdds;//图片链接
	public String slideshowType;//链接类型
	public String slideshowGoodsId;//商品id
	public String slideshowActivityId;//活动id
	public String slideshowPort;//博朗端口
	public String slideshowSort;//排序
	public String slideshowBackadds;//背景图片链接


}
