// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// In-memory state: seed data from data/zq-data.json, members, orders, SMS codes, uploads.
package com.sylara.zq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class Store {
    static final long DAY = 86_400_000L;

    static final class Member {
        String id, phone, password, code, inviterId, name, image, sex = "", weixin = "", openId, rid = "", account = "", cardId = "1";
        boolean complete;
        long regTime;
        double history; // settled income from before the seeded orders
        final List<JsonObject> zfb = new ArrayList<>(), banks = new ArrayList<>(), withdrawals = new ArrayList<>();
        final Map<String, JsonObject> coll = new LinkedHashMap<>(); // collectGoodsId -> CollGoodsBean
        final Set<String> read = new HashSet<>(); // read message ids
    }

    static final class Order {
        String tradeParentId, buyerId; // buyerId null = not yet claimed
        JsonObject goods;
        int qty, status; // tkStatus: 12 paid, 3 settled, 13 invalid
        long time;
        double pay, commission, self, up, top;
    }

    /** Money figures of one member, derived from orders and withdrawals. */
    static final class Figures {
        double today, yesterday, month, lastMonth, lastMonthSettled, total, settled, ownSettled, teamSettled, pending, withdrawn, balance;
        int todayNum, yesterdayNum;
    }

    final Path dataFile;
    final JsonObject data;
    final List<JsonObject> goods = new ArrayList<>(), pddGoods = new ArrayList<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> sms = new HashMap<>(), lastSms = new HashMap<>();
    final Set<String> resetVerified = new HashSet<>();
    final Map<String, String> bindImages = new HashMap<>(); // phone -> WeChat avatar sent with the bind code
    final Map<String, Req.Upload> files = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> searches = new HashMap<>(); // keyword -> times searched
    final Random rnd = new Random();
    private int nextMemberId = 10001, nextSeq = 1;

    Store(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        rows("goodsFields", "goods", goods);
        rows("pddFields", "pddGoods", pddGoods);
        long now = System.currentTimeMillis();
        Map<String, String> idByPhone = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.id = String.valueOf(nextMemberId++);
            m.phone = str(o, "phone");
            m.password = str(o, "password");
            m.complete = m.password != null;
            m.code = m.complete ? str(o, "code") : null;
            m.name = o.has("name") ? str(o, "name") : "用户" + m.phone.substring(7);
            m.sex = o.has("sex") ? str(o, "sex") : "";
            m.cardId = o.has("cardId") ? str(o, "cardId") : "1";
            m.weixin = o.has("weixin") ? str(o, "weixin") : "";
            m.regTime = now - o.get("daysAgo").getAsLong() * DAY;
            m.inviterId = o.has("inviter") ? idByPhone.get(str(o, "inviter")) : null;
            m.history = o.has("history") ? o.get("history").getAsDouble() : 0;
            m.image = "{base}/img/avatar" + m.id + ".png";
            if (o.has("rid")) { m.rid = str(o, "rid"); m.account = "tb_" + m.phone.substring(7); }
            if (o.has("zfb")) for (JsonElement z : o.getAsJsonArray("zfb")) addZfb(m, z.getAsJsonArray().get(0).getAsString(), z.getAsJsonArray().get(1).getAsString());
            if (o.has("banks")) for (JsonElement z : o.getAsJsonArray("banks")) {
                JsonArray a = z.getAsJsonArray();
                m.banks.add(saveCard(Req.obj("id", nextId()), a.get(0).getAsString(), a.get(1).getAsString(),
                        a.get(2).getAsString(), a.get(3).getAsString(), a.get(4).getAsString()));
            }
            members.put(m.id, m);
            idByPhone.put(m.phone, m.id);
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonArray a = e.getAsJsonArray();
            String buyer = a.get(1).isJsonNull() ? null : idByPhone.get(a.get(1).getAsString());
            addOrder(a.get(0).getAsString(), buyer, goodsById(a.get(2).getAsString()), a.get(3).getAsInt(), a.get(4).getAsInt(),
                    now - a.get(5).getAsLong() * DAY - (orders.size() % 5) * 60_000L);
        }
    }

    /** Table rows (one array per item, columns named by fieldsKey) into objects; "" cells are left out. */
    private void rows(String fieldsKey, String rowsKey, List<JsonObject> into) {
        JsonArray fields = data.getAsJsonArray(fieldsKey);
        for (JsonElement row : data.getAsJsonArray(rowsKey)) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < fields.size(); i++) {
                JsonElement v = row.getAsJsonArray().get(i);
                if (!v.isJsonNull() && !v.getAsString().isEmpty()) o.add(fields.get(i).getAsString(), v);
            }
            into.add(o);
        }
    }

    /** -Dzq.data, else data/zq-data.json near the working dir or the class location. */
    static Path findDataFile() throws IOException {
        String prop = System.getProperty("zq.data");
        if (prop != null && !prop.isBlank()) return Paths.get(prop);
        List<Path> roots = new ArrayList<>();
        roots.add(Paths.get("").toAbsolutePath());
        try {
            roots.add(Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) { }
        for (Path root : roots)
            for (Path d = root; d != null; d = d.getParent())
                for (String rel : new String[]{"stubs/server/data/zq-data.json", "server/data/zq-data.json", "data/zq-data.json"})
                    if (Files.isRegularFile(d.resolve(rel))) return d.resolve(rel);
        throw new IOException("zq-data.json not found; set -Dzq.data=/path/to/stubs/server/data/zq-data.json");
    }

    void printSeed() {
        System.out.println("[zq stand-in] seeded accounts (phone / password / invite code / level):");
        for (Member m : members.values())
            if (m.complete && m.inviterId == null)
                System.out.println("    " + m.phone + " / " + m.password + " / " + m.code + " / cardId " + m.cardId);
        System.out.println("[zq stand-in] fans of 13800000000 also use password 12345678; unclaimed orders for /indent/find:");
        for (Order o : orders) if (o.buyerId == null) System.out.println("    " + o.tradeParentId);
    }

    // ---------------------------------------------------------------- members

    String nextId() { return String.valueOf(nextSeq++); }

    Member byPhone(String phone) {
        for (Member m : members.values()) if (phone.equals(m.phone)) return m;
        return null;
    }

    Member byCode(String code) {
        for (Member m : members.values()) if (m.complete && code.equalsIgnoreCase(m.code)) return m;
        return null;
    }

    Member byOpenId(String openId) {
        for (Member m : members.values()) if (openId.equals(m.openId)) return m;
        return null;
    }

    /** The logged-in member named by member_id; refused when logged out or unknown. */
    Member me(Req r) {
        Member m = members.get(r.s("member_id"));
        if (m == null || !m.complete) throw Req.fail("-1", "请先登录");
        return m;
    }

    Member newMember(String phone) {
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        m.phone = phone;
        m.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        m.regTime = System.currentTimeMillis();
        m.image = "{base}/img/avatar" + m.id + ".png";
        members.put(m.id, m);
        return m;
    }

    /** Turns a new or half-registered member into a full account. */
    void complete(Member m, String password, Member inviter) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(rnd.nextInt(chars.length())));
            code = sb.toString();
        } while (byCode(code) != null);
        m.code = code;
        m.password = password;
        m.inviterId = inviter.id;
        m.complete = true;
    }

    Member inviter(Member m) { return m.inviterId == null ? null : members.get(m.inviterId); }

    List<Member> fans(Member m, boolean direct) {
        List<Member> out = new ArrayList<>();
        for (Member f : members.values()) {
            if (!f.complete || f.inviterId == null) continue;
            Member up = members.get(f.inviterId);
            if (direct ? up == m : up != null && m.id.equals(up.inviterId)) out.add(f);
        }
        return out;
    }

    List<Member> potentialFans(Member m) {
        List<Member> out = new ArrayList<>();
        for (Member f : members.values()) if (!f.complete && m.id.equals(f.inviterId)) out.add(f);
        return out;
    }

    JsonObject userBean(Member m) {
        JsonObject o = Req.obj("memberId", m.id, "memberSpecialId", m.rid, "memberRelationId", m.rid,
                "memberAuthorization", m.rid.isEmpty() ? "0" : "1", "memberAccount", m.account, "cardId", m.cardId,
                "memberReferenceNumber", m.code);
        Member up = inviter(m);
        if (up != null) o.addProperty("memberReferrerId", up.code);
        Req.put(o, "memberName", m.name, "memberImage", m.image, "menberPhone", m.phone, "menberSex", m.sex,
                "memberWeixin", m.weixin, "memberTime", iso(m.regTime), "memberState", "1");
        return o;
    }

    // ---------------------------------------------------------------- SMS codes

    String issueSms(String purpose, String phone) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(purpose + "|" + phone, code);
        lastSms.put(phone, code);
        System.out.println("[zq stand-in] SMS to " + phone + " (" + purpose + "): 验证码 " + code);
        return code;
    }

    String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** Checks and uses up the code issued to this phone for this purpose. */
    void checkSms(String purpose, String phone, String code) {
        Req.need(!code.isEmpty(), "请输入验证码");
        String issued = sms.get(purpose + "|" + phone);
        Req.need(issued != null, "请先获取验证码");
        Req.need(issued.equals(code), "验证码错误");
        sms.remove(purpose + "|" + phone);
    }

    static void checkPhone(String phone) {
        Req.need(!phone.isEmpty(), "请输入手机号");
        Req.need(phone.matches("1\\d{10}"), "手机号码格式不正确");
    }

    static void checkPassword(String pass) {
        Req.need(!pass.isEmpty(), "请输入密码");
        Req.need(pass.length() >= 8 && pass.length() <= 12, "密码为8-12位的字母或数字");
    }

    // ---------------------------------------------------------------- goods

    JsonObject goodsById(String id) {
        for (JsonObject g : goods) if (id.equals(str(g, "id"))) return g;
        return null;
    }

    JsonObject goodsByGoodsId(String goodsId) {
        for (JsonObject g : goods) if (goodsId.equals(str(g, "goodsId"))) return g;
        return null;
    }

    static double actual(JsonObject g) {
        return Math.max(0, g.get("originalPrice").getAsDouble() - g.get("couponPrice").getAsDouble());
    }

    static double commission(JsonObject g) { return actual(g) * g.get("rate").getAsDouble() / 100; }

    /** The member's share of a commission: VIP 50%, partner 70%, president 85%. */
    static double share(String cardId) {
        return switch (cardId == null ? "1" : cardId) { case "2" -> 0.7; case "3", "4" -> 0.85; default -> 0.5; };
    }

    static String nextLevel(String cardId) {
        return switch (cardId == null ? "1" : cardId) { case "1" -> "2"; default -> "3"; };
    }

    /** The GoodsBean the list screens read, with estimates for this member's level. */
    JsonObject goodsBean(JsonObject g, Member m) {
        String card = m == null ? "1" : m.cardId;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "goodsId", "title", "dtitle", "originalPrice", "couponPrice", "shopName", "shopType"})
            o.addProperty(k, str(g, k));
        Req.put(o, "actualPrice", money(actual(g)), "monthSales", str(g, "monthSales"),
                "twoHoursSales", str(g, "twoHoursSales"), "estimate", money(commission(g) * share(card)),
                "estimates", money(commission(g) * share(card)),
                "upgrade", money(commission(g) * share(nextLevel(card))),
                "mainPic", "{base}/img/g" + str(g, "id") + ".png");
        return o;
    }

    static boolean hasTag(JsonObject g, String tag) {
        return g.has("tags") && List.of(str(g, "tags").split(",")).contains(tag);
    }

    // ---------------------------------------------------------------- orders and money

    Order addOrder(String no, String buyerId, JsonObject g, int qty, int status, long time) {
        Order o = new Order();
        o.tradeParentId = no;
        o.goods = g;
        o.qty = qty;
        o.status = status;
        o.time = time;
        o.pay = actual(g) * qty;
        o.commission = commission(g) * qty;
        orders.add(o);
        assign(o, buyerId);
        return o;
    }

    void assign(Order o, String buyerId) {
        o.buyerId = buyerId;
        Member b = buyerId == null ? null : members.get(buyerId);
        o.self = b == null ? 0 : o.commission * share(b.cardId);
        o.up = o.commission * 0.10;
        o.top = o.commission * 0.05;
    }

    /** What this member earns from the order: own purchase, a direct fan's or a second-tier fan's. */
    double income(Member me, Order o) {
        if (o.buyerId == null || o.status == 13) return 0;
        if (o.buyerId.equals(me.id)) return o.self;
        Member b = members.get(o.buyerId);
        if (b == null || b.inviterId == null) return 0;
        if (b.inviterId.equals(me.id)) return o.up;
        Member up = members.get(b.inviterId);
        return up != null && me.id.equals(up.inviterId) ? o.top : 0;
    }

    Figures figures(Member m) {
        Figures f = new Figures();
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.now();
        List<Member> team = new ArrayList<>(fans(m, true));
        team.addAll(fans(m, false));
        for (Order o : orders) {
            double in = income(m, o);
            if (in > 0 || (m.id.equals(o.buyerId) && o.status != 13)) {
                LocalDate d = date(o.time);
                if (d.equals(today)) { f.today += in; f.todayNum++; }
                if (d.equals(today.minusDays(1))) { f.yesterday += in; f.yesterdayNum++; }
                if (YearMonth.from(d).equals(month)) f.month += in;
                if (YearMonth.from(d).equals(month.minusMonths(1))) {
                    f.lastMonth += in;
                    if (o.status == 3) f.lastMonthSettled += in;
                }
                f.total += in;
                if (o.status == 3) f.settled += in; else f.pending += in;
                if (o.status == 3 && m.id.equals(o.buyerId)) f.ownSettled += in;
            }
            if (o.status == 3) for (Member t : team) if (t.id.equals(o.buyerId)) f.teamSettled += o.self;
        }
        f.total += m.history;
        f.settled += m.history;
        f.ownSettled += m.history;
        f.teamSettled += f.ownSettled;
        for (JsonObject w : m.withdrawals) f.withdrawn += w.get("money").getAsDouble();
        f.balance = Math.max(0, f.settled - f.withdrawn);
        return f;
    }

    // ---------------------------------------------------------------- accounts

    JsonObject addZfb(Member m, String name, String num) {
        JsonObject z = Req.obj("zfbId", nextId(), "zfbName", name, "zfbNum", num, "state", "1");
        m.zfb.add(z);
        return z;
    }

    JsonObject bank(String id) {
        for (JsonElement e : data.getAsJsonArray("banks"))
            if (e.getAsJsonArray().get(0).getAsString().equals(id) || e.getAsJsonArray().get(1).getAsString().equals(id)) {
                JsonArray a = e.getAsJsonArray();
                JsonObject b = Req.obj("id", a.get(0).getAsString(), "name", a.get(1).getAsString(),
                        "abbreviation", a.get(2).getAsString(),
                        "bankSmallImage", "{base}/img/bank" + a.get(0).getAsString() + ".png",
                        "bankBackgroundImage", "{base}/img/bankbg" + a.get(0).getAsString() + ".png");
                return b;
            }
        return null;
    }

    /** Fills a bank card (MineBankCardBean fields) from the bank list entry and the holder's data. */
    JsonObject saveCard(JsonObject card, String bankId, String holder, String idCard, String number, String openingBank) {
        JsonObject b = bank(bankId);
        Req.need(b != null, "请选择银行");
        return Req.put(card, "bank", b.get("id"), "bankName", b.get("name"), "abbreviation", b.get("abbreviation"),
                "bankImage", b.get("bankSmallImage"), "bankBackgroundImage", b.get("bankBackgroundImage"),
                "accountName", holder, "identityCard", idCard, "accountNumber", number, "openingBank", openingBank,
                "accountNumberLastfour", number.substring(number.length() - 4), "cardtype", "储蓄卡");
    }

    // ---------------------------------------------------------------- formatting

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** The ISO form the app parses with yyyy-MM-dd'T'hh:mm:ss.SSSZ. */
    static String iso(long t) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date(t)); }

    static String dateTime(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(t)); }

    static String day(long t) { return new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(t)); }

    static LocalDate date(long t) { return new Date(t).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(); }

    static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
