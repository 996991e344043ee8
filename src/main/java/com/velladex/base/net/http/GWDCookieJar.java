package com.velladex.base.net.http;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

/**
 * Cookie jar of the app: PersistentCookieJar over the given cache and persistor (session cookies
 * in memory, persistent ones also kept by the persistor across starts).
 */
public class GWDCookieJar extends PersistentCookieJar {

    public GWDCookieJar(CookieCache cache, CookiePersistor persistor) {
        super(cache, persistor);
    }
}
