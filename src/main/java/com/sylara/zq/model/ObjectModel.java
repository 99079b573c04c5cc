/*
 * data is typed Object, so callers must check its runtime type and cast it before reading it.
 */
package com.sylara.zq.model;

import com.sylara.zq.support.base.BaseModle;

public class ObjectModel extends BaseModle {
    public Object data;
}
