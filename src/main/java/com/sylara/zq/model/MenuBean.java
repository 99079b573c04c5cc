/*
 * Describes one menu entry. The two-argument constructor sets only type and loranInfo and leaves
 * the rest null, while the empty constructor lets a parser or caller fill every field.
 */
package com.sylara.zq.model;

import com.sylara.zq.TypeEnum;

public class MenuBean {
    public String loranId;
    public String loranInfo;
    //图片链接
    public String loranAdds;
    //链接类型
    public String loranType;
    public TypeEnum type;
    public String loranActivityId;
    public String loranUrl;
    public String loranPort;
    public String loranSort;
    public MenuBean(TypeEnum type, String loranInfo) {
        this.type = type;
        this.loranInfo = loranInfo;
    }

    public MenuBean() {
    }
}
