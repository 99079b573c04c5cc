/*
 * memberReferenceNumber and sum are both strings, so they must be parsed before arithmetic.
 */
package com.sylara.zq.model;

public class MineFansBean {

	public String memberReferenceNumber;
	public String sum;
}
