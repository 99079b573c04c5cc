/*
 * Serializable bank entry holding id, name and abbreviation as in the example, plus two image
 * fields.
 */
package com.sylara.zq.model;

import java.io.Serializable;

public class BankListBean implements Serializable{

    /**
     * id : 1
     * name : 工商银行
     * abbreviation : ICBC
     */

    public String id;
    public String name;
    public String abbreviation;
    public String bankSmallImage;
    public String bankBackgroundImage;

}
