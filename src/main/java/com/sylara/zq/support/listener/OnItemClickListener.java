/*
 * Item click callback passing position, a URL string and a payload.
 */
package com.sylara.zq.support.listener;

/**
 * @desc    点击监听
 */

public interface OnItemClickListener extends OnItemListener {
    void getPosition(int position, String url, Object data);
}
