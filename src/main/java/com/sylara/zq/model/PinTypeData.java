/*
 * Wraps a PinTypeDataBean list under classfly, which starts empty rather than null.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class PinTypeData {
    public List<PinTypeDataBean> classfly = new ArrayList<PinTypeDataBean>();
}
