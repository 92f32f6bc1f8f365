/* Stand-in backend: the start-up endpoints (advert, cities, share list, app structure, course information, texts, page script). */
package backend;

import static backend.ApiCore.fail;
import static backend.ApiCore.ok;
import static backend.ApiCore.rows;
import static backend.ApiCore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ApiStart {
    /** Injected into web pages as SP "imageJS" + "getImages()": a tap on a picture opens it large in the app. */
    private static final String IMAGE_JS = "function getImages(){var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.AndroidParty.bigImage(this.src);};}}\n";

    private ApiStart() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/Daemon/appManager/getStart", req -> {
            JsonArray adverts = s.list("adverts");
            return ok(adverts.isEmpty() ? null : adverts.get(0));
        });
        b.route("/Daemon/appUser/cityList", req -> ok(s.list("cities")));
        b.route("/Daemon/appManager/getShareList", req -> ok(s.list("shareList")));
        b.route("/Daemon/appStructure/structure", req -> ok(s.obj("appStructure")));
        b.route("/Daemon/appUser/getDescriptionInfo", req -> ok(s.obj("descriptionInfo")));
        b.route("/Daemon/appManager/getOtherInfo", req -> byType(s.obj("otherInfo"), req));
        b.route("/Daemon/appConfigure/getShareInfo", ApiCore.authed(s, (req, user) -> byType(s.obj("shareInfo"), req)));
        b.route("/Daemon/js/appWebView.js", req -> IMAGE_JS);
        b.route("/Daemon/appStudent/courseInformation", req -> {
            String cityId = req.get("cityId", "");
            if (s.find("cities", "CityId", cityId) == null) return fail("没有该城市的课程信息");
            JsonObject info = new JsonObject();
            for (Map.Entry<String, JsonElement> part : s.obj("courseInfo").entrySet()) {
                JsonElement value = part.getValue();
                info.add(part.getKey(), value.isJsonObject() ? value.getAsJsonObject().get(cityId) : value);
            }
            JsonArray teachers = new JsonArray();
            for (JsonObject t : rows(s, "teachers", t -> str(t, "cityId").equals(cityId))) {
                teachers.add(ApiCore.obj("teacherId", ApiCore.num(t, "id"), "teacherName", str(t, "name")));
            }
            info.add("teacherList", teachers);
            info.add("gradeList", s.list("grades"));
            info.add("schoolList", ApiCore.array(rows(s, "campuses", c -> str(c, "cityId").equals(cityId))));
            return ok(info);
        });
    }

    private static JsonObject byType(JsonObject byType, Req req) {
        JsonElement row = byType.get(req.get("type", ""));
        return row == null ? fail("没有该类信息") : ok(row);
    }
}
