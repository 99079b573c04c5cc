/*
 * Wraps a GoodsBean list named list, which starts empty rather than null.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class NineBean {
    public List<GoodsBean> list = new ArrayList<GoodsBean>();
}
