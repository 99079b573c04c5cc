// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// One decoded request (postModel fields or literal or multipart form) plus envelope helpers.
package com.sylara.zq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(String msg) { return ok(msg, null); }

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
        JsonObject o = ok("获取成功", arr);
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
        static void parse(String lowerType, String type, byte[] body, Map<String, String> form, Map<String, Upload> files) {
            int b = lowerType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) { pos = next; continue; }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = attr(head, "name"), filename = attr(head, "filename"), ctype = "application/octet-stream";
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
                if (name != null) {
                    if (filename != null) files.put(name, new Upload(filename, ctype, data));
                    else form.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            for (String part : head.split(";")) {
                String t = part.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "").split("\r\n")[0];
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
