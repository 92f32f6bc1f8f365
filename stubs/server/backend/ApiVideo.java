/*
 * Stand-in backend: online video courses (appCourse, appOrder, appVideoView, appLessonTask): the paged course list
 * with its filters, a course with its lessons and videos, buying a course or a lesson (an order that stays unpaid:
 * there is no payment provider), the student's courses, watch records and homework audio uploads. It publishes
 * the seed's recordings to the Gensee VOD stand-in.
 * Seed: video.json (videoCourses, videoPurchases, watchRecords, classVideos).
 */
package backend;

import com.gensee.vod.VodRecordings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.ApiCore.*;
import static backend.Shop.*;

final class ApiVideo {
    private ApiVideo() {
    }

    static void register(Backend b) {
        Store s = b.store;
        s.onReset(() -> publish(s));
        route(b, "/Daemon/appCourse/getCourseList", authed(s, (req, user) -> {
            String code = req.get("studentCode");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : rows(s, "videoCourses")) {
                String period = "0".equals(req.get("periodCount")) ? null : req.get("periodCount");
                if (in(req.get("gradeCode"), str(c, "gradeCode")) && in(period, str(c, "periodId"))
                        && in(req.get("subjectCode"), str(c, "subjectCode")) && in(req.get("cateCode"), str(c, "cateCode"))) {
                    hits.add(summary(s, c, code));
                }
            }
            int size = req.getInt("pageSize", 20), pageNo = req.getInt("currPage", 1), total = pages(hits.size(), size);
            return ok(obj("totalPage", total, "totalCount", hits.size(), "currPage", pageNo, "hasNextPage", pageNo < total,
                    "dataList", page(hits, pageNo, size)));
        }));
        route(b, "/Daemon/appCourse/getCourseAllInfo", authed(s, (req, user) -> {
            JsonObject c = s.find("videoCourses", "courseId", req.get("courseId"));
            return c == null ? fail("课程不存在") : ok(detail(s, c, req.get("studentCode")));
        }));
        route(b, "/Daemon/appOrder/getMyCourse", authed(s, (req, user) -> {
            String code = req.get("studentCode");
            int type = req.getInt("type", 1);
            JsonArray out = new JsonArray();
            for (JsonObject c : rows(s, "videoCourses")) {
                boolean ended = dates(c)[1] < System.currentTimeMillis();
                if (bought(s, code, c, null) && (type == 1 || (type == 2) != ended)) out.add(summary(s, c, code));
            }
            return ok(out);
        }));
        route(b, "/Daemon/appOrder/getPaymentInfo", authed(s, (req, user) -> {
            JsonObject c = s.find("videoCourses", "courseId", req.get("courseId")), lesson = lesson(c, req.get("lessonId"));
            int type = req.getInt("orderType", 1);
            if (c == null || s.find("students", "studentCode", req.get("studentCode")) == null || (type == 2 && lesson == null)) return fail("课程不存在");
            double original = 0;
            for (JsonElement e : c.getAsJsonArray("lessons")) original += dbl(e.getAsJsonObject(), "unitPrice");
            double pay = type == 2 ? dbl(lesson, "unitPrice") : dbl(c, "totalPrice");
            if (type == 2) original = pay;
            JsonArray methods = new JsonArray();
            methods.add(obj("id", "wxpay", "name", "微信支付", "logo", ""));
            return ok(obj("payPrice", pay, "originalPrice", money(original), "discountedPrices", money(original - pay),
                    "notice", str(c, "notice"), "payMethod", methods));
        }));
        route(b, "/Daemon/appOrder/createOrder", authed(s, (req, user) -> {
            String code = req.get("studentCode");
            int type = req.getInt("orderType", 1);
            JsonObject c = null, lesson = null;
            for (JsonObject x : rows(s, "videoCourses")) {
                if (type == 1 && str(x, "courseId").equals(req.get("productId"))) c = x;
                if (type == 2 && lesson(x, req.get("productId")) != null) {
                    c = x;
                    lesson = lesson(x, req.get("productId"));
                }
            }
            if (c == null || s.find("students", "studentCode", code) == null) return fail("课程不存在");
            if (bought(s, code, c, type == 2 ? str(lesson, "lessonId") : "")) return fail("您已购买该课程");
            if (!req.get("paymentPluginId", "").contains("wx")) return fail("请选择支付方式");
            String sn = "V" + System.currentTimeMillis() + s.newId();
            double amount = type == 2 ? dbl(lesson, "unitPrice") : dbl(c, "totalPrice");
            s.list("videoOrders").add(obj("sn", sn, "studentCode", code, "orderType", type, "courseId", num(c, "courseId"),
                    "lessonId", lesson == null ? null : num(lesson, "lessonId"), "amount", amount, "status", "unpaid"));
            JsonObject data = ApiShop.payParams("wx", sn, amount);
            data.addProperty("sn", sn);
            return ok(data);
        }));
        route(b, "/Daemon/appOrder/cancelPay", authed(s, (req, user) -> {
            JsonObject o = s.find("videoOrders", "sn", req.get("sn"));
            if (o == null || !"unpaid".equals(str(o, "status"))) return fail("订单不存在或不可取消");
            o.addProperty("status", "cancelled");
            return reply(SUCCESS, "订单已取消", new JsonObject());
        }));
        route(b, "/Daemon/appVideoView/startViewVideo", authed(s, (req, user) -> {
            JsonObject v = video(s, req.get("videoId"));
            String code = req.get("studentCode");
            if (v == null || s.find("students", "studentCode", code) == null) return fail("视频不存在");
            JsonObject r = watch(s, code, str(v, "videoId"));
            if (r == null) s.list("watchRecords").add(r = obj("recordId", s.newId(), "videoId", num(v, "videoId"), "studentCode", code, "maxTime", 0, "finished", false));
            r.addProperty("maxTime", Math.max(dbl(r, "maxTime"), dbl(req, "maxTime")));
            return ok(obj("recordId", num(r, "recordId")));
        }));
        route(b, "/Daemon/appVideoView/updateRecord", authed(s, (req, user) -> {
            JsonObject r = s.find("watchRecords", "recordId", req.get("recordId"));
            if (r == null) return fail("观看记录不存在");
            JsonObject v = video(s, str(r, "videoId"));
            double t = Math.max(dbl(r, "maxTime"), dbl(req, "maxTime"));
            r.addProperty("maxTime", t);
            if ("true".equals(req.get("isEnd")) && t >= 0.9 * num(v, "duration")) r.addProperty("finished", true);
            return ok(new JsonObject());
        }));
        route(b, "/Daemon/appLessonTask/uploadAudioTask", authed(s, (req, user) -> {
            byte[] file = req.file("file");
            String code = req.get("studentCode");
            if (file == null || file.length == 0) return fail("没有收到录音文件");
            boolean found = false;
            for (JsonObject c : rows(s, "videoCourses")) found |= lesson(c, req.get("lessonId")) != null && open(s, code, c, lesson(c, req.get("lessonId")));
            if (!found) return fail("该课次不能提交作业");
            s.list("audioTasks").add(obj("lessonId", req.getInt("lessonId", 0), "studentCode", code, "size", file.length,
                    "createDate", System.currentTimeMillis()));
            return reply(SUCCESS, "上传成功", null);
        }));
        for (String page : new String[]{"details", "notice"}) {
            route(b, "/course/" + page + ".jhtml", req -> {
                JsonObject c = s.find("videoCourses", "courseId", req.get("courseId"));
                return c == null ? "<html><body>课程不存在</body></html>" : "<html><body><h3>" + str(c, "courseName")
                        + "</h3><p>" + str(c, page.equals("details") ? "description" : "notice") + "</p></body></html>";
            });
        }
    }

    /** Every recording the seed names (online courses and recorded class lessons), so that the VOD player finds it. */
    static void publish(Store s) {
        for (JsonObject c : rows(s, "videoCourses")) {
            long start = dates(c)[0];
            for (JsonElement l : c.getAsJsonArray("lessons")) {
                for (JsonElement e : l.getAsJsonObject().getAsJsonArray("videos")) {
                    String[] url = str(e.getAsJsonObject(), "videoUrl").split("-");
                    if (url.length > 1) VodRecordings.publish(url[1], num(e.getAsJsonObject(), "duration") * 1000L, start);
                }
            }
        }
        for (JsonObject v : rows(s, "classVideos")) {
            JsonObject c = s.find("classes", "id", str(v, "classId"));
            VodRecordings.publish(str(v, "nid"), num(v, "duration") * 1000L, millis(lessonDates(c).get((int) num(v, "classNo") - 1)));
        }
    }

    /** A course's first and last day (ms), from startWeek and weeks like the classes. */
    static long[] dates(JsonObject c) {
        java.time.LocalDate first = today().with(java.time.DayOfWeek.MONDAY).plusWeeks(num(c, "startWeek"));
        return new long[]{millis(first), millis(first.plusWeeks(num(c, "weeks")))};
    }

    static JsonObject lesson(JsonObject c, String lessonId) {
        if (c != null) for (JsonElement e : c.getAsJsonArray("lessons")) if (str(e.getAsJsonObject(), "lessonId").equals(lessonId)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject video(Store s, String videoId) {
        for (JsonObject c : rows(s, "videoCourses")) {
            for (JsonElement l : c.getAsJsonArray("lessons")) {
                for (JsonElement v : l.getAsJsonObject().getAsJsonArray("videos")) if (str(v.getAsJsonObject(), "videoId").equals(videoId)) return v.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject watch(Store s, String code, String videoId) {
        for (JsonObject r : rows(s, "watchRecords")) if (str(r, "studentCode").equals(code) && str(r, "videoId").equals(videoId)) return r;
        return null;
    }

    /** Whether the student bought the whole course (lessonId ""), the lesson, or (lessonId null) any of it. */
    static boolean bought(Store s, String code, JsonObject c, String lessonId) {
        for (JsonObject p : rows(s, "videoPurchases")) {
            if (!str(p, "studentCode").equals(code) || !str(p, "courseId").equals(str(c, "courseId"))) continue;
            String l = str(p, "lessonId");
            if (lessonId == null || l.isEmpty() || l.equals(lessonId)) return true;
        }
        return false;
    }

    /** Whether the student may watch the lesson: bought, or one of the course's free lessons. */
    static boolean open(Store s, String code, JsonObject c, JsonObject lesson) {
        return bought(s, code, c, str(lesson, "lessonId")) || num(lesson, "lessonNo") <= num(c, "freeLessonCount");
    }

    static JsonObject summary(Store s, JsonObject c, String code) {
        long[] d = dates(c);
        return obj("courseId", num(c, "courseId"), "courseName", str(c, "courseName"), "coverImg", str(c, "coverImg"),
                "classDateBegin", d[0], "classDateEnd", d[1], "buyStatus", bought(s, code, c, "") ? 1 : 0,
                "lessonCount", c.getAsJsonArray("lessons").size(), "totalPrice", dbl(c, "totalPrice"));
    }

    /** A course with its lessons for the student: bought or free lessons play; watch and homework state per student. */
    static JsonObject detail(Store s, JsonObject c, String code) {
        JsonArray lessons = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("buyStatus", open(s, code, c, l) ? 1 : 0);
            boolean sent = false;
            for (JsonObject t : rows(s, "audioTasks")) sent |= str(t, "studentCode").equals(code) && str(t, "lessonId").equals(str(l, "lessonId"));
            l.addProperty("studentTaskStatus", sent ? 1 : 0);
            l.addProperty("isUploadVideo", false);
            for (JsonElement v : l.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject(), r = watch(s, code, str(video, "videoId"));
                video.addProperty("viewStatus", r == null ? 0 : bool(r, "finished") ? 2 : 1);
                video.addProperty("maxViewTime", r == null ? 0 : (int) dbl(r, "maxTime"));
                video.addProperty("password", "");
                video.addProperty("serviceType", "webcast");
            }
            lessons.add(l);
        }
        return obj("courseName", str(c, "courseName"), "buyStatus", bought(s, code, c, "") ? 1 : 0,
                "details", "http://app.school.example/course/details.jhtml?courseId=" + num(c, "courseId"),
                "freeLessonCount", num(c, "freeLessonCount"), "videoBackImg", str(c, "videoBackImg"),
                "notice", "http://app.school.example/course/notice.jhtml?courseId=" + num(c, "courseId"),
                "totalPrice", dbl(c, "totalPrice"), "lessons", lessons);
    }
}
