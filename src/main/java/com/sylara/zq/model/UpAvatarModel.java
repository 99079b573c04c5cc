/*
 * Response model wrapping one UpAvatarBean in data, which is null until assigned.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class UpAvatarModel extends BaseModle {
	public UpAvatarBean data;
}
