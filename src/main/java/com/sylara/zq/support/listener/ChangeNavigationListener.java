package com.sylara.zq.support.listener;

/**
 * Receives the index passed to HomeChangeManager.change.
 */
public interface ChangeNavigationListener {
    void changeClick(int i);
}
