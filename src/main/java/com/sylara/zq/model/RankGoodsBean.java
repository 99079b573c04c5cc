/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.sylara.zq.model;

public class RankGoodsBean {
}
