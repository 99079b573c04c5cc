/*
 * Callback invoked by SearchPopManger.show on its registered listener.
 */
package com.sylara.zq.support.listener;

public interface ShowPopListener {
    void showPop();

}
