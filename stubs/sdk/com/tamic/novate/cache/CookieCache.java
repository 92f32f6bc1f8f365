/*
 * Stand-in for Novate (com.tamic.novate): the in-memory cookie store of a NovateCookieManager.
 */
package com.tamic.novate.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies; one with the same name, domain and path replaces the one held. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
