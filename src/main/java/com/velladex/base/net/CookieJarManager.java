/*
 * Lazily created singleton that owns the app's cookie jar, built from an in-memory SetCookieCache
 * and a SharedPreferences persistor, plus a separate plain cookie map.
 */
package com.velladex.base.net;

import com.velladex.base.net.http.GWDCookieJar;
import com.velladex.base.util.AppManager;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class CookieJarManager {

	private static volatile CookieJarManager manager;

	/**
	 * Double-checked locking; the volatile field makes a fully built instance visible to other
	 * threads.
	 */
	public static CookieJarManager shared(){
		if (manager == null)
			synchronized (CookieJarManager.class){
				if (manager == null)
					manager = new CookieJarManager();
			}
		return manager;
	}

	/**
	 * Returned directly, so callers read and change this map itself; clear does not touch it.
	 */
	Map<String,List<Cookie>> cookies = new HashMap<>();

	public Map<String, List<Cookie>> getCookies() {
		return cookies;
	}

	/**
	 * Built when the singleton is created, so AppManager must already supply a context by the
	 * first call to shared.
	 */
	private GWDCookieJar cookieJar = new GWDCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppManager.shared().sharedContext()));

	public GWDCookieJar getCookieJar() {
		return cookieJar;
	}

	/**
	 * Calls both clear and clearSession on the jar.
	 */
	public void clear(){
		if (cookieJar != null){
			cookieJar.clear();
			cookieJar.clearSession();
		}
	}
}
