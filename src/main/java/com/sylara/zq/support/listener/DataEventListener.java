package com.sylara.zq.support.listener;

import com.sylara.zq.TypeEnum;

/**
 * @desc    多界面数据刷新
 */

public interface DataEventListener{
    /*
     * 刷新数据
     */
    void refreshData(boolean isSuccessed, TypeEnum mTypeEnum);
}
