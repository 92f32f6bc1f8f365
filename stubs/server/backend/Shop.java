/*
 * Stand-in backend: helpers shared by the shop, class, study and video areas (ApiShop, ApiStudy, ApiVideo): reply
 * envelopes, paging, the shop session, students of the core collections, and a class's timetable worked out from
 * its seed (weeks from the current week, class days, number of lessons).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Shop {
    static final String SESSION_COOKIE = "shop_sid";
    static final String[] WEEKDAYS = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Where the app loads pictures from (ServerConfig.BASE_URL_ACTIONSKY_PCI). */
    static final String PIC_HOST = "http://www.school.example";

    private Shop() {
    }

    /** Registers a handler that runs with the store locked, so that its reads and changes hang together. */
    static void route(Backend b, String path, Backend.Handler h) {
        b.route(path, req -> {
            synchronized (b.store) {
                return h.handle(req);
            }
        });
    }

    // ---- replies ----

    /** The app server's envelope: {code, message, data}; code 100 is success. */
    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : Backend.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply(100, "成功", data);
    }

    static JsonObject fail(String message) {
        return reply(0, message, null);
    }

    /** The reply to a request whose token is unknown (BaseResponse.TOKEN_EXPIRED). */
    static JsonObject expired() {
        return reply(1010, "登录已过期，请重新登录", null);
    }

    /** A shop reply: {type, content}; type "success" is success. */
    static JsonObject sky(String type, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("content", content);
        return o;
    }

    static JsonObject success(String content) {
        return sky("success", content);
    }

    static JsonObject error(String content) {
        return sky("error", content);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Rows of a 1-based page. */
    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    // ---- values ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> rows(Store s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The values of a comma list ("3,7,"), empty for null or blank. */
    static Set<String> csv(String s) {
        Set<String> out = new HashSet<>();
        if (s != null) for (String v : s.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    /** True when the filter (a comma list) is blank or holds the value. */
    static boolean in(String filter, Object value) {
        Set<String> set = csv(filter);
        return set.isEmpty() || set.contains(String.valueOf(value));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- students (the core collections: "students", or the studentList of "users") ----

    /** The student whose field (studentCode, studentId, ...) has the value, or null. */
    static JsonObject student(Store s, String field, Object value) {
        if (value == null) return null;
        JsonObject st = s.find("students", field, value);
        if (st != null) return st;
        for (JsonObject u : rows(s, "users")) {
            if (!u.has("studentList") || !u.get("studentList").isJsonArray()) continue;
            for (JsonElement e : u.getAsJsonArray("studentList")) {
                JsonObject o = e.getAsJsonObject();
                if (String.valueOf(value).equals(str(o, field))) return o;
            }
        }
        return null;
    }

    /** The students of a logged-in user: the user's studentList and the students with the user's tel. */
    static List<JsonObject> studentsOf(Store s, JsonObject user) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        if (user.has("studentList") && user.get("studentList").isJsonArray()) {
            for (JsonElement e : user.getAsJsonArray("studentList")) {
                JsonObject st = e.getAsJsonObject();
                out.put(str(st, "studentCode"), st);
            }
        }
        String tel = str(user, "tel");
        for (JsonObject st : rows(s, "students")) {
            if (tel != null && tel.equals(str(st, "tel"))) out.putIfAbsent(str(st, "studentCode"), st);
        }
        return new ArrayList<>(out.values());
    }

    // ---- the shop session: login/submit.jhtml logs a student in and sets the cookie ----

    static String openSession(Store s, Req req, JsonObject student) {
        String sid = newToken();
        s.obj("shopSessions").addProperty(sid, str(student, "studentCode"));
        req.setHeader("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly");
        return sid;
    }

    /** The code of the student logged into the shop by the request's cookie, or null. */
    static String sessionStudent(Store s, Req req) {
        String sid = req.cookie(SESSION_COOKIE);
        return sid == null ? null : str(s.obj("shopSessions"), sid);
    }

    // ---- a class's timetable ----

    static LocalDate today() {
        return LocalDate.now();
    }

    static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The dates of a class's lessons: from the Monday startWeek weeks from this one, on its class days. */
    static List<LocalDate> lessonDates(JsonObject c) {
        Set<Integer> days = new HashSet<>();
        for (JsonElement e : c.getAsJsonArray("classDays")) days.add(e.getAsInt());
        List<LocalDate> out = new ArrayList<>();
        LocalDate d = today().with(DayOfWeek.MONDAY).plusWeeks(num(c, "startWeek"));
        while (out.size() < num(c, "lessons") && !days.isEmpty()) {
            if (days.contains(d.getDayOfWeek().getValue())) out.add(d);
            d = d.plusDays(1);
        }
        return out;
    }

    /** Lessons already held (before today). */
    static int held(JsonObject c) {
        int n = 0;
        for (LocalDate d : lessonDates(c)) if (d.isBefore(today())) n++;
        return n;
    }

    static int remaining(JsonObject c) {
        return num(c, "lessons") - held(c);
    }

    static String scheduleStatus(JsonObject c) {
        int held = held(c);
        return held == 0 ? "waited" : held >= num(c, "lessons") ? "ended" : "started";
    }

    static String beginDate(JsonObject c) {
        List<LocalDate> d = lessonDates(c);
        return d.isEmpty() ? "" : d.get(0).toString();
    }

    static String endDate(JsonObject c) {
        List<LocalDate> d = lessonDates(c);
        return d.isEmpty() ? "" : d.get(d.size() - 1).toString();
    }

    /** "周六 08:00-10:00". */
    static String weekTime(JsonObject c) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("classDays")) b.append(b.length() == 0 ? "" : "、").append(WEEKDAYS[e.getAsInt()]);
        return b + " " + str(c, "classTime");
    }
}
