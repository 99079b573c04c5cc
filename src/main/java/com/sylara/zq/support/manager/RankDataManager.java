/*
 * Singleton relaying a refresh result and a TypeEnum to every registered DataEventListener. It
 * keeps its own listener list, separate from MineOrderDataManger's, and init() creates the
 * instance without synchronization.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.TypeEnum;
import com.sylara.zq.support.listener.DataEventListener;

import java.util.ArrayList;
import java.util.List;

public class RankDataManager {
    private static RankDataManager rm;
    List<DataEventListener> list;
    public  static RankDataManager init() {

        if (rm == null) {
            rm =new RankDataManager();
        }
        return rm;
    }

    private RankDataManager() {

    }
    public void addListener(DataEventListener dataEventListener){
        // The list exists only after the first addListener, which is why removeListener checks for
        // null.
        if(null== list){
            list= new ArrayList<>();
        }
        // post notifies listeners in the order they were added, and duplicates are kept.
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
    public void post(boolean isSuccessed,TypeEnum type ){
        for (DataEventListener dataEventListener : list) {
            dataEventListener.refreshData(isSuccessed,type);
        }

    }
}
