/* Stand-in backend: notifications, chat contacts and group members, group notices, the poster and the share/visit records. */
package backend;

import static backend.ApiCore.authed;
import static backend.ApiCore.fail;
import static backend.ApiCore.num;
import static backend.ApiCore.obj;
import static backend.ApiCore.ok;
import static backend.ApiCore.rows;
import static backend.ApiCore.str;
import static backend.ApiCore.studentsOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.ChatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class ApiMessages {
    private ApiMessages() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/Daemon/appManager/notificationList", authed(s, (req, user) -> {
            String tel = str(user, "tel");
            long since = (long) (ApiCore.dbl(req, "time") * 1000);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : rows(s, "notifications", n -> str(n, "type").equals(req.get("type", "0"))
                    && (str(n, "tel").isEmpty() || str(n, "tel").equals(tel)) && num(n, "createDate") >= since)) {
                JsonObject o = n.deepCopy();
                o.addProperty("readStatus", o.getAsJsonArray("readBy").contains(new JsonPrimitive(tel)) ? 1 : 0);
                o.remove("readBy");
                o.remove("tel");
                list.add(o);
            }
            list.sort(Comparator.comparingLong((JsonObject n) -> num(n, "createDate")).reversed());
            JsonObject wrap = new JsonObject();
            wrap.add("notificationList", ApiCore.array(list));
            return ok(wrap);
        }));
        b.route("/Daemon/appManager/modifyReadStatus", authed(s, (req, user) -> {
            List<String> ids = Arrays.asList(req.get("notificationKeyIDs", "").split(","));
            synchronized (s) {
                for (JsonObject n : rows(s, "notifications", n -> ids.contains(str(n, "id")))) {
                    JsonArray readBy = n.getAsJsonArray("readBy");
                    if (!readBy.contains(new JsonPrimitive(str(user, "tel")))) readBy.add(str(user, "tel"));
                }
            }
            return ok(null);
        }));
        b.route("/Daemon/appChat/chatRelation.jhtml", authed(s, (req, user) -> ok(contacts(s, user))));
        b.route("/Daemon/appChat/consult", authed(s, (req, user) -> {
            // the user's consultation group with the consultant (chat account of kind "consult"), made on the first ask
            String groupId = "9" + str(user, "userId");
            synchronized (s) {
                if (s.find("chatGroups", "groupId", groupId) == null) {
                    JsonArray members = new JsonArray();
                    members.add(str(s.find("chatAccounts", "kind", "consult"), "hxusername"));
                    members.add(str(user, "hxusername"));
                    s.list("chatGroups").add(obj("groupId", groupId, "kind", "consult", "subject", "在线客服", "members", members,
                            "photo", ApiCore.HOST + "/upload/group.png"));
                    putGroups(s);
                }
            }
            return ok(obj("hxGroupId", groupId, "state", "1"));
        }));
        b.route("/Daemon/appChat/groupUser", authed(s, (req, user) -> {
            JsonObject group = group(s, req.get("groupId", ""));
            if (group == null || !isMember(group, user)) return fail("不是该群的成员");
            List<JsonObject> members = new ArrayList<>();
            JsonArray names = group.getAsJsonArray("members");
            for (int i = 0; i < names.size(); i++) members.add(member(s, group, names.get(i).getAsString(), i));
            return ok(ApiCore.page(members, req.getInt("pageNo", 1), req.getInt("pageSize", 20)));
        }));
        b.route("/Daemon/appGroupNotice/getNoticeList", authed(s, (req, user) -> {
            List<JsonObject> notices = rows(s, "groupNotices", n -> str(n, "groupId").equals(req.get("groupId", "")));
            notices.sort(Comparator.comparingLong((JsonObject n) -> num(n, "updateTime")).reversed());
            JsonObject wrap = new JsonObject();
            wrap.add("dataList", ApiCore.array(ApiCore.page(notices, req.getInt("currPage", 1), req.getInt("pageSize", 10))));
            return ok(wrap);
        }));
        b.route("/Daemon/appGroupNotice/updateNoticeReadStatus", authed(s, (req, user) -> {
            JsonObject notice = s.find("groupNotices", "id", req.get("noticeId", ""));
            if (notice == null) return fail("没有该公告");
            JsonObject count = new JsonObject();
            synchronized (s) {
                JsonArray readBy = notice.getAsJsonArray("readBy");
                long reader = req.getInt("groupUserId", 0);
                if (!readBy.contains(new JsonPrimitive(reader))) readBy.add(reader);
                count.addProperty("readCount", readBy.size());
            }
            return ok(count);
        }));
        b.route("/Daemon/appPoster/getPoster", authed(s, (req, user) -> {
            long now = System.currentTimeMillis();
            List<JsonObject> showing = rows(s, "posters", p -> num(p, "showTimeStart") <= now && now <= num(p, "showTimeEnd"));
            return ok(showing.isEmpty() ? null : showing.get(0));
        }));
        b.route("/Daemon/appPoster/saveAccessRecord", authed(s, (req, user) -> {
            record(s, "posterAccess", user, req, "appPosterId", "userId", "type", "status", "isCancel");
            return ok(null);
        }));
        b.route("/Daemon/appShare/shareRecord", authed(s, (req, user) -> {
            record(s, "shareRecords", user, req, "appKey").add("params", JsonParser.parseString(req.get("json", "{}")));
            return ok(null);
        }));
    }

    /** The chat groups: the grade groups of the seed and a course group of each class (its teacher and its students' parents). */
    static List<JsonObject> groups(Store s) {
        List<JsonObject> out = rows(s, "chatGroups");
        for (JsonObject c : rows(s, "classes")) {
            JsonArray members = new JsonArray();
            members.add(str(ApiShop.teacher(s, c), "hxusername"));
            for (JsonObject e : rows(s, "enrolments", e -> str(e, "classId").equals(str(c, "id")))) {
                JsonObject user = s.find("users", "tel", str(s.find("students", "studentCode", str(e, "studentCode")), "tel"));
                if (user != null && !members.contains(user.get("hxusername"))) members.add(user.get("hxusername"));
            }
            out.add(obj("groupId", "6" + str(c, "id"), "kind", "course", "subject", str(c, "realName"), "courseId", num(c, "id"),
                    "members", members, "photo", ApiCore.HOST + "/upload/group.png"));
        }
        return out;
    }

    private static JsonObject group(Store s, String groupId) {
        for (JsonObject g : groups(s)) if (str(g, "groupId").equals(groupId)) return g;
        return null;
    }

    /** Hands the groups to the chat stand-in (at each reset and when a class's students change). */
    static void putGroups(Store s) {
        for (JsonObject g : groups(s)) {
            List<String> members = new ArrayList<>();
            for (JsonElement m : g.getAsJsonArray("members")) members.add(m.getAsString());
            ChatService.putGroup(str(g, "groupId"), str(g, "subject"), members);
        }
    }

    /** A teacher's or staff member's chat account {kind, name, photo, teacherId}, or null. */
    private static JsonObject account(Store s, String hxusername) {
        JsonObject t = s.find("teachers", "hxusername", hxusername);
        if (t == null) return s.find("chatAccounts", "hxusername", hxusername);
        return obj("kind", "teacher", "teacherId", num(t, "id"), "name", str(t, "name"), "photo", Shop.PIC_HOST + str(t, "photo"));
    }

    /** Contacts: the user's course and grade groups, and the teachers and staff in them. */
    private static JsonObject contacts(Store s, JsonObject user) {
        List<JsonObject> students = studentsOf(s, user);
        JsonArray teachers = new JsonArray();
        JsonArray workers = new JsonArray();
        JsonArray courses = new JsonArray();
        JsonArray grades = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject g : groups(s)) {
            if (!isMember(g, user)) continue;
            JsonObject student = studentIn(s, g, students);
            JsonObject group = contact(student, str(g, "photo"));
            group.addProperty("groupId", str(g, "groupId"));
            group.addProperty("subject", str(g, "subject"));
            (str(g, "kind").equals("course") ? courses : grades).add(group);
            for (JsonElement m : g.getAsJsonArray("members")) {
                JsonObject account = account(s, m.getAsString());
                if (account == null || seen.contains(m.getAsString())) continue;
                seen.add(m.getAsString());
                JsonObject c = contact(student, str(account, "photo"));
                c.addProperty("hxusername", m.getAsString());
                if (str(account, "kind").equals("teacher")) {
                    c.addProperty("teacherId", num(account, "teacherId"));
                    c.addProperty("teacherName", str(account, "name"));
                    teachers.add(c);
                } else {
                    c.addProperty("workerName", str(account, "name"));
                    workers.add(c);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("teacherList", teachers);
        o.add("workerList", workers);
        o.add("courseList", courses);
        o.add("gradeList", grades);
        return o;
    }

    private static JsonObject contact(JsonObject student, String photo) {
        JsonObject c = new JsonObject();
        c.addProperty("studentId", num(student, "studentId"));
        c.addProperty("userNickname", str(student, "nickName"));
        c.addProperty("photo", photo);
        return c;
    }

    /** The user's student who attends the group's class; else the first. */
    private static JsonObject studentIn(Store s, JsonObject group, List<JsonObject> students) {
        for (JsonObject st : students) if (ApiShop.enrolment(s, str(st, "studentCode"), str(group, "courseId")) != null) return st;
        return students.isEmpty() ? null : students.get(0);
    }

    private static boolean isMember(JsonObject group, JsonObject user) {
        return group.getAsJsonArray("members").contains(new JsonPrimitive(str(user, "hxusername")));
    }

    /** EMGroupUser: a group member, staff by their account, parents by their student in the group. */
    private static JsonObject member(Store s, JsonObject group, String hxusername, int index) {
        long groupId = num(group, "groupId");
        JsonObject m = new JsonObject();
        m.addProperty("iD", groupId * 100 + index + 1);
        m.addProperty("groupId", groupId);
        m.addProperty("groupuserid", groupId * 100 + index + 1);
        m.addProperty("hxusername", hxusername);
        m.addProperty("courseName", str(group, "subject"));
        JsonObject account = account(s, hxusername);
        JsonObject user = s.find("users", "hxusername", hxusername);
        if (account != null) {
            m.addProperty("nickName", str(account, "name"));
            m.addProperty("photo", str(account, "photo"));
        } else if (user != null) {
            JsonObject student = studentIn(s, group, studentsOf(s, user));
            m.addProperty("nickName", student == null ? str(user, "tel") : str(student, "nickName") + "家长");
            m.addProperty("photo", str(student, "photo"));
            if (student != null) m.addProperty("studentId", num(student, "studentId"));
        }
        return m;
    }

    /** Appends the request's fields, the user's phone and the time to a collection; answers the new row. */
    private static JsonObject record(Store s, String name, JsonObject user, Req req, String... fields) {
        JsonObject r = new JsonObject();
        for (String f : fields) r.addProperty(f, req.get(f));
        r.addProperty("tel", str(user, "tel"));
        r.addProperty("time", System.currentTimeMillis());
        synchronized (s) {
            s.list(name).add(r);
        }
        return r;
    }
}
