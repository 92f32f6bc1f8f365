/*
 * Stand-in backend: the web shop (HttpMmService on ServerConfig.BASE_SKY_URL) and the MIS site: the student's shop
 * login, the class list with its filters, class detail, follow, cart, orders and their payment (never paid: there is
 * no payment provider), change of class, teachers and their reviews, coupons (on the city's Server2), the placement
 * test sign-up.
 * Seed: classes.json (teachers, also read by the course information and the chat; classes, enrolments, orders, follows,
 * teacherReviews, coupons, couponCodes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ApiCore.*;
import static backend.Shop.*;

final class ApiShop {
    private static final int PAY_MINUTES = 15;

    private ApiShop() {
    }

    static void register(Backend b) {
        Store s = b.store;
        route(b, "/login/submit.jhtml", req -> {
            JsonObject st = s.find("students", "studentCode", req.get("enPassword"));
            if (st == null || !req.get("username", "").equals(str(st, "studentName"))) return error("用户名或密码错误");
            openSession(s, req, st);
            return success("登录成功");
        });
        route(b, "/classEnroll/list.jhtml", req -> classList(s, req));
        route(b, "/class/info.jhtml", req -> {
            JsonObject c = s.find("classes", "id", req.get("id"));
            String code = sessionStudent(s, req);
            return c == null ? obj("code", 0) : obj("code", 100, "course", courseNew(s, c, code, cartType(s, code, c)));
        });
        route(b, "/app/subscribe/add.jhtml", req -> follow(s, req, true));
        route(b, "/app/subscribe/cancelSubscribeApp.jhtml", req -> follow(s, req, false));
        registerCart(b, s);
        registerOrders(b, s);
        registerChangeClass(b, s);
        registerTeachers(b, s);
        registerCoupons(b, s);
        route(b, "/app/enroll/hades.jhtml", req -> {
            // the campuses and subjects that hold classes of the student's grade
            String grade = str(s.find("students", "studentCode", req.get("studentCode")), "gradeCode");
            Map<String, JsonObject> depts = new LinkedHashMap<>(), subjects = new LinkedHashMap<>();
            for (JsonObject c : rows(s, "classes", c -> str(c, "gradeCode").equals(grade))) {
                depts.put(str(c, "campusId"), obj("code", str(c, "campusId"), "name", str(c, "campusName")));
                subjects.put(str(c, "subjectCode"), obj("code", str(c, "subjectCode"), "name", str(c, "subjectName")));
            }
            return obj("depts", depts.values(), "subjects", subjects.values());
        });
        route(b, "/app/enroll/add.jhtml", req -> {
            JsonObject st = s.find("students", "studentCode", req.get("code"));
            JsonObject r;
            if (st == null) r = error("学员不存在");
            else if (s.find("classes", "campusId", req.get("dept")) == null || csv(req.get("subject")).isEmpty()) r = error("请选择校区和科目");
            else {
                s.list("hadesEnrolls").add(obj("studentCode", req.get("code"), "subject", req.get("subject"), "dept", req.get("dept"),
                        "type", req.getInt("type", 1), "createDate", System.currentTimeMillis()));
                r = success("报名成功，我们会尽快与您联系");
            }
            return req.get("callback", "") + "(" + r + ")";
        });
    }

    // ---- classes ----

    static JsonObject teacher(Store s, JsonObject c) {
        return s.find("teachers", "id", str(c, "teacherId"));
    }

    /** A class as the order, cart and change-class screens show it (CClassBean). */
    static JsonObject course(Store s, JsonObject c) {
        JsonObject t = teacher(s, c);
        JsonArray infos = new JsonArray();
        infos.add(obj("teachers", obj("id", num(t, "id"), "name", str(t, "name"), "photo", str(t, "photo"))));
        return obj("id", num(c, "id"), "name", str(c, "name"), "realName", str(c, "realName"), "campus", obj("name", str(c, "campusName")),
                "classDate", beginDate(c) + "至" + endDate(c), "classTime", weekTime(c), "scheduleStatus", scheduleStatus(c),
                "stock", num(c, "stock"), "classFee", num(c, "classFee"), "bookFee", num(c, "bookFee"), "courseInfos", infos);
    }

    /** A class as the enrolment list shows it for a student (NewCClassBean); selectedRule marks the rule picked in the cart. */
    static JsonObject courseNew(Store s, JsonObject c, String code, long selectedRule) {
        JsonObject t = teacher(s, c);
        JsonObject mine = null;
        int attention = 0;
        for (JsonObject f : rows(s, "follows")) {
            if (!str(f, "classId").equals(str(c, "id"))) continue;
            attention++;
            if (str(f, "studentCode").equals(code)) mine = f;
        }
        String html = "<p><b>" + str(c, "realName") + "</b></p><p>" + str(c, "campusName") + " " + str(c, "classroom") + "教室</p><p>"
                + beginDate(c) + "至" + endDate(c) + " " + weekTime(c) + "</p><p>共" + num(c, "lessons") + "讲，剩余" + remaining(c)
                + "讲；学费￥" + num(c, "classFee") + "，教材费￥" + num(c, "bookFee") + "；余位" + num(c, "stock") + "</p>";
        return obj("id", num(c, "id"), "name", str(c, "name"), "type", num(c, "type"), "classTypeId", num(c, "classTypeId"),
                "cart", cartType(s, code, c) >= 0, "stock", num(c, "stock"), "focuButton", bool(c, "focusable"),
                "focusId", mine == null ? 0 : num(mine, "id"), "attention", attention, "waitClassCount", remaining(c),
                "teacherId", num(t, "id"), "teacherName", str(t, "name"), "picture", str(t, "photo"), "shows", obj("text", html),
                "rules", rules(c, selectedRule));
    }

    /** Lessons bought by a rule (CartItem.classCountType): 0 = all remaining lessons, paid in full; 1 = the first half of them. */
    static int ruleLessons(JsonObject c, long rule) {
        int m = remaining(c);
        return rule == 1 ? (m + 1) / 2 : m;
    }

    static double rulePrice(JsonObject c, long rule) {
        return money(ruleLessons(c, rule) * dbl(c, "classFee") / Math.max(1, num(c, "lessons")) + num(c, "bookFee"));
    }

    static boolean ruleOffered(JsonObject c, long rule) {
        return num(c, "type") >= 0 && remaining(c) > 0 && (rule == 0 || rule == 1 && remaining(c) >= 2);
    }

    static JsonArray rules(JsonObject c, long selected) {
        JsonArray out = new JsonArray();
        if (num(c, "type") < 0) return out;
        for (int rule = 0; rule <= 1; rule++) {
            JsonArray text = new JsonArray();
            text.add(obj("text", rule == 0 ? "全期报名" : "先报半期", "size", 26, "color", "#333333"));
            text.add(obj("text", " " + ruleLessons(c, rule) + "讲 ", "size", 24, "color", "#777777"));
            text.add(obj("text", "￥" + rulePrice(c, rule), "size", 26, "color", "#FF5A00"));
            out.add(obj("type", rule, "isSelected", ruleOffered(c, rule) ? (rule == selected ? 1 : 0) : -1, "text", text));
        }
        return out;
    }

    private static JsonObject classList(Store s, Req req) {
        String code = sessionStudent(s, req), keyword = req.get("keyword", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : rows(s, "classes")) {
            String text = str(c, "realName") + str(c, "campusName") + str(teacher(s, c), "name");
            boolean days = csv(req.get("classdays")).isEmpty();
            for (JsonElement d : c.getAsJsonArray("classDays")) days |= in(req.get("classdays"), d.getAsInt());
            if (remaining(c) > 0 && text.contains(keyword) && days && in(req.get("campusIds"), str(c, "campusId"))
                    && in(req.get("teacherId"), str(c, "teacherId")) && in(req.get("classTimeTypes"), str(c, "classTimeType"))
                    && in(req.get("periodIds"), str(c, "periodId")) && in(req.get("subjectIds"), str(c, "subjectCode"))
                    && in(req.get("gradeIds"), str(c, "gradeCode")) && in(req.get("cateIds"), str(c, "cateCode"))
                    && (!"true".equals(req.get("isShow")) || num(c, "stock") > 0)
                    && (!"true".equals(req.get("isRecommend")) || bool(c, "recommend"))) {
                hits.add(courseNew(s, c, code, cartType(s, code, c)));
            }
        }
        int size = req.getInt("pageSize", 20);
        return obj("page", obj("content", page(hits, req.getInt("pageNumber", 1), size), "totalPages", pages(hits.size(), size)));
    }

    private static JsonObject follow(Store s, Req req, boolean add) {
        String code = req.get("studentCode");
        JsonObject c = s.find("classes", "id", req.get("courseId"));
        if (c == null || s.find("students", "studentCode", code) == null) return followReply(false, "班级或学员不存在");
        JsonArray follows = s.list("follows");
        for (int i = 0; i < follows.size(); i++) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (str(f, "classId").equals(str(c, "id")) && str(f, "studentCode").equals(code)) {
                if (add) return followReply(true, "您已关注该班级");
                follows.remove(i);
                return followReply(true, "已取消关注");
            }
        }
        if (!add) return followReply(false, "您未关注该班级");
        follows.add(obj("id", s.newId(), "classId", num(c, "id"), "studentCode", code));
        return followReply(true, "关注成功，班级有名额时将通知您");
    }

    /** The reply to a follow (BaseSkyResponse: type and content as the shop's, code and message beside them). */
    private static JsonObject followReply(boolean done, String text) {
        JsonObject o = done ? success(text) : error(text);
        o.addProperty("code", done ? "100" : "0");
        o.addProperty("message", text);
        return o;
    }

    // ---- cart ----

    static JsonObject cartRow(Store s, String code) {
        JsonObject cart = s.find("carts", "studentCode", code);
        if (cart == null) {
            cart = obj("studentCode", code, "token", newToken(), "items", new JsonArray());
            s.list("carts").add(cart);
        }
        return cart;
    }

    /** The rule of the class in the student's cart, -1 when it is not there. */
    static long cartType(Store s, String code, JsonObject c) {
        JsonObject cart = code == null ? null : s.find("carts", "studentCode", code);
        if (cart != null) for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (str(it, "classId").equals(str(c, "id"))) return num(it, "classCountType");
        }
        return -1;
    }

    /** The cart as the app reads it: selected items are paid (quantity, addselect); two or more together get 5% off. */
    static JsonObject cartView(Store s, String code) {
        JsonObject cart = cartRow(s, code);
        JsonArray items = new JsonArray();
        int selected = 0;
        double price = 0, total = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) if (bool(e.getAsJsonObject(), "isSelected")) selected++;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), c = s.find("classes", "id", str(it, "classId"));
            if (bool(it, "isSelected")) {
                price += itemPrice(c, num(it, "classCountType"), selected);
                total += num(c, "classFee") + num(c, "bookFee");
            }
            items.add(obj("id", num(it, "id"), "isSelected", bool(it, "isSelected"), "classCountType", num(it, "classCountType"),
                    "course", course(s, c), "courseNew", courseNew(s, c, code, num(it, "classCountType"))));
        }
        return obj("token", str(cart, "token"), "quantity", selected, "addselect", selected, "price", money(price),
                "youhuiTotalMoney", money(total - price), "totalMoney", money(total), "cartItems", items);
    }

    static double itemPrice(JsonObject c, long rule, long together) {
        return money(rulePrice(c, rule) * (together >= 2 ? 0.95 : 1));
    }

    private static void registerCart(Backend b, Store s) {
        route(b, "/member/cart/list.jhtml", req -> {
            String code = sessionStudent(s, req);
            return code == null ? error("请先登录") : obj("cart", cartView(s, code));
        });
        route(b, "/member/cart/add.jhtml", req -> {
            String code = sessionStudent(s, req);
            JsonObject c = s.find("classes", "id", req.get("id"));
            if (code == null) return error("请先登录");
            if (c == null || !ruleOffered(c, 0)) return error("该班级不可报名");
            if (cartType(s, code, c) >= 0) return error("该班级已在购物车中");
            if (num(c, "stock") <= 0) return error("该班级名额已满");
            JsonObject cart = cartRow(s, code);
            cart.getAsJsonArray("items").add(obj("id", s.newId(), "classId", num(c, "id"), "isSelected", true, "classCountType", 0));
            cart.addProperty("token", newToken());
            return success("加入购物车成功");
        });
        route(b, "/member/cart/delete.jhtml", req -> {
            String code = sessionStudent(s, req);
            if (code == null) return obj("message", error("请先登录"));
            JsonArray items = cartRow(s, code).getAsJsonArray("items");
            if (items.size() == 0) return obj("message", error("购物车不能为空"));
            java.util.Set<String> ids = csv(req.get("ids"));
            if (req.get("id") != null) ids.add(req.get("id"));
            int before = items.size();
            for (int i = items.size() - 1; i >= 0; i--) if (ids.contains(str(items.get(i).getAsJsonObject(), "id"))) items.remove(i);
            if (items.size() == before) return obj("message", error("购物车中没有这些班级"));
            cartRow(s, code).addProperty("token", newToken());
            return obj("message", success("删除成功"));
        });
        route(b, "/member/cart/updateIsSelected.jhtml", req -> {
            String code = sessionStudent(s, req);
            JsonObject it = code == null ? null : item(cartRow(s, code), req.get("id"));
            if (it == null) return obj("message", error(code == null ? "请先登录" : "购物车中没有该班级"));
            it.addProperty("isSelected", "true".equals(req.get("isSelected")));
            cartRow(s, code).addProperty("token", newToken());
            return obj("message", success("操作成功"), "cart", cartView(s, code));
        });
        route(b, "/member/cart/updateClassCount.jhtml", req -> {
            String code = sessionStudent(s, req);
            if (code == null) return error("请先登录");
            int rule = req.getInt("type", -1), changed = 0;
            for (String id : csv(req.get("ids"))) {
                JsonObject it = item(cartRow(s, code), id);
                if (it != null && ruleOffered(s.find("classes", "id", str(it, "classId")), rule)) {
                    it.addProperty("classCountType", rule);
                    changed++;
                }
            }
            // the token stays: the app does not reload the cart after this change (ShopCartDialog), and the order prices the rule
            return changed == 0 ? error("该报名方式不可选") : success("修改成功");
        });
    }

    private static JsonObject item(JsonObject cart, String id) {
        for (JsonElement e : cart.getAsJsonArray("items")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- orders and their payment ----

    /** Unpaid orders past their time fail and give their places back. */
    static void sweep(Store s) {
        for (JsonObject o : rows(s, "orders")) {
            if ("pendingPayment".equals(str(o, "orderStatus")) && o.get("expire").getAsLong() < System.currentTimeMillis()) {
                o.addProperty("orderStatus", "failed");
                release(s, o);
            }
        }
    }

    static void release(Store s, JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject c = s.find("classes", "id", str(e.getAsJsonObject(), "classId"));
            c.addProperty("stock", num(c, "stock") + 1);
        }
    }

    static JsonObject orderView(Store s, JsonObject o) {
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), c = s.find("classes", "id", str(it, "classId"));
            items.add(obj("course", course(s, c), "courseNew", courseNew(s, c, str(o, "studentCode"), num(it, "classCountType")),
                    "price", dbl(it, "price"), "subtotal", dbl(it, "price")));
        }
        return obj("id", num(o, "id"), "createDate", o.get("createDate").getAsLong(), "sn", str(o, "sn"), "orderStatus", str(o, "orderStatus"),
                "paymentStatus", str(o, "paymentStatus"), "expire", o.get("expire").getAsLong(), "paymentMethodName", str(o, "paymentMethodName"),
                "amount", dbl(o, "amount"), "expired", "failed".equals(str(o, "orderStatus")), "orderItems", items);
    }

    /** The session student's order of the request's sn, or null. */
    static JsonObject myOrder(Store s, Req req) {
        sweep(s);
        JsonObject o = s.find("orders", "sn", req.get("sn"));
        String code = sessionStudent(s, req);
        return o != null && str(o, "studentCode").equals(code) ? o : null;
    }

    private static JsonArray plugins() {
        JsonArray out = new JsonArray();
        out.add(obj("id", "wxpayPaymentPlugin", "name", "微信支付", "logo", ""));
        out.add(obj("id", "alipayPaymentPlugin", "name", "支付宝", "logo", ""));
        return out;
    }

    private static void registerOrders(Backend b, Store s) {
        route(b, "/member/order/create.jhtml", req -> {
            String code = sessionStudent(s, req);
            if (code == null) return error("请先登录");
            JsonObject cart = cartRow(s, code);
            if (!str(cart, "token").equals(req.get("cartToken"))) return error("购物车已变更，请刷新后再结算");
            JsonObject view = cartView(s, code);
            JsonArray items = new JsonArray(), keep = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), c = s.find("classes", "id", str(it, "classId"));
                if (!bool(it, "isSelected")) {
                    keep.add(it);
                    continue;
                }
                if (num(c, "stock") <= 0 || !ruleOffered(c, num(it, "classCountType"))) return error(str(c, "realName") + "已不可报名");
                items.add(obj("classId", num(c, "id"), "classCountType", num(it, "classCountType"),
                        "price", itemPrice(c, num(it, "classCountType"), num(view, "addselect"))));
            }
            if (items.size() == 0) return error("请选择要结算的班级");
            for (JsonElement e : items) {
                JsonObject c = s.find("classes", "id", str(e.getAsJsonObject(), "classId"));
                c.addProperty("stock", num(c, "stock") - 1);
            }
            int id = s.newId();
            long now = System.currentTimeMillis();
            String sn = new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + "-" + id;
            s.list("orders").add(obj("id", id, "sn", sn, "studentCode", code, "createDate", now, "orderStatus", "pendingPayment",
                    "paymentStatus", "unpaid", "expire", now + PAY_MINUTES * 60_000L, "paymentMethodName", "在线支付",
                    "amount", dbl(view, "price"), "items", items));
            cart.add("items", keep);
            cart.addProperty("token", newToken());
            return success(sn);
        });
        route(b, "/member/order/list.jhtml", req -> {
            String code = sessionStudent(s, req);
            if (code == null) return error("请先登录");
            sweep(s);
            boolean paid = "paid".equals(req.get("paymentStatus"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject o : rows(s, "orders")) {
                if (str(o, "studentCode").equals(code) && (paid ? "paid".equals(str(o, "paymentStatus")) : "pendingPayment".equals(str(o, "orderStatus")))) {
                    hits.add(0, orderView(s, o));
                }
            }
            return obj("content", page(hits, req.getInt("pageNumber", 1), 10), "totalPages", pages(hits.size(), 10), "total", hits.size());
        });
        route(b, "/member/order/cancel.jhtml", req -> {
            JsonObject o = myOrder(s, req);
            if (o == null || !"pendingPayment".equals(str(o, "orderStatus"))) return obj("type", "error", "message", "订单不可取消");
            o.addProperty("orderStatus", "cancelled");
            release(s, o);
            return success("订单已取消");
        });
        route(b, "/member/order/payment.jhtml", req -> {
            JsonObject o = myOrder(s, req);
            if (o == null) return obj("message", obj("code", 1, "name", "订单不存在"));
            JsonArray plugins = plugins();
            return obj("message", obj("code", 0, "name", "成功"), "order", orderView(s, o), "paymentPlugins", plugins,
                    "defaultPaymentPlugin", plugins.get(0));
        });
        route(b, "/payment/submit.jhtml", req -> {
            JsonObject o = myOrder(s, req);
            String plugin = req.get("paymentPluginId", "");
            if (o == null || !"pendingPayment".equals(str(o, "orderStatus")) || !(plugin.contains("wx") || plugin.contains("ali"))) {
                return obj("parameterMap", null);
            }
            o.addProperty("paymentMethodName", plugin.contains("wx") ? "微信支付" : "支付宝");
            return obj("parameterMap", payParams(plugin, str(o, "sn"), dbl(o, "amount")));
        });
        route(b, "/member/order/check_payment_new.jhtml", req -> {
            JsonObject o = myOrder(s, req);
            return o == null ? fail("订单不存在") : ok("paid".equals(str(o, "paymentStatus")));
        });
    }

    /** What a payment app would be started with for the order; no payment provider ever confirms it. */
    static JsonObject payParams(String plugin, String sn, double amount) {
        String nonce = newToken().substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
        if (plugin.contains("ali")) {
            // Alipay's app-pay order string puts out_trade_no and total_amount inside a
            // biz_content field and adds charset, timestamp, version, sign_type and an RSA sign.
            // This one sends them as bare fields and has no signature, so the Alipay SDK would not
            // accept it as a payable order.
            return obj("orderString", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + sn + "&total_amount=" + amount);
        }
        // WeChat Pay's app API expects sign to be an uppercase MD5 or HMAC-SHA256 digest of the
        // sorted parameters and the merchant key, and a prepayid that its own unified order call
        // returned. Here sign is the hex of Java's String.hashCode over sn, nonce and time, and
        // prepayid is made locally from the nonce, so WeChat would refuse to open a payment with
        // these fields.
        return obj("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "wx" + nonce, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", time, "sign", Integer.toHexString((sn + nonce + time).hashCode()), "callBackID", sn);
    }

    // ---- change of class ----

    private static void registerChangeClass(Backend b, Store s) {
        route(b, "/member/change_class/index.jhtml", req -> {
            String code = sessionStudent(s, req);
            if (code == null) return error("请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject e : rows(s, "enrolments")) {
                JsonObject c = s.find("classes", "id", str(e, "classId"));
                if (str(e, "studentCode").equals(code) && remaining(c) > 0) list.add(obj("changeCount", num(e, "changeCount"), "course", course(s, c)));
            }
            return obj("list", list);
        });
        route(b, "/member/change_class/change_list.jhtml", req -> {
            String code = sessionStudent(s, req);
            JsonObject from = s.find("classes", "id", req.get("id")), e = enrolment(s, code, req.get("id"));
            if (from == null || e == null) return obj("list", new JsonArray());
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : targets(s, from)) {
                boolean days = csv(req.get("classdays")).isEmpty();
                for (JsonElement d : c.getAsJsonArray("classDays")) days |= in(req.get("classdays"), d.getAsInt());
                if (days && in(req.get("campusIds"), str(c, "campusId")) && in(req.get("classTimeTypes"), str(c, "classTimeType"))
                        && (!"true".equals(req.get("isRecommend")) || bool(c, "recommend"))) hits.add(course(s, c));
            }
            return obj("changeCount", num(e, "changeCount"), "course", course(s, from), "campus", null,
                    "list", page(hits, req.getInt("pageNumber", 1), 10));
        });
        route(b, "/member/change_class/change.jhtml", req -> {
            String code = sessionStudent(s, req);
            JsonObject from = s.find("classes", "id", req.get("id")), to = s.find("classes", "id", req.get("newId"));
            JsonObject e = enrolment(s, code, req.get("id"));
            if (from == null || e == null) return error("您未报读该班级");
            if (to == null || !targets(s, from).contains(to)) return error("只能转入同学期、同科目、同年级的班级");
            if (num(e, "changeCount") <= 0) return error("本学期调班次数已用完");
            if (num(to, "stock") <= 0) return error("该班级名额已满");
            if (enrolment(s, code, req.get("newId")) != null) return error("您已在该班级");
            to.addProperty("stock", num(to, "stock") - 1);
            from.addProperty("stock", num(from, "stock") + 1);
            e.addProperty("classId", num(to, "id"));
            e.addProperty("changeCount", num(e, "changeCount") - 1);
            e.add("attendance", new JsonArray());
            ApiMessages.putGroups(s);
            return success("转班成功");
        });
    }

    static JsonObject enrolment(Store s, String code, String classId) {
        for (JsonObject e : rows(s, "enrolments")) if (str(e, "studentCode").equals(code) && str(e, "classId").equals(classId)) return e;
        return null;
    }

    /** Classes a student of the class may change into: same term, subject and grade, not ended. */
    static List<JsonObject> targets(Store s, JsonObject from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(s, "classes")) {
            if (c != from && num(c, "type") >= 0 && remaining(c) > 0 && str(c, "periodId").equals(str(from, "periodId"))
                    && str(c, "subjectCode").equals(str(from, "subjectCode")) && str(c, "gradeCode").equals(str(from, "gradeCode"))) out.add(c);
        }
        return out;
    }

    // ---- teachers and their reviews ----

    /** A teacher (skyResponse.Teacher): the campuses, grades and subjects come from the classes they teach. */
    static JsonObject teacherView(Store s, JsonObject t) {
        java.util.Set<String> campuses = new java.util.LinkedHashSet<>(), grades = new java.util.LinkedHashSet<>(), subjects = new java.util.LinkedHashSet<>();
        for (JsonObject c : rows(s, "classes")) {
            if (!str(c, "teacherId").equals(str(t, "id"))) continue;
            campuses.add(str(c, "campusName"));
            grades.add(str(c, "gradeName"));
            subjects.add(str(c, "subjectName"));
        }
        return obj("id", num(t, "id"), "name", str(t, "name"), "englishName", str(t, "englishName"), "photo", str(t, "photo"),
                "introduce", str(t, "introduce"), "campuses", campuses, "grades", grades, "subjects", subjects);
    }

    static List<JsonObject> reviewsOf(Store s, String teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(s, "teacherReviews")) {
            if (str(r, "teacherId").equals(teacherId)) {
                out.add(0, obj("content", str(r, "content"), "score", num(r, "score"), "isAnonymity", bool(r, "isAnonymity"),
                        "modifyDate", r.get("modifyDate").getAsLong(), "member", obj("name", str(r, "studentName"))));
            }
        }
        return out;
    }

    /** A student may review a teacher of one of their classes, once. */
    static boolean canReview(Store s, String code, String teacherId) {
        if (code == null) return false;
        for (JsonObject r : rows(s, "teacherReviews")) if (str(r, "teacherId").equals(teacherId) && str(r, "studentCode").equals(code)) return false;
        for (JsonObject e : rows(s, "enrolments")) {
            if (str(e, "studentCode").equals(code) && str(s.find("classes", "id", str(e, "classId")), "teacherId").equals(teacherId)) return true;
        }
        return false;
    }

    private static void registerTeachers(Backend b, Store s) {
        route(b, "/teacher/list.jhtml", req -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject t : rows(s, "teachers")) {
                boolean match = false;
                for (JsonObject c : rows(s, "classes")) {
                    match |= str(c, "teacherId").equals(str(t, "id")) && in(req.get("gradationId"), str(c, "cateCode"))
                            && in(req.get("gradeId"), str(c, "gradeCode")) && in(req.get("periodId"), str(c, "periodId"))
                            && in(req.get("campusId"), str(c, "campusId")) && in(req.get("subjectId"), str(c, "subjectCode"));
                }
                if (match && str(t, "name").contains(req.get("teacherName", ""))) hits.add(teacherView(s, t));
            }
            int size = req.getInt("pageSize", 10);
            return obj("content", page(hits, req.getInt("pageNumber", 1), size), "totalPages", pages(hits.size(), size));
        });
        route(b, "/teacher/getInfo.jhtml", req -> {
            JsonObject t = s.find("teachers", "id", req.get("teacherId"));
            if (t == null) return obj("teacher", null, "reviewCount", 0, "reviews", new JsonArray());
            List<JsonObject> reviews = reviewsOf(s, str(t, "id"));
            double sum = 0;
            for (JsonObject r : reviews) sum += num(r, "score");
            JsonObject view = teacherView(s, t);
            JsonArray videos = new JsonArray();
            for (JsonElement v : t.getAsJsonArray("videos")) videos.add(obj("ifrUrl", v.getAsString()));
            view.add("teacherVideos", videos);
            view.addProperty("score", reviews.isEmpty() ? 0 : money(sum / reviews.size()));
            return obj("teacher", view, "reviewCount", reviews.size(), "reviews", page(reviews, 1, 10));
        });
        route(b, "/review/list_ajax.jhtml", req -> {
            List<JsonObject> reviews = reviewsOf(s, req.get("teacherId", ""));
            int size = req.getInt("pageSize", 20);
            return obj("totalPages", pages(reviews.size(), size), "content", page(reviews, req.getInt("pageNumber", 1), size));
        });
        route(b, "/review/isCanReview.jhtml", req -> obj("isCanReview", canReview(s, sessionStudent(s, req), req.get("teacherId", ""))));
        route(b, "/review/save.jhtml", req -> {
            String code = sessionStudent(s, req), teacherId = req.get("teacherId", "");
            if (!canReview(s, code, teacherId)) return obj("type", "error", "message", "您不能评价该老师");
            if (req.get("content", "").trim().isEmpty()) return obj("type", "error", "message", "请填写评价内容");
            s.list("teacherReviews").add(obj("id", s.newId(), "teacherId", Integer.parseInt(teacherId), "studentCode", code,
                    "studentName", str(s.find("students", "studentCode", code), "studentName"), "score", Math.max(1, Math.min(5, req.getInt("score", 5))),
                    "content", req.get("content"), "isAnonymity", "true".equals(req.get("isAnonymity")), "modifyDate", System.currentTimeMillis()));
            return success("评价成功");
        });
        route(b, "/review/index.jhtml", req -> {
            String code = sessionStudent(s, req);
            if (code == null) return error("请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject e : rows(s, "enrolments")) {
                if (str(e, "studentCode").equals(code)) list.add(obj("courseInfos", course(s, s.find("classes", "id", str(e, "classId"))).get("courseInfos")));
            }
            return obj("list", list);
        });
    }

    // ---- coupons (absolute URLs on the selected city's Server2; sn = the student's code) ----

    private static void registerCoupons(Backend b, Store s) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        route(b, "/couponCode/app/lists.jhtml", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject cc : rows(s, "couponCodes")) {
                if (!str(cc, "studentCode").equals(req.get("sn"))) continue;
                JsonObject c = s.find("coupons", "id", str(cc, "couponId"));
                out.add(obj("id", num(c, "id"), "cId", num(cc, "id"), "type", num(c, "type"), "name", str(c, "name"), "introduction", str(c, "introduction"),
                        "content", str(c, "content"), "price", dbl(c, "price"), "beginDate", str(c, "beginDate"), "endDate", str(c, "endDate"),
                        "isUsed", bool(cc, "isUsed"), "isExpired", couponExpired(c) ? 1 : 0));
            }
            return obj("content", out);
        });
        route(b, "/couponCode/app/list_waits.jhtml", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : rows(s, "coupons")) {
                if (couponExpired(c) || claimed(s, req.get("sn"), str(c, "id"))) continue;
                out.add(obj("id", num(c, "id"), "type", num(c, "type"), "name", str(c, "name"), "introduction", str(c, "introduction"),
                        "content", str(c, "content"), "price", dbl(c, "price"), "beginDate", day.parse(str(c, "beginDate")).getTime(),
                        "endDate", day.parse(str(c, "endDate")).getTime(), "isExpired", false));
            }
            return obj("content", out);
        });
        route(b, "/coupon/app/receive.jhtml", req -> {
            JsonObject c = s.find("coupons", "id", req.get("id"));
            String code = req.get("sn");
            if (c == null || s.find("students", "studentCode", code) == null || couponExpired(c)) return error("优惠券不可领取");
            if (claimed(s, code, str(c, "id"))) return error("您已领取过该优惠券");
            s.list("couponCodes").add(obj("id", s.newId(), "couponId", num(c, "id"), "studentCode", code, "isUsed", false));
            return success("领取成功");
        });
    }

    static boolean couponExpired(JsonObject coupon) {
        return str(coupon, "endDate").compareTo(today().toString()) < 0;
    }

    static boolean claimed(Store s, String code, String couponId) {
        for (JsonObject cc : rows(s, "couponCodes")) if (str(cc, "studentCode").equals(code) && str(cc, "couponId").equals(couponId)) return true;
        return false;
    }
}
