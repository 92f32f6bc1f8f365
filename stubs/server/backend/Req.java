/* Stand-in backend: one parsed request (query, urlencoded form, multipart text fields and files, headers). */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** The files sent, by field name, each in the order sent (a form's photos all go as "file"). */
    public final Map<String, List<byte[]>> files = new HashMap<>();
    public final String body;
    private final HttpExchange ex;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        path = uri.getRawPath().replaceAll("/{2,}", "/");
        parseForm(uri.getRawQuery());
        byte[] raw = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(raw, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            body = "";
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body);
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A request value (query, form or multipart field), or null. */
    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The first file sent under the field name, or null. */
    public byte[] file(String name) {
        List<byte[]> sent = files.get(name);
        return sent == null ? null : sent.get(0);
    }

    /** How many files the request carries, under any field name. */
    public int fileCount() {
        int count = 0;
        for (List<byte[]> sent : files.values()) count += sent.size();
        return count;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A cookie the app sends, or null. */
    public String cookie(String name) {
        String cookie = header("Cookie");
        if (cookie == null) return null;
        for (String c : cookie.split(";\\s*")) {
            String[] kv = c.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    /** The reply's status, 200 unless the handler sets another (e.g. 206 for a part of a download). */
    int status = 200;

    public void setStatus(int status) {
        this.status = status;
    }

    /** Adds a header to the reply (e.g. Set-Cookie); call it before the handler returns. */
    public void setHeader(String name, String value) {
        ex.getResponseHeaders().add(name, value);
    }

    /** The login token the app sends, as a header or a cookie named token / token-id. */
    public String token() {
        for (String n : new String[]{"token", "token-id", "Token"}) {
            String v = header(n);
            if (v != null && !v.isEmpty()) return v;
        }
        String cookie = header("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                String[] kv = c.split("=", 2);
                if (kv.length == 2 && (kv[0].equals("token") || kv[0].equals("token-id"))) return kv[1];
            }
        }
        return get("token");
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
