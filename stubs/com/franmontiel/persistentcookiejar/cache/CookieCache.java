// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar): the in-memory cookie store.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a held one with the same name, domain, path, secure and host-only flag. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
