/*
 * Lazily created singleton holding at most one ShowPopListener. show() invokes that listener and
 * does nothing when none is registered. Registering replaces any earlier listener.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.support.listener.ShowPopListener;

public class SearchPopManger {
    private ShowPopListener showPopListener;
    private static SearchPopManger instance;

    private SearchPopManger() {
    }

    public static SearchPopManger getSearchPopManger() {
        if (instance == null) {
            instance = new SearchPopManger();
        }
        return instance;
    }

    //注册监听
    public void register(ShowPopListener listener) {
        showPopListener = listener;
    }

    //取消注册
    public void unregister() {
        showPopListener = null;
    }

    //发送广播
    public void show(){
        if(showPopListener!=null){
            showPopListener.showPop();
        }
    }
}
