/*
 * Singleton relaying a refresh result and a TypeEnum to every registered DataEventListener.
 * Creation in init() is synchronized on the class. The listener list is created on the first
 * addListener, and post walks it in registration order.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.TypeEnum;
import com.sylara.zq.support.listener.DataEventListener;

import java.util.ArrayList;
import java.util.List;

public class MineOrderDataManger {
    private static MineOrderDataManger rm;
    List<DataEventListener> list;
    public  static MineOrderDataManger init() {
        synchronized (MineOrderDataManger.class) {
            if (rm == null) {
                rm =new MineOrderDataManger();
            }
        }
        return rm;
    }

    private MineOrderDataManger() {

    }
    public void addListener(DataEventListener dataEventListener){
        // Because the list is created lazily, removeListener checks for a missing list before
        // removing.
        if(null== list){
            list= new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is refreshed twice per post.
        list.add(dataEventListener);
    }
    public void removeListener(DataEventListener dataEventListener){
        if(null!= list){
            list.remove(dataEventListener);
        }
    }
    public void reSetManger(){
        list.clear();
    }
    public void post(boolean isSuccessed, TypeEnum type ){
        for (DataEventListener dataEventListener : list) {
            dataEventListener.refreshData(isSuccessed,type);
        }

    }
}
