package com.sylara.zq.support.listener;

/**
 * @desc    点击回调接口
 */

public interface OnItemClickLongClickListener extends OnItemListener {
    /*
     * RecyclerView item 点击
     */
    void getPosition(int parentPos, int posChild, Object data);

    /*
	 * RecyclerView item 长按
	 */
    void itemLongClickListener(int parentPos, int posChild, Object data);
}
