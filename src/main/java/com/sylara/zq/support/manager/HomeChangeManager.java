/*
 * Lazily created singleton relaying a tab flag from change() to one ChangeNavigationListener. The
 * listener is held in a static field, so a new registration replaces the previous one, and
 * unregistering clears it for every caller.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.support.listener.ChangeNavigationListener;

public class HomeChangeManager {
    private static ChangeNavigationListener changeListener;
    private static HomeChangeManager        instance;

    private HomeChangeManager() {
    }

    public static HomeChangeManager getManager() {
        if (instance == null) {
            instance = new HomeChangeManager();
        }
        return instance;
    }

    //注册监听
    public void registerChangeListener(ChangeNavigationListener listener) {
        changeListener = listener;
    }

    //取消注册
    public void unregisterChangeListener() {
        changeListener = null;
    }

    //发送变化
    public void change(int flag){
        changeListener.changeClick(flag);
    }
}
