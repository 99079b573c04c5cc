/*
 * Callback carrying a position, an action code and a payload.
 */
package com.sylara.zq.support.listener;

/**
 * @desc    自定义回调
 */

public interface CustomListen {
    void getPosition(int position, int action, Object data);
}
