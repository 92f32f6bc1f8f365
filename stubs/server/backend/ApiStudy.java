/*
 * Stand-in backend: the student's study records. The class/timetable server (ServerConfig.CLASS_BASE_URL: my classes,
 * a class's dates), attendance, score reports and their pages, the per-lesson study feedback of the MIS site
 * (wx/scores/appIndex.jhtml), recorded class videos, complaints and praise, customer-service staff and their reviews.
 * Seed: classes.json (enrolments, feedbacks, feedbackScoreNames, scoreReports), service.json, video.json (classVideos).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ApiCore.*;
import static backend.Shop.*;

final class ApiStudy {
    private ApiStudy() {
    }

    static void register(Backend b) {
        Store s = b.store;
        route(b, "/Student/GetMyStudClass", req -> {
            JsonObject st = s.find("students", "studentId", req.get("studentId"));
            if (st == null) return obj("code", "0", "data", new JsonArray());
            Map<String, JsonArray> periods = new LinkedHashMap<>();
            List<JsonObject> mine = classesOf(s, st);
            mine.sort(Comparator.comparing((JsonObject c) -> -num(c, "periodId")));
            for (JsonObject c : mine) periods.computeIfAbsent(str(c, "periodName"), k -> new JsonArray()).add(myClass(s, c));
            JsonArray data = new JsonArray();
            periods.forEach((name, list) -> data.add(obj("periodName", name, "courseList", list)));
            return obj("code", "100", "data", data);
        });
        route(b, "/Student/GetCourseInfoById", req -> {
            JsonObject c = s.find("classes", "id", req.get("courseId"));
            JsonArray data = new JsonArray();
            if (c != null) data.add(myClass(s, c));
            return obj("code", c == null ? "0" : "100", "data", data);
        });
        route(b, "/Daemon/appStudent/attendanceList", authed(s, (req, user) -> attendance(s, req)));
        route(b, "/Daemon/appStudent/attendanceListNew", authed(s, (req, user) -> attendance(s, req)));
        route(b, "/Daemon/appScore/list", authed(s, (req, user) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : studentsOf(s, user)) {
                for (JsonObject r : rows(s, "scoreReports")) {
                    if (str(r, "studentCode").equals(str(st, "studentCode"))) {
                        list.add(obj("keyName", str(st, "studentName") + " " + str(r, "keyName"),
                                "viewUrl", "http://app.school.example/wx/scores/report.jhtml?id=" + num(r, "id")));
                    }
                }
            }
            return ok(obj("list", page(list, req.getInt("pageNo", 1), 10)));
        }));
        route(b, "/wx/scores/report.jhtml", req -> {
            JsonObject r = s.find("scoreReports", "id", req.get("id"));
            if (r == null) return "<html><body>报告不存在</body></html>";
            StringBuilder h = new StringBuilder("<html><body><h3>" + str(r, "keyName") + "</h3><table>");
            int sum = 0, full = 0;
            for (JsonElement e : r.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                h.append("<tr><td>").append(str(it, "name")).append("</td><td>").append(num(it, "score")).append("/").append(num(it, "full")).append("</td></tr>");
                sum += num(it, "score");
                full += num(it, "full");
            }
            return h.append("<tr><td>总分</td><td>").append(sum).append("/").append(full).append("</td></tr></table></body></html>").toString();
        });
        route(b, "/wx/scores/appIndex.jhtml", req -> feedback(s, req));
        route(b, "/wx/scores/appIndex1.jhtml", req -> feedback(s, req));
        registerTeachVideos(b, s);
        registerServiceStaff(b, s);
        route(b, "/Daemon/appManager/complainType", authed(s, (req, user) -> ok(obj("complainTypeList", s.list("complainTypes")))));
        route(b, "/Daemon/appManager/complain", authed(s, (req, user) -> {
            if (req.get("content", "").trim().isEmpty() || s.find("complainTypes", "ID", req.get("complainType")) == null) {
                return fail("请选择类型并填写内容");
            }
            s.list("complaints").add(obj("id", s.newId(), "tel", str(user, "tel"), "content", req.get("content"),
                    "complainType", req.getInt("complainType", 0), "files", req.fileCount(), "createDate", System.currentTimeMillis()));
            return reply(SUCCESS, "提交成功，我们会尽快处理", "");
        }));
        route(b, "/Daemon/appManager/praise", authed(s, (req, user) -> {
            if (req.get("title", "").trim().isEmpty() || req.get("content", "").trim().isEmpty()) return fail("请填写点赞对象和内容");
            s.list("praises").add(obj("id", s.newId(), "tel", str(user, "tel"), "title", req.get("title"), "content", req.get("content"),
                    "files", req.fileCount(), "createDate", System.currentTimeMillis()));
            return reply(SUCCESS, "点赞成功，感谢您的认可", "");
        }));
    }

    /** A class as the timetable server gives it (MyClassBean). */
    static JsonObject myClass(Store s, JsonObject c) {
        JsonObject t = ApiShop.teacher(s, c);
        List<LocalDate> dates = lessonDates(c);
        String[] time = str(c, "classTime").split("-");
        return obj("courseId", num(c, "id"), "courseName", str(c, "realName"), "subjectName", str(c, "subjectName"),
                "teacherName", str(t, "name"), "teacherPhoto", PIC_HOST + str(t, "photo"), "beginDate", beginDate(c), "endDate", endDate(c),
                "startDateTime", millis(dates.get(0)) + minutes(time[0]) * 60_000L,
                "endDateTime", millis(dates.get(dates.size() - 1)) + minutes(time[time.length - 1]) * 60_000L,
                "coursetime", weekTime(c), "deptName", str(c, "campusName"), "classroom", str(c, "classroom") + "教室", "tel", str(c, "tel"));
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    /** The lessons of a class between beginDate and endDate, with the student's attendance ("0" = none yet). */
    private static JsonObject attendance(Store s, Req req) {
        JsonObject c = s.find("classes", "id", req.get("courseId"));
        JsonObject st = s.find("students", "studentId", req.get("studentId"));
        if (c == null || st == null) return fail("班级或学员不存在");
        JsonObject e = ApiShop.enrolment(s, str(st, "studentCode"), str(c, "id"));
        JsonArray marks = e == null ? new JsonArray() : e.getAsJsonArray("attendance");
        JsonArray syllabus = c.getAsJsonArray("syllabus");
        String from = req.get("beginDate", "0000"), to = req.get("endDate", "9999");
        JsonArray data = new JsonArray();
        List<LocalDate> dates = lessonDates(c);
        for (int i = 0; i < dates.size(); i++) {
            String day = dates.get(i).toString();
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            String topic = i < syllabus.size() ? syllabus.get(i).getAsString() : null;
            boolean held = dates.get(i).isBefore(today());
            data.add(obj("classNo", i + 1, "status", held && i < marks.size() ? marks.get(i).getAsString() : "0",
                    "classDate", millis(dates.get(i)), "shouldClassDate", millis(dates.get(i)), "courseTime", str(c, "classTime"),
                    "courseName", str(c, "realName"), "lessonFocus", topic, "courseContent", topic == null ? null : topic + "：例题精讲、课堂练习与讲评"));
        }
        return ok(data);
    }

    /**
     * The study feedback of one lesson (CouseFeedbackResponse): the student's classes with feedback, their lessons, and
     * for the chosen (or latest) lesson every classmate's marks with totals and ranking.
     */
    private static Object feedback(Store s, Req req) {
        String code = req.get("studentCode");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : rows(s, "feedbacks")) if (score(f, code) != null) mine.add(f);
        if (mine.isEmpty()) return obj("message", "该学员还未报名或未上课，暂无学情反馈");
        String courseId = req.get("courseId", str(mine.get(mine.size() - 1), "classId"));
        Map<String, JsonObject> cour = new LinkedHashMap<>();
        JsonArray counts = new JsonArray();
        JsonObject f = null;
        for (JsonObject x : mine) {
            JsonObject c = s.find("classes", "id", str(x, "classId"));
            cour.put(str(c, "id"), obj("courseId", num(c, "id"), "courseName", str(c, "realName")));
            if (!str(x, "classId").equals(courseId)) continue;
            counts.add(obj("classCount", num(x, "classCount")));
            if (f == null || req.get("classCount", str(x, "classCount")).equals(str(x, "classCount"))) f = x;
        }
        if (f == null) return obj("message", "该学员还未报名或未上课该班级，暂无学情反馈");
        JsonObject c = s.find("classes", "id", courseId), t = ApiShop.teacher(s, c), me = score(f, code);
        List<JsonObject> list = new ArrayList<>();
        JsonObject total = new JsonObject();
        for (JsonElement e : f.getAsJsonArray("scores")) {
            JsonObject sc = e.getAsJsonObject(), row = obj("studentCode", str(sc, "studentCode"), "studentName", str(sc, "studentName"),
                    "isSend", num(sc, "isSend"), "comment", str(sc, "comment"));
            double sum = 0;
            JsonArray vals = sc.getAsJsonArray("vals");
            for (int i = 0; i < vals.size(); i++) {
                double v = vals.get(i).getAsDouble();
                sum += v;
                row.addProperty("val" + (i + 1), v);
                total.addProperty("maxVal" + (i + 1), Math.max(v, dbl(total, "maxVal" + (i + 1))));
                total.addProperty("avgVal" + (i + 1), dbl(total, "avgVal" + (i + 1)) + v);
            }
            row.addProperty("score", sum);
            list.add(row);
        }
        for (String k : new ArrayList<>(total.keySet())) if (k.startsWith("avg")) total.addProperty(k, money(dbl(total, k) / list.size()));
        list.sort(Comparator.comparingDouble((JsonObject r) -> -dbl(r, "score")));
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("ranking", i + 1);
        return obj("course", obj("courseId", num(c, "id"), "courseName", str(c, "realName"), "classCount", num(f, "classCount"),
                        "teacherName", str(t, "name"), "subjectCode", str(c, "subjectCode"), "oaId", str(t, "oaId")),
                "classCount", num(f, "classCount"), "subjectCode", str(c, "subjectCode"), "isSend", num(me, "isSend"), "sky", str(me, "sky"),
                "comment", str(me, "comment"), "summary", f.get("summary"), "content", f.get("content"), "scoreName", s.obj("feedbackScoreNames"),
                "total", total, "list", list, "cour", cour.values(), "classCountList", counts);
    }

    private static JsonObject score(JsonObject feedback, String code) {
        for (JsonElement e : feedback.getAsJsonArray("scores")) if (str(e.getAsJsonObject(), "studentCode").equals(code)) return e.getAsJsonObject();
        return null;
    }

    // ---- recorded class videos of the student's classes ----

    private static void registerTeachVideos(Backend b, Store s) {
        route(b, "/Daemon/appTeachVideo/getTeachVideo", authed(s, (req, user) -> {
            JsonObject st = s.find("students", "studentId", req.get("studentId"));
            if (st == null) return fail("学员不存在");
            Map<String, Map<String, JsonArray>> periods = new LinkedHashMap<>();
            for (JsonObject c : classesOf(s, st)) {
                JsonArray videos = new JsonArray();
                for (JsonObject v : rows(s, "classVideos")) {
                    if (!str(v, "classId").equals(str(c, "id"))) continue;
                    videos.add(obj("recordId", num(v, "id"), "classNo", num(v, "classNo"), "nid", str(v, "nid"),
                            "duration", num(v, "duration") * 1000, "speakerInfo", str(ApiShop.teacher(s, c), "name")));
                }
                if (videos.size() == 0) continue;
                periods.computeIfAbsent(str(c, "periodName"), k -> new LinkedHashMap<>()).computeIfAbsent(str(c, "subjectName"), k -> new JsonArray())
                        .add(obj("courseName", str(c, "realName"), "teachVideo", videos, "select", false));
            }
            JsonArray data = new JsonArray();
            periods.forEach((period, subjects) -> {
                JsonArray list = new JsonArray();
                subjects.forEach((name, courses) -> list.add(obj("name", name, "courseList", courses)));
                data.add(obj("periodName", period, "subjectList", list));
            });
            return data.size() == 0 ? fail("暂无录播视频") : ok(data);
        }));
        Backend.Handler watch = authed(s, (req, user) -> {
            JsonObject v = s.find("classVideos", "id", req.get("teachVideoId"));
            if (v == null || s.find("students", "studentId", req.get("studentId")) == null) return fail("视频或学员不存在");
            JsonObject w = null;
            for (JsonObject x : rows(s, "teachWatches")) if (str(x, "videoId").equals(str(v, "id")) && str(x, "studentId").equals(req.get("studentId"))) w = x;
            if (w == null) s.list("teachWatches").add(w = obj("videoId", num(v, "id"), "studentId", req.getInt("studentId", 0), "maxTime", 0));
            double t = dbl(req, "maxTime");
            w.addProperty("maxTime", Math.max(dbl(w, "maxTime"), t));
            return ok(null);
        });
        route(b, "/Daemon/appTeachVideo/startViewVideo", watch);
        route(b, "/Daemon/appTeachVideo/updateRecord", watch);
    }

    // ---- customer-service staff and their reviews ----

    private static void registerServiceStaff(Backend b, Store s) {
        route(b, "/Daemon/serviceStar/getServerStarInfoList", authed(s, (req, user) -> {
            List<JsonObject> hits = new ArrayList<>();
            String key = req.get("keyword", "");
            for (JsonObject st : rows(s, "staff")) {
                if ((str(st, "serverName") + str(st, "dept")).contains(key)) hits.add(staffView(s, st));
            }
            return ok(page(hits, req.getInt("pageNumber", 1), req.getInt("pageSize", 20)));
        }));
        route(b, "/Daemon/serviceStar/getReviewInfoDetailList", authed(s, (req, user) -> {
            JsonObject st = s.find("staff", "oaId", req.get("oaId"));
            if (st == null) return fail("客服不存在");
            return ok(obj("baseServerInfo", staffView(s, st), "reviewInfoDetailInfo",
                    page(staffReviews(s, str(st, "oaId")), req.getInt("pageNumber", 1), req.getInt("pageSize", 20))));
        }));
        // CustomerListFragment's own Novate sends no token with the review
        route(b, "/Daemon/serviceStar/addReview", req -> {
            JsonObject st = s.find("staff", "oaId", req.get("oaId"));
            double stars = dbl(req, "satisfactionStatus");
            if (st == null) return fail("客服不存在");
            if (req.get("content", "").trim().isEmpty() || stars < 1 || stars > 5) return fail("请评分并填写评价内容");
            s.list("staffReviews").add(obj("keyID", s.newId(), "oaId", num(st, "oaId"), "customerServiceId", num(st, "keyId"),
                    "studentId", req.getInt("studentId", 0), "studentName", req.get("studentName"), "content", req.get("content"),
                    "satisfactionStatus", stars, "anonymousStatus", req.getInt("anonymousStatus", 0), "type", req.getInt("type", 1),
                    "createTime", System.currentTimeMillis(), "valid", 1));
            return reply(SUCCESS, "评价成功", "");
        });
    }

    static List<JsonObject> staffReviews(Store s, String oaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(s, "staffReviews")) if (str(r, "oaId").equals(oaId)) out.add(0, r);
        return out;
    }

    /** A staff member with the average of their reviews and how many gave 5, 4, 3 and fewer stars. */
    static JsonObject staffView(Store s, JsonObject st) {
        JsonObject o = st.deepCopy();
        List<JsonObject> reviews = staffReviews(s, str(st, "oaId"));
        int[] stars = new int[6];
        double sum = 0;
        for (JsonObject r : reviews) {
            sum += dbl(r, "satisfactionStatus");
            stars[(int) Math.max(0, Math.min(5, Math.round(dbl(r, "satisfactionStatus"))))]++;
        }
        o.addProperty("reviewSum", reviews.size());
        o.addProperty("satisfactionStatus", reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0);
        o.addProperty("satisfactionStatusMax", stars[5]);
        o.addProperty("satisfactionStatusGood", stars[4]);
        o.addProperty("satisfactionStatusGeneral", stars[3]);
        o.addProperty("satisfactionStatusBad", stars[2] + stars[1] + stars[0]);
        return o;
    }
}
