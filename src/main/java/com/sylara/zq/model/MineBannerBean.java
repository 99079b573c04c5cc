/*
 * Holds one banner entry as strings. myrotaSort is text too, so sorting by it compares strings.
 */
package com.sylara.zq.model;

public class MineBannerBean {

	public String myrotaId;
	public String myrotaAdds;
	public String myrotaType;
	public String myrotaGoodsId;//商品id
	public String myrotaActivityId;//活动id
	public String myrotaPort;//博朗端口
	public String myrotaSort;

}
