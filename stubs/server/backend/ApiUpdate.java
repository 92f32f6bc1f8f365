/*
 * Stand-in backend: the app's newest release (appManager/getAppVersion) and its package download, which resumes from
 * the Range the app sends. Seed: update.json (appRelease {appVersion, updateDesc, apkSize}); no build of the app exists
 * here, so the package is bytes made from the version, and its hash is their MD5.
 */
package backend;

import static backend.ApiCore.num;
import static backend.ApiCore.obj;
import static backend.ApiCore.ok;
import static backend.ApiCore.str;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ApiUpdate {
    static final String DOWNLOAD = "/download/genearch.apk";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private ApiUpdate() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/Daemon/appManager/getAppVersion", req -> {
            JsonObject release = s.obj("appRelease");
            byte[] apk = apk(release);
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
            return ok(obj("appVersion", str(release, "appVersion"), "appDownUrl", ApiCore.HOST + DOWNLOAD, "apkSize", apk.length,
                    "apkHash", md5, "updateDesc", str(release, "updateDesc")));
        });
        b.route(DOWNLOAD, req -> {
            byte[] apk = apk(s.obj("appRelease"));
            Matcher m = RANGE.matcher(String.valueOf(req.header("Range")));
            if (!m.matches()) return apk;
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(m.group(2)), apk.length - 1);
            req.setStatus(206);
            req.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            return Arrays.copyOfRange(apk, Math.min(from, apk.length), to + 1);
        });
    }

    /** The release's package: apkSize bytes drawn from the version. */
    static byte[] apk(JsonObject release) {
        byte[] apk = new byte[(int) num(release, "apkSize")];
        new Random(str(release, "appVersion").hashCode()).nextBytes(apk);
        return apk;
    }
}
