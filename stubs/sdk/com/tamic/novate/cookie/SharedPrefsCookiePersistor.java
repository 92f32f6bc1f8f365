/*
 * Stand-in for Novate (com.tamic.novate): persistent cookies kept in SharedPreferences, one entry per
 * cookie (name, domain, path) holding its origin URL and Set-Cookie form.
 */
package com.tamic.novate.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("NovateCookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String stored = String.valueOf(entry.getValue());
            int split = stored.indexOf('\n');
            if (split < 0) {
                continue;
            }
            HttpUrl url = HttpUrl.parse(stored.substring(0, split));
            Cookie cookie = url == null ? null : Cookie.parse(url, stored.substring(split + 1));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
            editor.putString(key(cookie), url + "\n" + cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
