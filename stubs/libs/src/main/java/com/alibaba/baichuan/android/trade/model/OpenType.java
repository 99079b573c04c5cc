// Stand-in for the Alibaba Baichuan (Taobao login + trade) SDK used by this app (com.sylara.zq):
// a plain stand-in that answers as a device without the Taobao app / Baichuan service would.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
