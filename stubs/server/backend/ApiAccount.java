/* Stand-in backend: account and students (appUser, appStudent): SMS codes, register, login, logout, chat password, regions/schools, adding and editing students, pay notice, integral. */
package backend;

import static backend.ApiCore.authed;
import static backend.ApiCore.fail;
import static backend.ApiCore.ok;
import static backend.ApiCore.rows;
import static backend.ApiCore.str;
import static backend.ApiCore.studentOf;
import static backend.ApiCore.studentsOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ApiAccount {
    private static final String[] STUDENT_FIELDS = {"gradeRank", "gradeEnglishRank", "gradeMathRank", "gradeChineseRank",
            "classNo", "fatherTel", "birthDay", "address"};
    private static final String[] ID_FIELDS = {"schoolId", "targetSchool1", "targetSchool2", "targetSchool3"};

    private ApiAccount() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/Daemon/appUser/emsValidation", req -> {
            String tel = req.get("tel", "");
            if (!tel.matches("1\\d{10}")) return fail("手机号码格式错误");
            if (s.find("users", "tel", tel) == null) return fail("该手机号未注册，请先注册");
            s.issueSms(tel);
            return ok(new JsonObject());
        });
        b.route("/Daemon/appUser/registerEmsValidation", req -> {
            String tel = req.get("tel", "");
            if (!tel.matches("1\\d{10}")) return fail("手机号码格式错误");
            if (s.find("users", "tel", tel) != null) return fail("该手机号已注册，请直接登录");
            s.issueSms(tel);
            return ok(new JsonObject());
        });
        b.route("/Daemon/appUser/register", req -> {
            String tel = req.get("tel", "");
            if (!req.get("code", "").equals(s.smsCodes.get(tel))) return fail("验证码错误");
            synchronized (s) {
                if (s.find("users", "tel", tel) != null) return fail("该手机号已注册，请直接登录");
                JsonObject user = new JsonObject();
                user.addProperty("userId", s.newId());
                user.addProperty("tel", tel);
                user.addProperty("hxusername", "p" + tel);
                user.addProperty("hxpassword", newPassword());
                s.list("users").add(user);
                ChatService.setAccount(str(user, "hxusername"), str(user, "hxpassword"));
            }
            return ok(new JsonObject());
        });
        b.route("/Daemon/appUser/userLogin", req -> {
            String tel = req.get("tel", "");
            JsonObject user = s.find("users", "tel", tel);
            if (req.getInt("type", 0) == 1) {
                String name = req.get("studentName", "");
                boolean found = studentsOf(s, user == null ? new JsonObject() : user).stream()
                        .anyMatch(st -> str(st, "studentName").equalsIgnoreCase(name));
                if (user == null || !found) return fail("参数错误");
            } else {
                if (!req.get("validation", "").equals(s.smsCodes.get(tel))) return fail("验证码错误");
                if (user == null) return fail("该手机号未注册，请先注册");
                s.smsCodes.remove(tel);
            }
            // One session per user: a login ends the one on another device (its token now answers TOKEN_EXPIRED).
            s.sessions.values().removeIf(u -> u == user);
            return ok(ApiCore.userView(s, user, s.login(user)));
        });
        b.route("/Daemon/appUser/logout", req -> {
            String token = req.token();
            if (token != null) s.sessions.remove(token);
            return ok("退出成功");
        });
        b.route("/Daemon/appUser/changeHxPassword", authed(s, (req, user) -> {
            if (!req.get("hxusername", "").equals(str(user, "hxusername"))) return fail("不是当前用户的聊天帐号");
            String password = newPassword();
            user.addProperty("hxpassword", password);
            ChatService.setAccount(str(user, "hxusername"), password);
            JsonObject reply = ok(new JsonObject());
            reply.addProperty("message", password);
            return reply;
        }));
        b.route("/Daemon/appStudent/getRegionList", authed(s, (req, user) -> {
            List<JsonObject> regions = rows(s, "regions", r -> str(r, "cityId").equals(str(user, "cityId")));
            return ok(regions.isEmpty() ? s.list("regions") : regions);
        }));
        b.route("/Daemon/appStudent/getSchoolList", authed(s, (req, user) -> {
            JsonObject grade = s.find("grades", "code", req.get("gradeCode", ""));
            if (grade == null) return fail("请先选择年级");
            // Type 1: the school the student attends (primary up to grade 6, then middle school);
            // type 2: the target schools, one level up.
            long level = (ApiCore.num(grade, "id") <= 6 ? 1 : 2) + (req.getInt("type", 1) == 2 ? 1 : 0);
            int regionId = req.getInt("regionId", 0);
            return ok(rows(s, "schools", sc -> ApiCore.num(sc, "level") == level
                    && (regionId == 0 || ApiCore.num(sc, "regionId") == regionId)));
        }));
        b.route("/Daemon/appStudent/checkStudent", authed(s, (req, user) -> {
            String name = req.get("studentName", "").trim();
            JsonArray same = new JsonArray();
            for (JsonObject st : rows(s, "students", st -> str(st, "studentName").equals(name) && !str(st, "tel").equals(str(user, "tel")))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(st, "studentName"));
                o.addProperty("motherTel", str(st, "tel"));
                same.add(o);
            }
            return ok(same);
        }));
        b.route("/Daemon/appStudent/addStudent", authed(s, (req, user) -> {
            String name = req.get("studentName", "").trim();
            if (name.isEmpty() || s.find("grades", "code", req.get("gradeCode", "")) == null) return fail("请填写学生姓名和年级");
            synchronized (s) {
                if (studentOf(s, user, "studentName", name) != null) return fail("该学生已添加");
                int id = s.newId();
                JsonObject st = new JsonObject();
                st.addProperty("studentId", id);
                st.addProperty("studentCode", "XS" + id);
                st.addProperty("studentName", name);
                st.addProperty("nickName", name);
                st.addProperty("photo", req.file("file") != null
                        ? ApiCore.saveUpload(b, "student" + id + ".png", req.file("file")) : ApiCore.DEFAULT_PHOTO);
                st.addProperty("cityId", req.getInt("cityId", 0));
                st.addProperty("gradeCode", req.get("gradeCode"));
                st.addProperty("tel", str(user, "tel"));
                st.addProperty("schoolId", req.getInt("schoolId", 0));
                st.addProperty("campusCode", req.get("campusCode", ""));
                st.addProperty("regionId", req.getInt("region", 0));
                st.addProperty("coupon", req.get("coupon", ""));
                for (String f : STUDENT_FIELDS) st.addProperty(f, "");
                for (int i = 1; i <= 3; i++) st.addProperty("targetSchool" + i, 0);
                st.addProperty("integral", 0);
                s.list("students").add(st);
            }
            return ok(studentsOf(s, user));
        }));
        b.route("/Daemon/appStudent/updateStudent", authed(s, (req, user) -> {
            JsonObject st = studentOf(s, user, "studentCode", req.get("studentCode", ""));
            if (st == null) return fail("没有该学生");
            synchronized (s) {
                for (String f : STUDENT_FIELDS) if (req.get(f) != null) st.addProperty(f, req.get(f));
                for (String f : ID_FIELDS) if (req.get(f) != null) st.addProperty(f, req.getInt(f, 0));
                if (req.file("file") != null) {
                    st.addProperty("photo", ApiCore.saveUpload(b, "student" + str(st, "studentId") + "-" + s.newId() + ".png", req.file("file")));
                }
            }
            JsonObject reply = ok(new JsonObject());
            reply.addProperty("message", "修改成功");
            return reply;
        }));
        b.route("/Daemon/appStudent/getStudentList", authed(s, (req, user) -> {
            JsonObject info = new JsonObject();
            info.add("studentList", ApiCore.array(studentsOf(s, user)));
            return ok(info);
        }));
        b.route("/Daemon/appStudent/getStudentAndTarget", authed(s, (req, user) -> {
            JsonObject st = studentOf(s, user, "studentCode", req.get("studentCode", ""));
            return st == null ? fail("没有该学生") : ok(detail(s, st));
        }));
        b.route("/Daemon/appStudent/getPaymentInfo", authed(s, (req, user) -> {
            if (studentOf(s, user, "studentCode", req.get("studentCode", "")) == null) return fail("没有该学生");
            String[] classes = req.get("courseId", "").split(",");
            JsonObject tips = s.obj("payTips").deepCopy();
            tips.addProperty("body", str(tips, "body") + "\\n本次共报名" + classes.length + "个班级。");
            return ok(tips);
        }));
        // PaySuccessActivity asks for the points once a share of the paid order is done: once per paid order of the student.
        b.route("/Daemon/appConfigure/addIntegral", authed(s, (req, user) -> {
            JsonObject st = studentOf(s, user, "studentCode", req.get("studentCode", ""));
            String order = req.get("orderNum", "");
            synchronized (s) {
                JsonObject o = s.find("orders", "sn", order);
                if (st == null || o == null || !str(o, "studentCode").equals(str(st, "studentCode"))) return refuse("没有该学生或订单");
                if (!str(o, "paymentStatus").equals("paid")) return refuse("订单未支付");
                if (!rows(s, "integralRecords", r -> str(r, "orderNum").equals(order)).isEmpty()) return refuse("该订单已领取过积分");
                long points = ApiCore.num(s.obj("shareInfo").getAsJsonObject("1"), "integral");
                st.addProperty("integral", ApiCore.num(st, "integral") + points);
                s.list("integralRecords").add(ApiCore.obj("studentCode", str(st, "studentCode"), "orderNum", order));
                return ok(ApiCore.obj("message", "获得" + points + "积分，共" + str(st, "integral") + "积分"));
            }
        }));
    }

    /** A refusal of addIntegral, whose caller shows data.message of every answer: the failure code, the reason there too. */
    private static JsonObject refuse(String reason) {
        return ApiCore.reply(ApiCore.FAILED, reason, ApiCore.obj("message", reason));
    }

    /** DetailStudent: the row with the names of its school, grade and target schools. */
    private static JsonObject detail(Store s, JsonObject st) {
        JsonObject d = st.deepCopy();
        d.addProperty("imgUrl", str(st, "photo"));
        d.addProperty("motherTel", str(st, "tel"));
        d.addProperty("schoolName", str(s.find("schools", "schoolId", str(st, "schoolId")), "schoolName"));
        d.addProperty("gradeName", str(s.find("grades", "code", str(st, "gradeCode")), "name"));
        List<JsonObject> target = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            JsonObject school = s.find("schools", "schoolId", str(st, "targetSchool" + i));
            if (school != null) target.add(school);
        }
        d.add("target", ApiCore.array(target));
        return d;
    }

    private static String newPassword() {
        return UUID.randomUUID().toString().substring(0, 8);
    }
}
