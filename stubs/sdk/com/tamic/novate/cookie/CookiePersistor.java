/*
 * Stand-in for Novate (com.tamic.novate): where a NovateCookieManager keeps persistent cookies.
 */
package com.tamic.novate.cookie;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
