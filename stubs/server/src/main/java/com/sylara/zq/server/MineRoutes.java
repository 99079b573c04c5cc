// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// "Mine": earnings, level, collection, Alipay/bank accounts, withdrawals, orders, fans,
// messages, FAQ, banners, contact WeChat ids and feedback.
package com.sylara.zq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylara.zq.server.Store.Member;
import com.sylara.zq.server.Store.Order;
import com.sylara.zq.server.Store.Figures;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.sylara.zq.server.Req.need;
import static com.sylara.zq.server.Req.obj;
import static com.sylara.zq.server.Req.ok;
import static com.sylara.zq.server.Req.put;
import static com.sylara.zq.server.Store.money;
import static com.sylara.zq.server.Store.str;

final class MineRoutes {
    private MineRoutes() { }

    static final String[] LEVELS = {"", "VIP会员", "合伙人", "总裁"};

    static void register(Map<String, StandInServer.Route> m, Store st) {
        // ---- personal centre, earnings, level
        m.put("/member/mine", r -> {
            Member me = st.me(r);
            Figures f = st.figures(me);
            JsonObject o = obj("memberName", me.name, "memberImage", me.image, "cardId", me.cardId,
                    "memberReferenceNumber", me.code);
            // shown as the balance on the Mine screen
            put(o, "memberSumTwo", money(f.balance), "memberBalance", money(f.balance),
                    "memberWithdrawDeposit", money(f.balance), "memberDayIncome", money(f.today),
                    "memberLastDay", money(f.yesterday), "memberIncome", money(f.month),
                    "memberLastMonth", money(f.lastMonth));
            return ok(o);
        });
        m.put("/member/earnings", r -> {
            Member me = st.me(r);
            Figures f = st.figures(me);
            JsonObject o = obj("memberName", me.name, "memberTodayNum", String.valueOf(f.todayNum),
                    "memberDayIncome", money(f.today), "memberYesterdayNum", String.valueOf(f.yesterdayNum),
                    "memberLastDay", money(f.yesterday), "memberIncome", money(f.month),
                    "memberWithdrawDeposit", money(f.balance), "memberLastMonth", money(f.lastMonth),
                    "memberLastReality", money(f.lastMonthSettled));
            return ok(o);
        });
        m.put("/instrument/level", r -> ok(level(st, st.me(r))));
        m.put("/member/upgrade", r -> {
            // VIP(1) -> 合伙人(2): 40 direct invites or 588 own settled income;
            // 合伙人(2) -> 总裁(3): 160 direct invites or 5888 team settled income.
            Member me = st.me(r);
            need(!"3".equals(me.cardId) && !"4".equals(me.cardId), "您已是最高等级");
            boolean vip = "1".equals(me.cardId);
            int count = st.fans(me, true).size(), needCount = vip ? 40 : 160;
            Figures f = st.figures(me);
            double got = vip ? f.ownSettled : f.teamSettled, needMoney = vip ? 588 : 5888;
            need(count >= needCount || got >= needMoney, "未达到升级条件：已邀请" + count + "/" + needCount + "人，"
                    + (vip ? "个人" : "团队") + "结算收益" + money(got) + "/" + (int) needMoney + "元");
            me.cardId = vip ? "2" : "3";
            for (Order o : st.orders) if (me.id.equals(o.buyerId) && o.status == 12) st.assign(o, me.id); // new share for unsettled orders
            return ok("恭喜您升级为" + LEVELS[Integer.parseInt(me.cardId)]);
        });

        // ---- collection
        m.put("/goods/collect", r -> {
            Member me = st.me(r);
            String key = r.need("collectGoodsId", "商品信息错误");
            JsonObject g = st.goodsById(key);
            if (g == null) g = st.goodsByGoodsId(r.s("goodsId").isEmpty() ? key : r.s("goodsId"));
            need(g != null, "该商品已下架");
            need(!me.coll.containsKey(key) && !me.coll.containsKey(str(g, "id")) && !me.coll.containsKey(str(g, "goodsId")), "您已收藏过该商品");
            JsonObject b = st.goodsBean(g, me), c = new JsonObject();
            put(c, "collectId", st.nextId(), "memberId", me.id, "collectGoodsId", key,
                    "collectTaobaoGoodsid", str(g, "goodsId"));
            // the app's snapshot field, else our own value: title -> collectTitle, mainPic -> collectMainpic, ...
            for (String f : "title mainPic actualPrice originalPrice couponPrice monthSales twoHoursSales dailySales estimate upgrade shopName shopType".split(" ")) {
                String v = !r.s(f).isEmpty() ? r.s(f) : b.has(f) ? b.get(f).getAsString() : g.has(f) ? str(g, f) : "";
                c.addProperty("collect" + f.substring(0, 1).toUpperCase() + f.substring(1).toLowerCase(), v);
            }
            put(c, "collectTime", Store.dateTime(System.currentTimeMillis()), "collectState", "1");
            me.coll.put(key, c);
            return ok("收藏成功", new JsonPrimitive(key));
        });
        m.put("/goods/cancel", r -> {
            Member me = st.me(r);
            String key = r.need("collectGoodsId", "商品信息错误");
            need(me.coll.entrySet().removeIf(e -> e.getKey().equals(key) || key.equals(str(e.getValue(), "collectTaobaoGoodsid"))), "该商品未收藏");
            return ok("取消收藏", new JsonPrimitive(key));
        });
        m.put("/member/collect", r -> {
            List<JsonObject> all = new ArrayList<>(st.me(r).coll.values());
            java.util.Collections.reverse(all); // newest first
            return Req.paged(all, r.page("pageNum"), Req.PAGE_SIZE);
        });
        m.put("/member/collectLose", r -> {
            Member me = st.me(r);
            List<String> ids = r.list("collectGoodsIds");
            need(!ids.isEmpty(), "请选择要删除的商品");
            int n = 0;
            for (String id : ids) if (me.coll.remove(id) != null) n++;
            need(n > 0, "所选商品不在收藏夹中");
            return ok("已删除" + n + "件商品");
        });

        // ---- Alipay accounts and bank cards
        m.put("/member/addZfbMessage", r -> {
            Member me = st.me(r);
            String name = r.need("zfbName", "请输入真实姓名"), num = r.need("zfbNum", "请输入支付宝账号");
            need(num.matches("1\\d{10}") || num.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "支付宝账号格式不正确");
            if (!r.s("zfbId").isEmpty()) {
                JsonObject z = find(me.zfb, "zfbId", r.s("zfbId"));
                need(z != null, "账号不存在");
                put(z, "zfbName", name, "zfbNum", num);
                return ok("修改成功", new JsonPrimitive(r.s("zfbId")));
            }
            need(find(me.zfb, "zfbNum", num) == null, "该支付宝账号已添加");
            return ok("添加成功", new JsonPrimitive(st.addZfb(me, name, num).get("zfbId").getAsString()));
        });
        m.put("/member/withdrawzfbList", r -> ok(Req.array(st.me(r).zfb)));
        m.put("/member/deleteZfb", r -> {
            Member me = st.me(r);
            need(me.zfb.removeIf(z -> str(z, "zfbId").equals(r.s("zfb_id"))), "账号不存在");
            return ok("删除成功");
        });
        m.put("/member/bankList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("banks")) out.add(st.bank(e.getAsJsonArray().get(0).getAsString()));
            return ok(out);
        });
        m.put("/member/addBankMessage", r -> {
            Member me = st.me(r);
            String bankId = !r.s("bank").isEmpty() ? r.s("bank") : !r.s("bankId").isEmpty() ? r.s("bankId") : r.s("bankName");
            need(!bankId.isEmpty(), "请选择银行");
            String holder = r.need("accountName", "请输入持卡人姓名");
            String idCard = r.need("identityCard", "请输入身份证号");
            need(idCard.matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            String number = r.need("accountNumber", "请输入银行卡号").replace(" ", "");
            need(number.matches("\\d{12,19}"), "银行卡号格式不正确");
            String editId = r.s("id").isEmpty() ? r.s("bank_id") : r.s("id");
            JsonObject card = editId.isEmpty() ? new JsonObject() : find(me.banks, "id", editId);
            need(card != null, "银行卡不存在");
            st.saveCard(card, bankId, holder, idCard, number, r.s("openingBank"));
            if (editId.isEmpty()) {
                for (JsonObject c : me.banks) need(!number.equals(str(c, "accountNumber")), "该银行卡已添加");
                card.addProperty("id", st.nextId());
                me.banks.add(card);
            }
            return ok(editId.isEmpty() ? "添加成功" : "修改成功", new JsonPrimitive(str(card, "id")));
        });
        m.put("/member/withdrawList", r -> ok(Req.array(st.me(r).banks)));
        m.put("/member/deleteBank", r -> {
            Member me = st.me(r);
            need(me.banks.removeIf(c -> str(c, "id").equals(r.s("bank_id"))), "银行卡不存在");
            return ok("删除成功");
        });

        // ---- withdrawals
        m.put("/member/withdrawMessge", r -> {
            Member me = st.me(r);
            Figures f = st.figures(me);
            JsonObject o = obj("withdrawMoney", money(f.balance),
                    "maxWithdrawMoney", String.valueOf((int) Math.floor(f.balance)),
                    "notRecordedMoney", money(f.pending), "zfbAccounts", Req.array(me.zfb),
                    "bankAccounts", Req.array(me.banks));
            return ok(o);
        });
        m.put("/member/withdraw", r -> {
            Member me = st.me(r);
            JsonObject acc = find(me.zfb, "zfbId", r.s("withdraw_id"));
            need(acc != null, "请选择提现账号");
            String raw = r.need("money", "请输入要提现的金额");
            need(raw.matches("\\d+"), "提现金额须为整数");
            long amount = Long.parseLong(raw);
            need(amount >= 3, "最少不能低于3元");
            need(amount <= st.figures(me).balance, "余额不足");
            JsonObject w = obj("money", money(amount), "withdrawName", str(acc, "zfbName"),
                    "withdrawNumber", str(acc, "zfbNum"), "flag", "审核中",
                    "time", Store.dateTime(System.currentTimeMillis()));
            me.withdrawals.add(0, w);
            return ok("提现申请已提交，预计1-3个工作日到账");
        });
        m.put("/member/withdrawMessageList", r -> {
            Member me = st.me(r);
            JsonObject o = obj("money", money(st.figures(me).withdrawn), "withdrawOuts", Req.array(me.withdrawals));
            return ok(o);
        });

        // ---- orders: state 10 all, 12 paid, 13 invalid, 3 settled
        m.put("/indent/refer", r -> {
            Member me = st.me(r);
            List<JsonObject> out = new ArrayList<>();
            for (Order o : byState(st, r.s("state"))) if (me.id.equals(o.buyerId)) out.add(order(st, me, o));
            return Req.paged(out, r.page("pageNum"), Req.PAGE_SIZE);
        });
        m.put("/indent/team", r -> {
            Member me = st.me(r);
            List<JsonObject> out = new ArrayList<>();
            for (Order o : byState(st, r.s("state"))) {
                if (o.buyerId == null || !inTeam(st, me, o)) continue;
                Member buyer = st.members.get(o.buyerId);
                JsonObject row = obj("memberName", buyer.name, "image", buyer.image, "indent", order(st, me, o));
                out.add(row);
            }
            return Req.paged(out, r.page("pageNum"), Req.PAGE_SIZE);
        });
        m.put("/indent/find", r -> {
            Member me = st.me(r);
            String no = r.need("tradeParentId", "请输入订单号");
            need(no.matches("\\d{6,30}"), "订单号格式不正确");
            Order found = null;
            for (Order o : st.orders) if (o.tradeParentId.equals(no)) found = o;
            need(found != null, "未查询到该订单，请确认订单号是否正确");
            need(!me.id.equals(found.buyerId), "该订单已在您的订单列表中");
            need(found.buyerId == null, "该订单已被其他用户找回");
            st.assign(found, me.id);
            return ok("订单找回成功");
        });

        // ---- fans: gold = direct, silver = second tier, potential = invited but not registered
        m.put("/member/allFan", r -> {
            Member me = st.me(r);
            JsonObject o = obj("sum", String.valueOf(st.fans(me, true).size() + st.fans(me, false).size() + st.potentialFans(me).size()),
                    "memberReferenceNumber", me.code);
            return ok(o);
        });
        m.put("/member/goldFan", r -> fans(st, r, true));
        m.put("/member/silverFan", r -> fans(st, r, false));
        m.put("/member/potential", r -> {
            Member me = st.me(r);
            String kw = r.s("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (Member f : st.potentialFans(me)) {
                if (!kw.isEmpty() && !f.phone.contains(kw)) continue;
                JsonObject o = obj("memberId", f.id, "menberPhone", f.phone,
                        "memberRegisterTime", Store.iso(f.regTime));
                out.add(o);
            }
            return Req.paged(out, r.page("pageNum"), Req.PAGE_SIZE);
        });
        m.put("/earnings/windows", r -> { // member_id = the fan
            Member f = st.members.get(r.s("member_id"));
            need(f != null && f.complete, "用户不存在");
            Figures fig = st.figures(f);
            JsonObject o = fansBean(st, f);
            put(o, "memberLastMonth", money(fig.lastMonth), "memberSumTwo", money(fig.total));
            return ok(o);
        });

        // ---- messages: order alerts (from orders), official and activity notices (from data)
        m.put("/notification/inquiry", r -> {
            Member me = st.me(r);
            int c1 = unread(me, orderMsgs(st, me)), c2 = unread(me, notices(st, "official")), c3 = unread(me, notices(st, "activity"));
            JsonObject o = obj("count1", String.valueOf(c1), "count2", String.valueOf(c2),
                    "count3", String.valueOf(c3), "sum", String.valueOf(c1 + c2 + c3));
            return ok(o);
        });
        m.put("/notification/orderInform", r -> read(st.me(r), orderMsgs(st, st.me(r))));
        m.put("/notification/official", r -> read(st.me(r), notices(st, "official")));
        m.put("/notification/activity", r -> read(st.me(r), notices(st, "activity")));

        // ---- FAQ, banners, WeChat ids (in msg), feedback, version
        m.put("/instrument/issuesList", r -> {
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement e : st.data.getAsJsonArray("faq")) {
                JsonObject sec = e.getAsJsonObject(), o = new JsonObject();
                JsonArray qs = new JsonArray();
                for (JsonElement q : sec.getAsJsonArray("array")) {
                    JsonObject x = obj("questionsId", String.valueOf(++n),
                            "questionsTitle", q.getAsJsonArray().get(0).getAsString(),
                            "questionsAnswer", q.getAsJsonArray().get(1).getAsString(),
                            "questionsStairName", str(sec, "titel"));
                    qs.add(x);
                }
                put(o, "titel", str(sec, "titel"), "array", qs);
                out.add(o);
            }
            return ok(out);
        });
        m.put("/instrument/myrota", r -> {
            JsonArray out = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                JsonObject b = obj("myrotaId", String.valueOf(i), "myrotaAdds", "{base}/img/myrota" + i + ".png",
                        "myrotaType", String.valueOf(i), "myrotaSort", String.valueOf(i));
                out.add(b);
            }
            return ok(out);
        });
        JsonObject wx = st.data.getAsJsonObject("wechat");
        m.put("/instrument/material", r -> ok(str(wx, "group")));
        m.put("/instrument/airlines", r -> ok(str(wx, "kefu")));
        m.put("/instrument/tutor", r -> {
            Member me = st.members.get(r.s("member_id"));
            Member up = me == null ? null : st.inviter(me);
            return ok(up != null && !up.weixin.isEmpty() ? up.weixin : str(wx, "tutor"));
        });
        m.put("/instrument/opinion", r -> {
            Member me = st.me(r);
            String text = r.need("individualQuestion", "请输入反馈内容");
            need(text.length() <= 500, "反馈内容不能超过500字");
            JsonObject fb = obj("memberId", me.id, "text", text);
            JsonArray pics = new JsonArray();
            for (String k : new String[]{"pic", "pic1", "pic2"}) {
                Req.Upload u = r.files.get(k);
                if (u == null || u.bytes().length == 0) continue;
                String name = "feedback_" + st.nextId() + "_" + k;
                st.files.put(name, u);
                pics.add("{base}/files/" + name);
            }
            fb.add("pics", pics);
            st.feedback.add(fb);
            System.out.println("[zq stand-in] feedback from " + me.phone + ": " + text + " (" + pics.size() + " pictures)");
            return ok("反馈成功，感谢您的建议");
        });
        m.put("/instrument/about", r -> ok("当前已是最新版本", new JsonPrimitive("1.0.0")));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        return null;
    }

    static JsonObject level(Store st, Member me) {
        Figures f = st.figures(me);
        JsonObject o = obj("cardId", me.cardId, "count", String.valueOf(st.fans(me, true).size()),
                "memberNotRecorded", money("1".equals(me.cardId) ? f.ownSettled : f.teamSettled));
        return o;
    }

    static List<Order> byState(Store st, String state) {
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders)
            if (state.isEmpty() || state.equals("10") || state.equals(String.valueOf(o.status))) out.add(o);
        out.sort(Comparator.comparingLong((Order o) -> o.time).reversed());
        return out;
    }

    static boolean inTeam(Store st, Member me, Order o) {
        Member b = st.members.get(o.buyerId);
        return b != null && (st.fans(me, true).contains(b) || st.fans(me, false).contains(b));
    }

    static JsonObject order(Store st, Member me, Order o) {
        JsonObject g = o.goods, x = new JsonObject();
        put(x, "tradeParentId", o.tradeParentId, "tkStatus", String.valueOf(o.status), "tkCreateTime", Store.iso(o.time),
                "itemId", str(g, "goodsId"), "itemTitle", str(g, "title"), "itemImg", "{base}/img/g" + str(g, "id") + ".png",
                "itemNum", String.valueOf(o.qty), "alipayTotalPrice", money(o.pay),
                "moneySelf", money(o.status == 13 ? 0 : o.self), "moneyUp", money(st.income(me, o)));
        return x;
    }

    static JsonObject fansBean(Store st, Member f) {
        JsonObject o = obj("memberId", f.id, "memberName", f.name, "memberImage", f.image,
                "menberPhone", Store.mask(f.phone), "cardId", f.cardId,
                "cardName", LEVELS[Math.min(3, Integer.parseInt(f.cardId))],
                "c", String.valueOf(st.fans(f, true).size()));
        Member up = st.inviter(f);
        if (up != null) o.addProperty("memberName1", up.name);
        put(o, "memberRegisterTime", Store.iso(f.regTime), "memberReferenceNumber", f.code);
        return o;
    }

    /** Fan list: cardId filter (-1 all), keyword (name/phone), time or team sort ("yes" up, "no" down). */
    static JsonObject fans(Store st, Req r, boolean direct) {
        Member me = st.me(r);
        String card = r.s("cardId"), kw = r.s("keyword"), time = r.s("time"), team = r.s("team");
        List<Member> list = new ArrayList<>();
        for (Member f : st.fans(me, direct))
            if ((card.isEmpty() || card.equals("-1") || card.equals(f.cardId)) && (kw.isEmpty() || f.name.contains(kw) || f.phone.contains(kw))) list.add(f);
        Comparator<Member> c = Comparator.comparingLong(f -> f.regTime);
        if (!team.isEmpty()) c = Comparator.comparingInt(f -> st.fans(f, true).size());
        boolean up = team.isEmpty() ? "yes".equals(time) : "yes".equals(team);
        list.sort(up ? c : c.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Member f : list) out.add(fansBean(st, f));
        return Req.paged(out, r.page("pageNum"), Req.PAGE_SIZE);
    }

    /** Order alerts: level 1 = my own paid orders, level 2 = my fans' orders; newest first. */
    static List<JsonObject> orderMsgs(Store st, Member me) {
        List<JsonObject> out = new ArrayList<>();
        for (Order o : byState(st, "10")) {
            if (o.buyerId == null || o.status == 13) continue;
            boolean own = o.buyerId.equals(me.id);
            double in = st.income(me, o);
            if (!own && in == 0) continue;
            JsonObject x = obj("orderinformId", "o" + o.tradeParentId, "orderinformLevel", own ? "1" : "2",
                    "orderinformNo", o.tradeParentId, "orderinformName", st.members.get(o.buyerId).name,
                    "orderinformItemTitle", str(o.goods, "title"), "orderinformEarnings", money(in),
                    "orderinformStartTime", own ? Store.iso(o.time) : Store.dateTime(o.time),
                    "orderinformMemberId", me.id);
            out.add(x);
        }
        return out;
    }

    static List<JsonObject> notices(Store st, String kind) {
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonElement e : st.data.getAsJsonArray(kind)) {
            JsonObject n = e.getAsJsonObject(), x = new JsonObject();
            long t = System.currentTimeMillis() - n.get("daysAgo").getAsLong() * Store.DAY;
            put(x, kind + "Id", kind.charAt(0) + String.valueOf(++i), kind + "Title", str(n, "title"),
                    kind + "Info", str(n, "info"),
                    kind + "StartTime", kind.equals("official") ? Store.iso(t) : Store.dateTime(t),
                    kind + "State", "1");
            out.add(x);
        }
        return out;
    }

    static String msgId(JsonObject x) {
        for (Map.Entry<String, JsonElement> e : x.entrySet()) if (e.getKey().endsWith("Id") && !e.getKey().endsWith("MemberId")) return e.getValue().getAsString();
        return "";
    }

    static int unread(Member me, List<JsonObject> msgs) {
        int n = 0;
        for (JsonObject x : msgs) if (!me.read.contains(msgId(x))) n++;
        return n;
    }

    /** Lists the messages and marks them read. */
    static JsonObject read(Member me, List<JsonObject> msgs) {
        for (JsonObject x : msgs) me.read.add(msgId(x));
        return ok(Req.array(msgs));
    }
}
