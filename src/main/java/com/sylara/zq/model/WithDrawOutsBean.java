/*
 * Pairs a money string with a list of RecordBean entries that starts empty.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class WithDrawOutsBean {
    public String money;
    public List<RecordBean> withdrawOuts = new ArrayList<>();
}
