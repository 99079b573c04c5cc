// Stand-in for the Alibaba Baichuan (Taobao login + trade) SDK used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the Taobao app / Baichuan service would.
// Base of the trade pages the SDK can open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
