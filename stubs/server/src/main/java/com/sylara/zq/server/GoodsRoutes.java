// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// Goods: home page, categories, lists with sort and paging, search with its hot words and
// suggestions, details, brands, ranks, PDD goods, moments feeds and the Taobao/PDD link conversions.
package com.sylara.zq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylara.zq.server.Store.Member;
import com.sylara.zq.server.Store.Order;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.sylara.zq.server.Req.need;
import static com.sylara.zq.server.Req.obj;
import static com.sylara.zq.server.Req.ok;
import static com.sylara.zq.server.Req.put;
import static com.sylara.zq.server.Store.str;

final class GoodsRoutes {
    private GoodsRoutes() { }

    /** Home-tab category cid -> 9块9 category (1 居家百货 2 美食 3 服饰 5 美妆 9 数码配件). */
    /** At most this many hot words or suggestions. */
    private static final int HOT_WORDS = 10;

    private static final Map<String, Integer> NINE = Map.of("1", 3, "2", 2, "3", 5, "4", 1, "5", 9);

    static void register(Map<String, StandInServer.Route> m, Store st) {
        m.put("/homepage/message", r -> ok(home(st)));
        m.put("/product/productlist", r -> list(st, r, "pageId", g -> true, "0"));
        m.put("/classify/stair", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                put(o, "cid", str(c, "cid"), "cname", str(c, "cname"),
                        "cpic", "{base}/img/cat" + str(c, "cid") + ".png", "subcategories", subs(c));
                out.add(o);
            }
            return ok(out);
        });
        m.put("/classify/second", r -> {
            String cid = r.s("cid");
            for (JsonElement e : st.data.getAsJsonArray("categories"))
                if (cid.equals(str(e.getAsJsonObject(), "cid"))) return ok(subs(e.getAsJsonObject()));
            throw Req.fail("0", "分类不存在");
        });
        m.put("/classify/goods", r -> {
            String cids = r.s("cids"), subcid = r.s("subcid");
            return list(st, r, "pageId", g -> (cids.isEmpty() || List.of(cids.split(",")).contains(str(g, "cid")))
                    && (subcid.isEmpty() || subcid.equals(str(g, "subcid"))), r.s("sort"));
        });
        // The curated lists: 聚划算 juHuaSuan=1, 天猫超市 tchaoshi=1, 品牌 brand=1 (one filter at a time)
        StandInServer.Route curated = r -> list(st, r, "pageId", g -> (r.i("juHuaSuan", 0) != 1 || Store.hasTag(g, "jhs"))
                && (r.i("tchaoshi", 0) != 1 || Store.hasTag(g, "tmcs"))
                && (r.i("brand", 0) != 1 || g.has("brandId")), r.s("sort"));
        m.put("/commodity/listfile", curated);
        m.put("/exemption/postage", r -> {
            int nine = r.i("nineCid", -1);
            return list(st, r, "pageId", g -> Store.actual(g) <= 9.9 && (nine <= 0 || NINE.get(str(g, "cid")) == nine), r.s("sort"));
        });
        m.put("/zero/dollars", r -> list(st, r, "pageId", g -> Store.hasTag(g, "free"), "0"));
        m.put("/high/commission", r -> list(st, r, "pageId", g -> g.get("rate").getAsDouble() >= 25, r.s("sort").isEmpty() || r.s("sort").equals("0") ? "4" : r.s("sort")));
        m.put("/large/coupon", r -> list(st, r, "pageId", g -> g.get("couponPrice").getAsDouble() >= 20, r.s("sort").isEmpty() || r.s("sort").equals("0") ? "coupon" : r.s("sort")));
        m.put("/super/search", r -> {
            String kw = r.need("keyWords", "请输入搜索关键词").toLowerCase();
            searched(st, r, "pageId", "keyWords");
            return list(st, r, "pageId", g -> matches(st, g, kw), r.s("sort"));
        });
        m.put("/search/hot", r -> { // the most searched keywords, then the short titles of the best sellers
            List<String> words = new ArrayList<>(st.searches.keySet());
            words.sort(Comparator.comparingInt((String w) -> st.searches.get(w)).reversed());
            List<JsonObject> sellers = new ArrayList<>(st.goods);
            sellers.sort(Comparator.comparingInt((JsonObject g) -> g.get("monthSales").getAsInt()).reversed());
            for (JsonObject g : sellers) if (!words.contains(str(g, "dtitle"))) words.add(str(g, "dtitle"));
            JsonArray out = new JsonArray();
            for (String w : words.subList(0, Math.min(HOT_WORDS, words.size()))) out.add(w);
            return ok(out);
        });
        m.put("/search/associate", r -> { // goods titles holding the typed text
            String kw = r.s("keyWords").toLowerCase();
            JsonArray out = new JsonArray();
            if (!kw.isEmpty()) for (JsonObject g : st.goods)
                if (out.size() < HOT_WORDS && str(g, "title").toLowerCase().contains(kw)) out.add(obj("kw", str(g, "title")));
            return ok(out);
        });
        m.put("/clipboard/inquire", r -> {
            String text = r.s("information").trim();
            List<JsonObject> hits = new ArrayList<>();
            if (!text.isEmpty()) for (JsonObject g : st.goods) if (clipMatch(g, text)) hits.add(st.goodsBean(g, viewer(st, r)));
            if (hits.isEmpty()) throw Req.fail("1000", "未找到相关商品");
            return ok(Req.array(hits));
        });
        m.put("/ranking/list", r -> { // type 1 = 2 hours, 2 = all day
            String cids = r.s("cids");
            String by = "1".equals(r.s("type")) ? "twoHoursSales" : "dailySales";
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : st.goods) if (cids.isEmpty() || cids.equals(str(g, "cid"))) all.add(g);
            all.sort(Comparator.comparingInt((JsonObject g) -> g.get(by).getAsInt()).reversed());
            return Req.paged(beans(st, r, all), r.page("page"), Req.PAGE_SIZE);
        });
        m.put("/item/particulars", r -> {
            JsonObject g = r.s("id").isEmpty() || r.s("id").equals("-1") ? null : st.goodsById(r.s("id"));
            if (g == null && !r.s("taobaoGoodsId").isEmpty()) g = st.goodsByGoodsId(r.s("taobaoGoodsId"));
            if (g == null) throw Req.fail("1000", "该商品已下架");
            return ok(details(st, g, viewer(st, r)));
        });

        // ---- brands
        m.put("/brand/library", r -> {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("brandLogo", "{base}/img/" + str(b, "brandId") + ".png");
                JsonArray products = new JsonArray();
                for (JsonObject g : st.goods)
                    if (b.get("brandId").getAsString().equals(str(g, "brandId")) && products.size() < 6) products.add(st.goodsBean(g, viewer(st, r)));
                b.add("productList", products);
                brands.add(b);
            }
            return Req.paged(brands, r.page("pageId"), Req.PAGE_SIZE);
        });
        m.put("/brandGoods/list", r -> {
            String id = r.need("brandId", "品牌不存在");
            return list(st, r, "pageId", g -> id.equals(str(g, "brandId")), r.s("sort"));
        });

        // ---- PDD
        m.put("/pdd/classify", r -> {
            JsonArray cats = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("pddCategories")) {
                JsonObject o = obj("opt_id", e.getAsJsonArray().get(0).getAsString(),
                        "opt_name", e.getAsJsonArray().get(1).getAsString());
                cats.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("classfly", cats);
            return ok(d);
        });
        m.put("/pddproductlist/pddproductlist", r -> { // opt_id 8569 = 精选 (all)
            String opt = r.s("opt_id");
            return pdd(st, r, p -> opt.isEmpty() || opt.equals("8569") || opt.equals(str(p, "opt_id")));
        });
        m.put("/pddAllproductlist/pddAllproductlist", r -> {
            String kw = r.s("Keyword").toLowerCase(), tag = r.s("activity_tags");
            searched(st, r, "page", "Keyword");
            return pdd(st, r, p -> (kw.isEmpty() || str(p, "goods_name").toLowerCase().contains(kw) || str(p, "mall_name").toLowerCase().contains(kw))
                    && (tag.isEmpty() || Store.hasTag(p, tag)));
        });
        m.put("/pddproductlist/yikuaijiu", r -> pdd(st, r, p -> pddPrice(p) <= 1.9));
        m.put("/item/pddproduct", r -> {
            JsonObject p = pddById(st, r.s("goods_id_list"));
            if (p == null) throw Req.fail("1000", "该商品已下架");
            JsonObject o = pddBean(p, viewer(st, r));
            o.addProperty("goods_desc", str(p, "goods_name") + "，拼单更优惠，坏果包赔。");
            String pic = "{base}/img/pdd" + str(p, "goodsId");
            o.addProperty("goods_gallery_urls", pic + ".png," + pic + "_2.png," + pic + "_3.png");
            o.addProperty("sharing", o.get("estimate").getAsString());
            return ok(o);
        });
        m.put("/generate/generate", r -> {
            JsonObject p = pddById(st, r.s("goods_id_list"));
            if (p == null) throw Req.fail("1000", "该商品已下架");
            Member me = viewer(st, r);
            return ok("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=" + str(p, "goodsId")
                    + "&pid=YOUR_PDD_PID" + (me != null ? "&customParameters=" + me.id : ""));
        });

        // ---- moments (战圈): 每日爆款 by min_id (5 a page), 宣传素材 by pageNum
        m.put("/friends/issue", r -> {
            Member me = viewer(st, r);
            List<JsonObject> all = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : st.data.getAsJsonArray("moments")) {
                JsonObject post = e.getAsJsonObject();
                JsonObject g = st.goodsById(str(post, "goods"));
                JsonObject b = st.goodsBean(g, me), o = new JsonObject();
                JsonArray pics = new JsonArray();
                for (int i = 0; i < 3; i++) pics.add("{base}/img/g" + str(g, "id") + (i == 0 ? "" : "_" + i) + ".png");
                put(o, "itempic", pics, "itemid", str(g, "goodsId"), "itemtitle", str(g, "dtitle"),
                        "itemendprice", b.get("actualPrice").getAsString(), "couponmoney", str(g, "couponPrice"),
                        "sharing", b.get("estimate").getAsString(), "tpwd", tpwd(str(g, "goodsId"), r.s("relationId")),
                        "copy_content", str(post, "text") + "&lt;br&gt;【券后价】" + b.get("actualPrice").getAsString() + "元",
                        "show_time", String.valueOf(now - post.get("hoursAgo").getAsLong() * 3600),
                        "dummy_click_statistics", String.valueOf(300 + (g.get("monthSales").getAsInt() % 4700)));
                all.add(o);
            }
            return Req.paged(all, r.page("min_id"), 5);
        });
        m.put("/friends/material", r -> {
            List<JsonObject> all = new ArrayList<>();
            int n = 0;
            for (JsonElement e : st.data.getAsJsonArray("materials")) {
                JsonObject s = e.getAsJsonObject(), o = new JsonObject();
                JsonArray pics = new JsonArray();
                for (int i = 0; i < s.get("pics").getAsInt(); i++) pics.add("{base}/img/sucai" + n + "_" + i + ".png");
                put(o, "materialId", String.valueOf(++n), "list", pics, "materialInfo", str(s, "info"),
                        "materialCount", str(s, "count"), "materialTime", str(s, "time"));
                all.add(o);
            }
            return Req.paged(all, r.page("pageNum"), 5);
        });

        // ---- links: the URL to open comes back in msg
        for (String[] a : new String[][]{{"eleme", "https://h5.ele.me/hongbao/"}, {"women", "https://pages.tmall.com/wow/a/act/nvzhuang"},
                {"hairdressing", "https://pages.tmall.com/wow/a/act/meizhuang"}, {"brand", "https://pages.tmall.com/wow/a/act/pinpai"},
                {"supermarket", "https://chaoshi.m.tmall.com/"}, {"international", "https://pages.tmall.com/wow/a/act/guoji"},
                {"praise", "https://h5.m.koubei.com/"}}) {
            m.put("/arcurl/" + a[0], r -> {
                String rid = r.need("relationId", "请先完成淘宝授权");
                return ok(a[1] + "?pid=YOUR_TAOBAO_PID&relationId=" + URLEncoder.encode(rid, StandardCharsets.UTF_8));
            });
        }
        m.put("/store/link", r -> {
            String seller = r.need("sellerId", "店铺信息不存在");
            boolean known = st.goods.stream().anyMatch(g -> seller.equals(str(g, "sellerId")));
            need(known, "店铺信息不存在");
            String code = r.s("memberReferenceNumber");
            return ok("https://shop.m.taobao.com/shop/shop_index.htm?user_id=" + seller
                    + (code.isEmpty() ? "" : "&referrer=" + URLEncoder.encode(code, StandardCharsets.UTF_8)));
        });
        m.put("/turn/client", r -> {
            JsonObject g = st.goodsByGoodsId(r.need("goodsId", "商品不存在"));
            if (g == null) g = st.goodsById(r.s("goodsId"));
            if (g == null) throw Req.fail("1000", "该商品已下架");
            String rid = r.need("relationId", "请先完成淘宝授权");
            String gid = str(g, "goodsId");
            JsonObject o = obj("itemId", gid, "couponClickUrl", "https://uland.taobao.com/coupon/edetail?itemId=" + gid + "&relationId=" + rid + "&pid=YOUR_TAOBAO_PID",
                    "shortUrl", "https://s.click.taobao.com/" + Integer.toString(Math.abs((gid + rid).hashCode()), 36),
                    "tpwd", tpwd(gid, rid),
                    "couponInfo", "满" + (int) Math.ceil(g.get("originalPrice").getAsDouble()) + "元减" + str(g, "couponPrice") + "元",
                    "couponEndTime", Store.day(System.currentTimeMillis() + 7 * Store.DAY));
            return ok("转链成功", o);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A search counts once, on its first page, under the keyword as typed. */
    static void searched(Store st, Req r, String pageKey, String wordKey) {
        if (!r.s(wordKey).isEmpty() && r.page(pageKey) == 1) st.searches.merge(r.s(wordKey), 1, Integer::sum);
    }

    static Member viewer(Store st, Req r) {
        Member m = st.members.get(r.s("member_id"));
        return m != null && m.complete ? m : null;
    }

    /** Filter, sort (0 综合, 2 销量, 6 价格↑, 4 佣金, total_sales_des, price_des, price_asc, tk_rate_des), page by 10. */
    static JsonObject list(Store st, Req r, String pageKey, Predicate<JsonObject> filter, String sort) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : st.goods) if (filter.test(g)) all.add(g);
        Comparator<JsonObject> c = switch (sort == null ? "" : sort) {
            case "2", "total_sales_des" -> Comparator.comparingInt((JsonObject g) -> g.get("monthSales").getAsInt()).reversed();
            case "6", "price_asc" -> Comparator.comparingDouble(Store::actual);
            case "price_des" -> Comparator.comparingDouble(Store::actual).reversed();
            case "4" -> Comparator.comparingDouble(Store::commission).reversed();
            case "tk_rate_des" -> Comparator.comparingDouble((JsonObject g) -> g.get("rate").getAsDouble()).reversed();
            case "coupon" -> Comparator.comparingDouble((JsonObject g) -> g.get("couponPrice").getAsDouble()).reversed();
            default -> null;
        };
        if (c != null) all.sort(c);
        return Req.paged(beans(st, r, all), r.page(pageKey), Req.PAGE_SIZE);
    }

    static List<JsonObject> beans(Store st, Req r, List<JsonObject> goods) {
        Member me = viewer(st, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(st.goodsBean(g, me));
        return out;
    }

    static boolean matches(Store st, JsonObject g, String kw) {
        String brand = "";
        for (JsonElement b : st.data.getAsJsonArray("brands"))
            if (str(b.getAsJsonObject(), "brandId").equals(str(g, "brandId"))) brand = str(b.getAsJsonObject(), "brandName");
        String hay = (str(g, "title") + " " + str(g, "dtitle") + " " + str(g, "shopName") + " " + brand).toLowerCase();
        for (String word : kw.split("\\s+")) if (!word.isEmpty() && !hay.contains(word)) return false;
        return true;
    }

    /** Copied text matches a goods by its Taobao id, its short title, or a title fragment of 4+ chars. */
    static boolean clipMatch(JsonObject g, String text) {
        String t = text.toLowerCase(), title = str(g, "title").toLowerCase();
        if (t.contains(str(g, "goodsId")) || t.contains(str(g, "dtitle").toLowerCase())) return true;
        if (t.length() >= 4 && title.contains(t)) return true;
        for (int i = 0; i + 6 <= title.length(); i++) if (t.contains(title.substring(i, i + 6))) return true;
        return false;
    }

    static JsonArray subs(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement s : c.getAsJsonArray("subs")) {
            JsonObject o = obj("subcid", s.getAsJsonArray().get(0).getAsString(),
                    "subcname", s.getAsJsonArray().get(1).getAsString(),
                    "scpic", "{base}/img/sub" + s.getAsJsonArray().get(0).getAsString() + ".png");
            out.add(o);
        }
        return out;
    }

    static JsonObject home(Store st) {
        JsonObject home = st.data.getAsJsonObject("home"), d = new JsonObject();
        JsonArray tabs = new JsonArray(), slides = new JsonArray(), loran = new JsonArray(), land = new JsonArray(), marquee = new JsonArray();
        for (JsonElement e : st.data.getAsJsonArray("categories")) {
            JsonObject t = obj("cid", str(e.getAsJsonObject(), "cid"), "cname", str(e.getAsJsonObject(), "cname"));
            tabs.add(t);
        }
        int i = 0;
        for (JsonElement e : home.getAsJsonArray("slideshow")) {
            JsonObject s = obj("slideshowId", String.valueOf(++i),
                    "slideshowType", e.getAsJsonArray().get(0).getAsString(),
                    "slideshowAdds", "{base}/img/banner" + i + ".png",
                    "slideshowBackadds", "{base}/img/bannerbg" + i + ".png", "slideshowSort", String.valueOf(i));
            slides.add(s);
        }
        i = 0;
        for (JsonElement e : home.getAsJsonArray("loran")) {
            JsonObject l = obj("loranId", String.valueOf(++i), "loranInfo", e.getAsJsonArray().get(0).getAsString(),
                    "loranType", e.getAsJsonArray().get(1).getAsString(),
                    "loranAdds", "{base}/img/menu" + i + ".png", "loranSort", String.valueOf(i));
            loran.add(l);
        }
        i = 0;
        for (JsonElement e : home.getAsJsonArray("landscape")) {
            JsonObject l = obj("landscapeId", String.valueOf(++i), "landscapeAdds", "{base}/img/adv" + i + ".png",
                    "landscapeType", "5", "landscapeSort", i);
            land.add(l);
        }
        // marquee: the latest real (seeded or claimed) orders, phone masked
        List<Order> recent = new ArrayList<>();
        for (Order o : st.orders) if (o.buyerId != null && o.status != 13) recent.add(o);
        recent.sort(Comparator.comparingLong((Order o) -> o.time).reversed());
        for (Order o : recent.subList(0, Math.min(5, recent.size()))) {
            JsonObject q = new JsonObject();
            q.addProperty("marqueeInfo", "用户" + Store.mask(st.members.get(o.buyerId).phone) + " 购买" + str(o.goods, "dtitle")
                    + "，赚了¥" + Store.money(o.self));
            marquee.add(q);
        }
        put(d, "classfly", tabs, "slideshow", slides, "loran", loran, "landscape", land, "marquee", marquee);
        return d;
    }

    static JsonObject details(Store st, JsonObject g, Member me) {
        JsonObject d = st.goodsBean(g, me);
        String id = str(g, "id");
        for (String k : new String[]{"cid", "sellerId", "brandId", "dailySales"}) if (g.has(k)) d.addProperty(k, str(g, k));
        d.addProperty("sharing", d.get("estimate").getAsString());
        put(d, "commissionRate", str(g, "rate"),
                "imgs", "[\"{base}/img/g" + id + ".png\",\"{base}/img/g" + id + "_1.png\",\"{base}/img/g" + id + "_2.png\"]",
                "detailPics", "{base}/img/d" + id + "_1.png,{base}/img/d" + id + "_2.png,{base}/img/d" + id + "_3.png",
                "desc", str(g, "title") + "，" + str(g, "shopName") + "正品保障，领券立减" + str(g, "couponPrice") + "元。",
                "couponClickUrl", g.get("couponPrice").getAsDouble() > 0 ? "https://uland.taobao.com/coupon/edetail?itemId=" + str(g, "goodsId") : "",
                "couponConditions", String.valueOf((int) Math.ceil(g.get("originalPrice").getAsDouble())),
                "couponStartTime", Store.day(System.currentTimeMillis()),
                "couponEndTime", Store.day(System.currentTimeMillis() + 7 * Store.DAY),
                "shopLogo", "{base}/img/shop" + str(g, "sellerId") + ".png");
        int h = Math.abs(str(g, "sellerId").hashCode());
        put(d, "descScore", "4." + (6 + h % 4), "serviceScore", "4." + (6 + (h / 7) % 4),
                "shipScore", "4." + (6 + (h / 49) % 4), "tchaoshi", Store.hasTag(g, "tmcs") ? "1" : "0");
        boolean collected = me != null && (me.coll.containsKey(id) || me.coll.containsKey(str(g, "goodsId")));
        d.addProperty("collect", collected ? "1" : "0");
        JsonArray more = new JsonArray();
        for (JsonObject x : st.goods)
            if (x != g && str(x, "cid").equals(str(g, "cid")) && more.size() < 6) more.add(st.goodsBean(x, me));
        d.add("productList", more);
        return d;
    }

    static String tpwd(String goodsId, String rid) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        long h = Math.abs((long) (goodsId + "|" + rid).hashCode()) + 7919;
        StringBuilder sb = new StringBuilder("￥");
        for (int i = 0; i < 11; i++) { sb.append(chars.charAt((int) (h % chars.length()))); h = h * 31 + 17 & 0x7fffffffL; }
        return sb.append("￥").toString();
    }

    // ---- PDD helpers

    static double pddPrice(JsonObject p) {
        return Math.max(0, p.get("min_group_price").getAsDouble() - p.get("coupon_discount").getAsDouble());
    }

    static JsonObject pddById(Store st, String id) {
        for (JsonObject p : st.pddGoods) if (str(p, "goodsId").equals(id)) return p;
        return null;
    }

    static JsonObject pddBean(JsonObject p, Member me) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goodsId", "goods_name", "min_group_price", "coupon_discount", "sales_tip", "mall_name"}) o.addProperty(k, str(p, k));
        double price = pddPrice(p), commission = price * p.get("rate").getAsDouble() / 100;
        String card = me == null ? "1" : me.cardId;
        put(o, "jmin_group_price", Store.money(price), "promotion_rate", str(p, "rate"),
                "goods_image_url", "{base}/img/pdd" + str(p, "goodsId") + ".png",
                "goods_thumbnail_url", "{base}/img/pdd" + str(p, "goodsId") + ".png",
                "estimate", Store.money(commission * Store.share(card)),
                "upgrade", Store.money(commission * Store.share(Store.nextLevel(card))));
        return o;
    }

    /** PDD list: sort_type 0 综合, 3 价格↑, 6 销量↓, 2 佣金↓; page by 10. */
    static JsonObject pdd(Store st, Req r, Predicate<JsonObject> filter) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : st.pddGoods) if (filter.test(p)) all.add(p);
        switch (r.s("sort_type")) {
            case "3" -> all.sort(Comparator.comparingDouble(GoodsRoutes::pddPrice));
            case "6" -> all.sort(Comparator.comparingDouble(GoodsRoutes::sales).reversed());
            case "2" -> all.sort(Comparator.comparingDouble((JsonObject p) -> p.get("rate").getAsDouble()).reversed());
            default -> { }
        }
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject p : all) beans.add(pddBean(p, viewer(st, r)));
        return Req.paged(beans, r.page("page"), Req.PAGE_SIZE);
    }

    static double sales(JsonObject p) {
        String s = str(p, "sales_tip").replace("+", "");
        return s.endsWith("万") ? Double.parseDouble(s.substring(0, s.length() - 1)) * 10000 : Double.parseDouble(s);
    }
}
