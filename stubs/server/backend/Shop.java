/*
 * Stand-in backend: what the shop, class, study and video areas (ApiShop, ApiStudy, ApiVideo) share beside ApiCore's
 * helpers: the shop's replies and session, comma-list filters, and a class's timetable worked out from its seed
 * (weeks from the current week, class days, number of lessons).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static backend.ApiCore.*;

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

    // ---- the shop session: login/submit.jhtml logs a student in and sets the cookie ----

    static String openSession(Store s, Req req, JsonObject student) {
        String sid = newToken();
        s.obj("shopSessions").addProperty(sid, str(student, "studentCode"));
        req.setHeader("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly");
        return sid;
    }

    /** The code of the student logged into the shop by the request's cookie, or null. */
    static String sessionStudent(Store s, Req req) {
        String code = str(s.obj("shopSessions"), String.valueOf(req.cookie(SESSION_COOKIE)));
        return code.isEmpty() ? null : code;
    }

    // ---- a class's timetable ----

    static LocalDate today() {
        return LocalDate.now();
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
        return (int) num(c, "lessons") - held(c);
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
