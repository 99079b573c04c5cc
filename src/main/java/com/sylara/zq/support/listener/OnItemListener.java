package com.sylara.zq.support.listener;

/**
 * RecyclerView item监听接口的公共父接口
 */


public interface OnItemListener {
}
