/*
 * BaseModle subclass carrying an index, an introduce text and an image-path list that starts
 * empty.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

import java.util.ArrayList;
import java.util.List;

public class ShowImgModel extends BaseModle {
    public int index;
    public String introduce;
    public List<String> imgs = new ArrayList<>();
}
