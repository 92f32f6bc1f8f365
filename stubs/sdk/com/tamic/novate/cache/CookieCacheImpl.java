/*
 * Stand-in for Novate (com.tamic.novate): cookies held in memory, one per name, domain and path.
 */
package com.tamic.novate.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class CookieCacheImpl implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }

    /** Iterates over a copy; remove() takes the cookie out of the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        final Iterator<Map.Entry<String, Cookie>> copy = new LinkedHashMap<>(cookies).entrySet().iterator();
        return new Iterator<Cookie>() {
            private String current;

            @Override
            public boolean hasNext() {
                return copy.hasNext();
            }

            @Override
            public Cookie next() {
                Map.Entry<String, Cookie> entry = copy.next();
                current = entry.getKey();
                return entry.getValue();
            }

            @Override
            public void remove() {
                synchronized (CookieCacheImpl.this) {
                    cookies.remove(current);
                }
            }
        };
    }
}
