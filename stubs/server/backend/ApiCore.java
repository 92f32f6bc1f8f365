/*
 * Stand-in backend: what the Api* classes share (envelopes, the login check, paging, rows of the core collections,
 * images) and the core collections' hand-over to the in-process stand-ins at each reset.
 *
 * Collections of seed/core.json (other areas read users and students; keep their names and fields):
 *   cities        Citys beans (capitalised keys: CityId, CityName, CityCode, Server1..Server5, ...)
 *   grades        Grade {id, code, name}
 *   regions       {regionId, region, cityId}
 *   schools       public schools {schoolId, schoolName, regionId, level: 1 primary, 2 middle, 3 high school}
 *   campuses      the company's campuses, CourseInfo.schoolList rows {schoolId, schoolCode, schoolName, regionName, cityId}
 *   courseInfo    CourseInfo parts: subjectList, cateList, classDays; periodList by cityId (teacherList: the teachers)
 *   users         {userId, tel, hxusername, hxpassword, cityId}; a login session maps its token to the row
 *   students      Student bean fields {studentId, studentCode, studentName, nickName, photo, cityId, gradeCode} and
 *                 tel (the parent user's phone), schoolId, campusCode, regionId, classNo, gradeRank, grade*Rank, fatherTel,
 *                 birthDay, address, targetSchool1..3 (school ids, 0 = none), integral
 *   appStructure  read from the app's own asset app_button (the structure the app bundles)
 *   shareList, adverts, descriptionInfo, activityTypes, activities, notificationRotation, questions,
 *   posters, shareInfo and otherInfo (by type), payTips: what the app's beans of the same names read
 *   chatAccounts  staff's chat accounts (teachers' are in teachers; kind "consult": the consultant of appChat/consult);
 *                 chatGroups: the grade groups {groupId, kind, subject,
 *                 members} (each class is a course group too: ApiMessages.groups)
 *   groupNotices, notifications (tel null = every user; readBy)
 *   added by requests: shareRecords, posterAccess, integralRecords
 * The classes, who attends them (enrolments) and the teachers (with their city and chat account) are in classes.json.
 * A time written "now-2h" / "now+30d" (m, h or d) in any seed file becomes epoch milliseconds at each reset.
 * Login check: the app sends the token as the headers token and token-id (RestUtils, NovateManager); an unknown or
 * missing one is answered code 1010 (BaseResponse.TOKEN_EXPIRED), which sends the app back to login.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.ChatService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class ApiCore {
    static final int SUCCESS = 100;
    static final int FAILED = 101;
    static final int TOKEN_EXPIRED = 1010;
    static final String HOST = "http://api.school.example";
    /** The photo of a student added without one. */
    static final String DEFAULT_PHOTO = HOST + "/upload/student.png";
    private static final Pattern IMAGE = Pattern.compile("(?:https?://[^/]+)?(/upload/[\\w/.-]+\\.png)");
    private static final Pattern TIME = Pattern.compile("now([+-]\\d+)([mhd])");

    private ApiCore() {
    }

    /** An endpoint that needs the logged-in user. */
    interface UserHandler {
        Object handle(Req req, JsonObject user) throws Exception;
    }

    static void register(Backend b) {
        b.store.onReset(() -> handOver(b.store));
        List<String> images = new ArrayList<>();
        images.add(DEFAULT_PHOTO);
        strings(b.store.data, images);
        for (String s : images) {
            Matcher m = IMAGE.matcher(s);
            if (m.matches()) b.route(m.group(1), req -> png(req.path));
        }
    }

    /** {code, message, data}; code 100 is success. */
    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", Backend.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply(SUCCESS, "成功", data);
    }

    static JsonObject fail(int code, String message) {
        return reply(code, message, null);
    }

    static JsonObject fail(String message) {
        return fail(FAILED, message);
    }

    /** Runs the handler for the user of the request's token; else answers TOKEN_EXPIRED (BaseResponse), which sends
     *  the app back to login. */
    static Backend.Handler authed(Store store, UserHandler handler) {
        return req -> {
            JsonObject user = store.user(req);
            return user == null ? fail(TOKEN_EXPIRED, "登录已失效，请重新登录") : handler.handle(req, user);
        };
    }

    /** The rows of a collection that pass the test. */
    static List<JsonObject> rows(Store store, String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list(name)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> rows(Store store, String name) {
        return rows(store, name, o -> true);
    }

    /** Page pageNo (from 1) of size rows. */
    static List<JsonObject> page(List<JsonObject> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** How many pages of size rows count rows fill. */
    static int pages(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    /** An object of the keys and values given in turn. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A field as text, "" when it is missing or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String field) {
        String s = str(o, field);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    static double dbl(JsonObject o, String field) {
        String s = str(o, field);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean bool(JsonObject o, String field) {
        return Boolean.parseBoolean(str(o, field));
    }

    /** A number the request sends, or 0 when it sends none or no number. */
    static double dbl(Req req, String name) {
        try {
            return Double.parseDouble(req.get(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(Object list) {
        return Backend.GSON.toJsonTree(list).getAsJsonArray();
    }

    static List<JsonObject> studentsOf(Store store, JsonObject user) {
        return rows(store, "students", s -> str(s, "tel").equals(str(user, "tel")));
    }

    /** The user's student whose field has the value, or null. */
    static JsonObject studentOf(Store store, JsonObject user, String field, String value) {
        for (JsonObject s : studentsOf(store, user)) if (str(s, field).equals(value)) return s;
        return null;
    }

    /** The classes (classes.json) the student is enrolled in. */
    static List<JsonObject> classesOf(Store store, JsonObject student) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows(store, "enrolments", e -> str(e, "studentCode").equals(str(student, "studentCode")))) {
            out.add(store.find("classes", "id", str(e, "classId")));
        }
        return out;
    }

    /** The User bean: the row, its token, its students and the classes they attend. */
    static JsonObject userView(Store store, JsonObject user, String token) {
        JsonObject o = user.deepCopy();
        List<JsonObject> students = studentsOf(store, user);
        JsonArray courses = new JsonArray();
        for (JsonObject s : students) {
            for (JsonObject c : classesOf(store, s)) {
                JsonObject id = obj("courseId", num(c, "id"));
                if (!courses.contains(id)) courses.add(id);
            }
        }
        o.addProperty("token", token);
        o.add("studentList", array(students));
        o.add("courseList", courses);
        return o;
    }

    /** Keeps uploaded image bytes under /upload/name on this server and answers their URL. */
    static String saveUpload(Backend b, String name, byte[] bytes) {
        b.route("/upload/" + name, req -> bytes);
        return HOST + "/upload/" + name;
    }

    static long millis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Gives the seeded chat accounts (users, teachers, staff) and groups to the chat stand-in. */
    private static void handOver(Store store) {
        synchronized (store) {
            resolveTimes(store.data);
            ChatService.reset();
            for (String name : new String[]{"users", "teachers", "chatAccounts"}) {
                for (JsonObject a : rows(store, name)) ChatService.setAccount(str(a, "hxusername"), str(a, "hxpassword"));
            }
            ApiMessages.putGroups(store);
        }
    }

    private static void resolveTimes(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Long t = time(a.get(i));
                if (t != null) a.set(i, new JsonPrimitive(t));
                else resolveTimes(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                Long t = time(f.getValue());
                if (t != null) f.setValue(new JsonPrimitive(t));
                else resolveTimes(f.getValue());
            }
        }
    }

    private static Long time(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        Matcher m = TIME.matcher(e.getAsString());
        if (!m.matches()) return null;
        long unit = m.group(2).equals("m") ? 60_000L : m.group(2).equals("h") ? 3_600_000L : 86_400_000L;
        return System.currentTimeMillis() + Long.parseLong(m.group(1)) * unit;
    }

    private static void strings(JsonElement e, List<String> out) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) strings(x, out);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) strings(f.getValue(), out);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) out.add(e.getAsString());
    }

    /** A 48x48 PNG of one colour, picked from the path, for the pictures the seed names. */
    private static byte[] png(String path) throws java.io.IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
