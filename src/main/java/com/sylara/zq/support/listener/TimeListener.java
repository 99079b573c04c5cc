/*
 * Receives time strings that TimeManager.sendBroadCast sends to each registered listener.
 */
package com.sylara.zq.support.listener;

/**
 * @desc    时间刷新时间监听
 */

public interface TimeListener {
    void notify(String time);
}
