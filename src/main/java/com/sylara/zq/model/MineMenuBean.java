/*
 * Pairs a TypeEnum, an int image resource and a name, all given to its only constructor.
 */
package com.sylara.zq.model;

import com.sylara.zq.TypeEnum;

public class MineMenuBean {
    public TypeEnum type;
    public int img;
    public String name;

    public MineMenuBean(TypeEnum type, int img, String name) {
        this.type = type;
        this.img = img;
        this.name = name;
    }
}
