/*
 * Response model whose data list of AssWordsBean entries starts empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class AssWordsModel extends BaseModle{
    public List<AssWordsBean> data = new ArrayList<>();
}
