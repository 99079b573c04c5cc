/*
 * Tab descriptor holding a display name plus either a cid or a TypeEnum type; each constructor
 * sets at most one of the two and leaves the other null.
 */
package com.sylara.zq.model;

import com.sylara.zq.TypeEnum;

public class TabBean {
    public String cname;
    /**
     * 根据cid查询商品列表
     */
    public String cid;
    /**
     * 根据枚举类型查询商品列表
     */
    public TypeEnum type;


    public TabBean(String cname) {
        this.cname = cname;
    }

    public TabBean(String cname, TypeEnum type) {
        this.cname = cname;
        this.type = type;
    }

    public TabBean(String cname, String cid) {
        this.cname = cname;
        this.cid = cid;
    }

    public TabBean() {
    }
}
