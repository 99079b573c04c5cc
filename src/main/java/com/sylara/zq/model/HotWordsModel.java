/*
 * Reply model carrying hot words directly as a string list in data, starting empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class HotWordsModel extends BaseModle {
    public List<String> data = new ArrayList<>();
}
