package com.sylara.zq.support.listener;

/**
 * Receives the tab flag passed to HomeChangeManager.change.
 */
public interface ChangeNavigationListener {
    void changeClick(int flag);
}
