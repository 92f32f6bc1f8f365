/*
 * Stand-in for Novate (com.tamic.novate): the OkHttp cookie jar. Cookies from responses go to the
 * cache (persistent ones also to the persistor), requests get the unexpired cookies that match
 * their URL; clear() forgets them all.
 */
package com.tamic.novate.cookie;

import com.tamic.novate.cache.CookieCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class NovateCookieManager implements CookieJar {
    private final CookieCache cache;
    private final CookiePersistor persistor;

    public NovateCookieManager(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
