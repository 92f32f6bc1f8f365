/* Stand-in backend: the timetable server (Student/, code "100" as text), attendance calendars and recorded class videos. */
package backend;

import static backend.ApiCore.authed;
import static backend.ApiCore.fail;
import static backend.ApiCore.num;
import static backend.ApiCore.ok;
import static backend.ApiCore.rows;
import static backend.ApiCore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ApiTimetable {
    /** Attendance status of a past lesson with no record: outside 0..6, the app shows "未考勤". */
    private static final String NOT_TAKEN = "7";

    private ApiTimetable() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/Student/GetMyStudClass", req -> {
            JsonObject st = s.find("students", "studentId", req.get("studentId", ""));
            if (st == null) return timetable("101", "没有该学生", new JsonArray());
            Map<String, JsonArray> byPeriod = new LinkedHashMap<>();
            for (JsonElement id : st.getAsJsonArray("courseIds")) {
                JsonObject course = s.find("schedules", "courseId", id.getAsString());
                if (course != null) byPeriod.computeIfAbsent(str(course, "periodName"), k -> new JsonArray()).add(classBean(course));
            }
            JsonArray periods = new JsonArray();
            byPeriod.forEach((name, courses) -> {
                JsonObject p = new JsonObject();
                p.addProperty("periodName", name);
                p.add("courseList", courses);
                periods.add(p);
            });
            return timetable("100", "成功", periods);
        });
        b.route("/Student/GetCourseInfoById", req -> {
            JsonObject course = s.find("schedules", "courseId", req.get("courseId", ""));
            JsonArray list = new JsonArray();
            if (course != null) list.add(classBean(course));
            return course == null ? timetable("101", "没有该班级", list) : timetable("100", "成功", list);
        });
        Backend.Handler calendar = authed(s, (req, user) -> {
            JsonObject st = ApiCore.studentOf(s, user, "studentId", req.get("studentId", ""));
            JsonObject course = s.find("schedules", "courseId", req.get("courseId", ""));
            if (st == null || course == null) return fail("没有该学生或班级");
            LocalDate from = date(req.get("beginDate"), LocalDate.MIN);
            LocalDate to = date(req.get("endDate"), LocalDate.MAX);
            boolean enrolled = st.getAsJsonArray("courseIds").contains(course.get("courseId"));
            JsonArray days = new JsonArray();
            for (int no = 1; no <= num(course, "lessonCount"); no++) {
                LocalDate day = lessonDay(course, no);
                if (day.isBefore(from) || day.isAfter(to)) continue;
                int classNo = no;
                List<JsonObject> taken = rows(s, "attendance", a -> str(a, "studentId").equals(str(st, "studentId"))
                        && str(a, "courseId").equals(str(course, "courseId")) && num(a, "classNo") == classNo);
                JsonObject d = new JsonObject();
                d.addProperty("classNo", no);
                d.addProperty("status", !enrolled || !day.isBefore(LocalDate.now()) ? "0" : taken.isEmpty() ? NOT_TAKEN : str(taken.get(0), "status"));
                d.addProperty("classDate", ApiCore.millis(day));
                d.addProperty("shouldClassDate", ApiCore.millis(day));
                d.addProperty("courseTime", str(course, "coursetime"));
                d.addProperty("courseName", str(course, "courseName"));
                JsonArray topics = course.getAsJsonArray("topics");
                d.addProperty("lessonFocus", no <= topics.size() ? topics.get(no - 1).getAsString() : "");
                d.addProperty("courseContent", no <= topics.size() ? "第" + no + "讲：" + topics.get(no - 1).getAsString() : "");
                days.add(d);
            }
            return ok(days);
        });
        b.route("/Daemon/appStudent/attendanceList", calendar);
        b.route("/Daemon/appStudent/attendanceListNew", calendar);
        b.route("/Daemon/appTeachVideo/getTeachVideo", authed(s, (req, user) -> {
            JsonObject st = ApiCore.studentOf(s, user, "studentId", req.get("studentId", ""));
            if (st == null) return fail("没有该学生");
            // Period > subject > class > its videos, as StudentVideoInfoBean nests them.
            Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
            for (JsonElement id : st.getAsJsonArray("courseIds")) {
                JsonObject course = s.find("schedules", "courseId", id.getAsString());
                List<JsonObject> videos = rows(s, "teachVideos", v -> str(v, "courseId").equals(id.getAsString()));
                if (course == null || videos.isEmpty()) continue;
                JsonObject c = new JsonObject();
                c.addProperty("courseName", str(course, "courseName"));
                c.add("teachVideo", ApiCore.array(videos));
                tree.computeIfAbsent(str(course, "periodName"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(str(course, "subjectName"), k -> new JsonArray()).add(c);
            }
            List<JsonObject> periods = new ArrayList<>();
            tree.forEach((period, subjects) -> {
                JsonArray subjectList = new JsonArray();
                subjects.forEach((name, courses) -> {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("name", name);
                    sub.add("courseList", courses);
                    subjectList.add(sub);
                });
                JsonObject p = new JsonObject();
                p.addProperty("periodName", period);
                p.add("subjectList", subjectList);
                periods.add(p);
            });
            return ok(periods);
        }));
        Backend.Handler view = authed(s, (req, user) -> {
            if (ApiCore.studentOf(s, user, "studentId", req.get("studentId", "")) == null
                    || s.find("teachVideos", "recordId", req.get("teachVideoId", "")) == null) return fail("没有该学生或视频");
            double maxTime = ApiCore.dbl(req, "maxTime");
            synchronized (s) {
                JsonObject v = null;
                for (JsonObject r : rows(s, "videoViews", r -> str(r, "recordId").equals(req.get("teachVideoId"))
                        && str(r, "studentId").equals(req.get("studentId")))) v = r;
                if (v == null) {
                    v = new JsonObject();
                    v.addProperty("recordId", req.getInt("teachVideoId", 0));
                    v.addProperty("studentId", req.getInt("studentId", 0));
                    s.list("videoViews").add(v);
                }
                v.addProperty("maxTime", Math.max(maxTime, v.has("maxTime") ? v.get("maxTime").getAsDouble() : 0));
            }
            return ok(null);
        });
        b.route("/Daemon/appTeachVideo/startViewVideo", view);
        b.route("/Daemon/appTeachVideo/updateRecord", view);
    }

    /** MyClassBean of a class: its dates from the first to the last weekly lesson. */
    private static JsonObject classBean(JsonObject course) {
        JsonObject c = course.deepCopy();
        LocalDate begin = lessonDay(course, 1);
        LocalDate end = lessonDay(course, (int) num(course, "lessonCount"));
        c.addProperty("endDate", end.toString());
        c.addProperty("startDateTime", ApiCore.millis(begin));
        c.addProperty("endDateTime", ApiCore.millis(end));
        c.addProperty("coursetime", begin.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA) + " " + str(course, "coursetime"));
        c.remove("topics");
        return c;
    }

    private static LocalDate lessonDay(JsonObject course, long classNo) {
        return LocalDate.parse(str(course, "beginDate")).plusWeeks(classNo - 1);
    }

    private static LocalDate date(String text, LocalDate none) {
        return text == null || text.length() < 10 ? none : LocalDate.parse(text.substring(0, 10));
    }

    private static JsonObject timetable(String code, String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
