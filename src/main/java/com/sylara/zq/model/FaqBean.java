/*
 * Groups FAQ questions under the titel heading; array starts empty.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class FaqBean {
    public String titel;
    public List<FaqQuestionBean> array = new ArrayList<>();
}
