// Stand-in for the Alibaba Baichuan (Taobao login + trade) SDK used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the Taobao app / Baichuan service would.
// Result of a completed trade; never produced here, because no trade can complete.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
