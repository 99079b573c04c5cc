// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// One decoded request (postModel fields or literal or multipart form) plus envelope helpers.
package com.sylara.zq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    record Upload(String filename, String contentType, byte[] bytes) { }

    /** A refusal: becomes {"code": code, "msg": message}. */
    static final class Fail extends RuntimeException {
        final String code;
        private static final long serialVersionUID = 1L;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static final int PAGE_SIZE = 10;

    final String path, base;
    JsonObject p = new JsonObject();
    String literal = "";
    final Map<String, String> form = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    Req(String path, String base) { this.path = path; this.base = base; }

    /** A field as a string ("" when missing or null); multipart fields are looked up too. */
    String s(String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return form.getOrDefault(k, "").trim();
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A required field: refused with msg when empty. */
    String need(String k, String msg) {
        String v = s(k);
        need(!v.isEmpty(), msg);
        return v;
    }

    int i(String k, int def) {
        try { return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
    }

    /** 1-based page number; 0, missing or junk means 1. */
    int page(String k) { return Math.max(1, i(k, 1)); }

    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else if (!s(k).isEmpty()) for (String x : s(k).split(",")) if (!x.isBlank()) out.add(x.trim());
        return out;
    }

    static void need(boolean ok, String msg) { if (!ok) throw new Fail("0", msg); }
    static Fail fail(String code, String msg) { return new Fail(code, msg); }

    /** A JsonObject from key, value pairs; null values are left out, numbers stay numbers. */
    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    /** Adds key, value pairs to o (see {@link #obj}). */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) o.add((String) kv[i], e);
            else if (v instanceof Number n) o.addProperty((String) kv[i], n);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(String msg) { return ok(msg, null); }

    static JsonObject ok(JsonElement data) { return ok("获取成功", data); }

    static JsonObject err(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** One page of a list, with the total page count in "page" (at least 1). */
    static JsonObject paged(List<? extends JsonElement> all, int page, int size) {
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) arr.add(all.get(i));
        JsonObject o = ok(arr);
        o.addProperty("page", Math.max(1, (all.size() + size - 1) / size));
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Minimal multipart/form-data reader: text fields into form, file parts into files. */
    static final class Multipart {
        private static final Charset RAW = StandardCharsets.ISO_8859_1; // one char per byte, so binary parts survive

        static void parse(String type, byte[] body, Map<String, String> form, Map<String, Upload> files) {
            Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return;
            for (String part : new String(body, RAW).split(Pattern.quote("--" + b.group(1).trim()))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue; // preamble or the closing "--"
                String headers = new String(part.substring(0, head).getBytes(RAW), StandardCharsets.UTF_8);
                byte[] data = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(RAW); // drop the CRLF
                String name = attr(headers, "name"), filename = attr(headers, "filename"), ctype = attr(headers, "content-type");
                if (name == null) continue;
                if (filename != null) files.put(name, new Upload(filename, ctype == null ? "application/octet-stream" : ctype, data));
                else form.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile(key.equals("content-type") ? "(?im)^content-type:\\s*(.+?)\\s*$" : "\\b" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }
}
