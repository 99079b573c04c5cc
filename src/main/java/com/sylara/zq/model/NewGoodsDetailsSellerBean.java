/*
 * Describes a seller with nine string fields plus an evaluates list of ShopEvaluatesBean that
 * starts empty, so it can be iterated even when nothing is added.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsDetailsSellerBean {

	public String sellerNick;
	public String shopIcon;
	public String shopId;
	public String shopName;
	public String shopUrl;
	public String taoShopUrl;
	public String shopType;
	public String userId;
	public String sellerType;

	public List<ShopEvaluatesBean> evaluates = new ArrayList<ShopEvaluatesBean>();
}
