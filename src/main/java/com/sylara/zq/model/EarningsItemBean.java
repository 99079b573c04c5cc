/*
 * Title and price text pair; its only constructor sets both, so there is no no-argument
 * constructor.
 */
package com.sylara.zq.model;

public class EarningsItemBean {

    /**
     * title : 总收益(元)
     * price : 0.00
     */

    public String title;
    public String price;

    public EarningsItemBean(String title, String price) {
        this.title = title;
        this.price = price;
    }
}
