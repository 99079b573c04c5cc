/*
 * The constructor sets title to a fixed placeholder and adds six new TabBean entries, so a new
 * instance already has a list of size six, not an empty one.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class SecTabsBean {
    public String title = "title";
    public List<TabBean> list = new ArrayList<TabBean>();

    public SecTabsBean() {
        list.add(new TabBean());
        list.add(new TabBean());
        list.add(new TabBean());
        list.add(new TabBean());
        list.add(new TabBean());
        list.add(new TabBean());
    }
}
