/*
 * Singleton that passes a search input and business type to every registered KeywordListener, in
 * registration order.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.support.listener.KeywordListener;

import java.util.ArrayList;
import java.util.List;

public class KeywordManager {

    private static List<KeywordListener> listeners;
    private static KeywordManager        instance;

    private KeywordManager() {
    }

    public static KeywordManager getManager() {
        if (instance == null) {
            instance = new KeywordManager();
            // The list is created along with the first instance, so every instance method finds it
            // ready.
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
        }
        return instance;
    }

    //注册监听
    public void registerListener(KeywordListener listener) {
        // Duplicates are kept, so a listener registered twice is called twice per search;
        // unregistering removes one occurrence.
        listeners.add(listener);
    }

    //取消注册
    public void unregisterListener(KeywordListener listener) {
        listeners.remove(listener);
    }

    //发送通知
    public void doSearch(String input, String bizType) {
        for (KeywordListener listener : listeners) {
            listener.doSearch(input, bizType);
        }
    }
}
