/*
 * Part of the CRM server stand-in (see CrmServer): one HTTP call as the route handlers see it, with the
 * JSON, query, form and multipart parsing they need.
 */
package com.renratia.crmserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {}

    /** A route handler; returns a JsonElement (sent as 200 JSON), a Res, or null (200 "{}"). */
    interface Handler { Object handle(Call c) throws Exception; }

    /** What a route needs before it runs: nothing, a valid token, or a valid token and an account that is enabled. */
    enum Guard { OPEN, SESSION, DATA }

    static final class Route {
        final String method; final String[] pattern; final Guard guard; final Handler handler;
        Route(String method, String pattern, Guard guard, Handler handler) {
            this.method = method; this.pattern = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.guard = guard; this.handler = handler;
        }

        /** Literal segments match themselves; {ep} only a known entity endpoint; {id} only digits; {x} anything. */
        Map<String, String> match(String m, List<String> segs) {
            if (!method.equals(m) || segs.size() != pattern.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i], s = segs.get(i);
                if (p.startsWith("{")) {
                    String name = p.substring(1, p.length() - 1);
                    if (name.equals("ep") && !Store.ENDPOINTS.containsKey(s)) return null;
                    if (name.endsWith("id") && !s.matches("\\d+")) return null;
                    vars.put(name, s);
                } else if (!p.equals(s)) return null;
            }
            return vars;
        }
    }

    /** A non-JSON or non-200 answer. */
    static final class Res {
        final int status; final byte[] body; final String type;
        Res(int status, byte[] body, String type) { this.status = status; this.body = body; this.type = type; }
        static Res json(int status, JsonElement e) {
            return new Res(status, GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** The server's error body, as the app's ServerErrorModel reads it. */
    static Res error(int status, String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", type);
        o.add("error_code", JsonNull.INSTANCE);
        o.addProperty("message", message);
        return Res.json(status, o);
    }

    static final class Call {
        final HttpExchange ex; final String method; final Map<String, String> vars;
        final Map<String, List<String>> query; final byte[] body;
        Store.Company co; JsonObject cu; Store.Token token;
        private JsonObject json;

        Call(HttpExchange ex, String method, Map<String, String> vars, byte[] body) {
            this.ex = ex; this.method = method; this.vars = vars; this.body = body;
            this.query = parsePairs(ex.getRequestURI().getRawQuery());
        }

        long cuId() { return cu.get("id").getAsLong(); }
        long id(String var) { return Long.parseLong(vars.get(var)); }
        int type() { return Store.ENDPOINTS.get(vars.get("ep")); }

        String q(String key) { List<String> v = query.get(key); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qs(String key) { List<String> v = query.get(key); return v == null ? Collections.emptyList() : v; }
        int qi(String key, int def) { String v = q(key); try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; } }
        Long ql(String key) { String v = q(key); try { return v == null ? null : Long.parseLong(v.trim()); } catch (NumberFormatException e) { return null; } }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement e = s.isEmpty() ? null : JsonParser.parseString(s);
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        Map<String, List<String>> form() { return parsePairs(new String(body, StandardCharsets.UTF_8)); }

        String header(String name) {
            List<String> values = ex.getRequestHeaders().get(name);
            if (values != null) for (String v : values) if (v != null && !v.trim().isEmpty()) return v.trim();
            return null;
        }

        /** Parts of a multipart/form-data body: name → (filename, content type, bytes). */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            String ct = header("Content-Type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (b < 0) return parts;
            String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                Part p = new Part();
                p.bytes = content;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition")) { p.name = attr(line, "name"); p.filename = attr(line, "filename"); }
                    else if (lower.startsWith("content-type")) p.type = line.substring(line.indexOf(':') + 1).trim();
                }
                if (p.name != null) parts.put(p.name, p);
                pos = next;
            }
            return parts;
        }
    }

    static final class Part {
        String name, filename, type; byte[] bytes;
        String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    private static String attr(String line, String key) {
        int i = line.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, List<String>> parsePairs(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- JSON helpers shared by the route groups ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Long num(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try { return new java.math.BigDecimal(e.getAsString().trim()).longValue(); } catch (NumberFormatException x) { return null; }
    }

    static Long num(JsonObject o, String key) { return o == null ? null : num(o.get(key)); }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try { return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : e.getAsDouble(); } catch (NumberFormatException x) { return 0; }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsString().equals("true") || e.getAsString().equals("1"));
    }

    /** A number or a list of numbers (or a {"value": [...]} object) as a list of longs; null when absent. */
    static List<Long> nums(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return nums(e.getAsJsonObject().get("value"));
        List<Long> out = new ArrayList<>();
        if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) { Long n = num(x); if (n != null) out.add(n); } }
        else { Long n = num(e); if (n != null) out.add(n); }
        return out;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) { JsonArray a = new JsonArray(); for (Object x : (Iterable<?>) v) a.add(el(x)); return a; }
        return new JsonPrimitive(v.toString());
    }

    /** The list page from offset/limit. */
    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(0, offset), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }
}
