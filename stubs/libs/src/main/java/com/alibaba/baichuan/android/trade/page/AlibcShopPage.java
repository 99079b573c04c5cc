// Stand-in for the Alibaba Baichuan (Taobao login + trade) SDK used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the Taobao app / Baichuan service would.
// A Taobao shop page, identified by the seller id.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {

    private final String sellerId;

    public AlibcShopPage(String sellerId) {
        this.sellerId = sellerId;
    }
}
