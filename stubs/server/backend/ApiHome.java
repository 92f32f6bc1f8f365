/* Stand-in backend: the home and service tabs' content: activity types, paged activities, carousel, notice rotation, questions. */
package backend;

import static backend.ApiCore.num;
import static backend.ApiCore.ok;
import static backend.ApiCore.rows;
import static backend.ApiCore.str;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class ApiHome {
    private static final int PAGE_SIZE = 5;

    private ApiHome() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/Daemon/appManager/getActivityTypeInfoList", req -> ok(s.list("activityTypes")));
        Backend.Handler activities = req -> {
            List<JsonObject> list = rows(s, "activities", a -> str(a, "typeId").equals(req.get("typeId", "")));
            list.sort(Comparator.comparingLong((JsonObject a) -> num(a, "pubDate")).reversed());
            JsonObject wrap = new JsonObject();
            wrap.add("informationList", ApiCore.array(ApiCore.page(list, req.getInt("pageNo", 1), PAGE_SIZE)));
            return ok(wrap);
        };
        b.route("/Daemon/appManager/getActivityInfoList", activities);
        b.route("/Daemon/appManager/activityList", activities);
        b.route("/Daemon/appManager/getActivityCarouselList", req -> ok(rows(s, "activities", a -> a.get("banner").getAsBoolean())));
        b.route("/Daemon/appManager/getNotificationRotationList", req -> {
            List<JsonObject> list = rows(s, "notificationRotation", n -> true);
            // Two beans read this list: NotificationRotationListBean (content) and NoticeBean (context).
            list.replaceAll(n -> {
                JsonObject o = n.deepCopy();
                o.addProperty("context", str(n, "content"));
                return o;
            });
            return ok(list);
        });
        b.route("/article/questionList.jhtml", req -> {
            JsonObject page = new JsonObject();
            page.add("content", s.list("questions"));
            JsonObject reply = new JsonObject();
            reply.add("page", page);
            return reply;
        });
    }
}
