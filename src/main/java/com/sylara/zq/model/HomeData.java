/*
 * Groups the home screen collections in five public lists, each starting as an empty ArrayList, so
 * a section that is never filled reads as empty rather than null unless something assigns null.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class HomeData {
    public List<TabBean> classfly = new ArrayList<TabBean>();// 类别
    public List<HomeBannerBean> slideshow = new ArrayList<HomeBannerBean>();// 首页轮播
    public List<MenuBean> loran = new ArrayList<MenuBean>();
    public List<HomeAdvBannerBean> landscape = new ArrayList<HomeAdvBannerBean>();// 首页广告轮播
    public List<MarqueeBean> marquee = new ArrayList<MarqueeBean>();
}
