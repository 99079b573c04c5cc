/*
 * Response model whose data list of BankListBean entries is initialised empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class BankListModel extends BaseModle{

    public List<BankListBean> data = new ArrayList<>();
}
