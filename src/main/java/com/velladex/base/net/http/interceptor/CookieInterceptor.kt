/*
 * Copies cookies from each response into the shared cookie jar. intercept lets the request run
 * first, then parses every Set-Cookie header with its own parser. It hands the accepted cookies to
 * the jar under the request URL. The parser keeps only name, value, domain and path, checks the
 * domain against the request host, and gives every cookie the same fixed expiry.
 */
package com.velladex.base.net.http.interceptor

import com.velladex.base.debug.DebugManager
import com.velladex.base.net.CookieJarManager
import java.io.IOException
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.Util
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

class CookieInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The response must exist before its Set-Cookie headers can be read, so saving happens
        // after proceed.
        val response = chain.proceed(builder.build())
        if (DebugManager.isOpenDebug()) {
            if (DebugManager.isOpenTestOfZL()) {
            }
        }
        val cookieJar = CookieJarManager.shared().cookieJar
        cookieJar.run {
            val responseHeaders = response.headers()
            val cookies = responseHeaders.values("Set-Cookie") ?: mutableListOf()
            val parsedCookies = mutableListOf<Cookie>()
            //保存Cookies
            cookies.forEach {
                val currentTimeMillis = System.currentTimeMillis()
                // A header the parser rejects gives null and is skipped; the others still get
                // saved.
                val cookie = parse(currentTimeMillis, request.url(), it)
                cookie?.run {
                    parsedCookies.add(cookie)
                }
            }
            // The jar is called only when at least one cookie was parsed.
            if (parsedCookies.isNotEmpty()) {
                saveFromResponse(request.url(), parsedCookies)
            }
        }
        return response
    }

    /**
     * Expires, Max-Age, Secure and HttpOnly are never read; only the domain and path attributes
     * change the result.
     */
    private fun parse(currentTimeMillis: Long, url: HttpUrl, setCookie: String): Cookie? {
        var name: String
        var value: String
        var domain: String? = null
        var path: String? = null

        var pos1: Int
        var pos2: Int
        val limit = setCookie.length
        val cookiePairEnd = Util.delimiterOffset(setCookie, 0, limit, ';')

        pos1 = Util.delimiterOffset(setCookie, 0, cookiePairEnd, '=')
        // A first pair with no '=' is not a cookie, so the whole header is dropped.
        if (pos1 == cookiePairEnd) return null

        name = Util.trimSubstring(setCookie, 0, pos1)
        if (name.isEmpty() || Util.indexOfControlOrNonAscii(name) != -1) return null

        value = Util.trimSubstring(setCookie, pos1 + 1, cookiePairEnd)
        if (Util.indexOfControlOrNonAscii(value) != -1) return null

        // Each pass reads one ';'-separated attribute, and its value is empty when it has no '='.
        // A later domain or path attribute overrides an earlier one.
        pos1 = cookiePairEnd + 1
        while (pos1 < limit) {
            pos2 = Util.delimiterOffset(setCookie, pos1, limit, ';')

            val attributePairEnd = Util.delimiterOffset(setCookie, pos1, pos2, '=')
            val attributeName = Util.trimSubstring(setCookie, pos1, attributePairEnd)
            var attributeValue = if (attributePairEnd < pos2)
                Util.trimSubstring(setCookie, attributePairEnd + 1, pos2)
            else
                ""

            if (attributeName.equals("domain", ignoreCase = true)) {
                try {
                    // A leading dot is stripped, so ".b.com" is treated the same as "b.com".
                    if (attributeValue.startsWith(".")) {
                        attributeValue = attributeValue.substring(1)
                    }
                    domain = Util.canonicalizeHost(attributeValue)
                } catch (iae: IllegalArgumentException) {
                    // Invalid domain: ignore.
                }

            } else if (attributeName.equals("path", ignoreCase = true)) {
                path = attributeValue
            }

            pos1 = pos2 + 1
        }

        // With no domain attribute, the cookie is bound to the request host. A domain that the
        // host does not end in is rejected.
        val urlHost = url.host()
        if (domain == null) {
            domain = urlHost
        } else if (!domainMatch(urlHost, domain)) {
            return null
        } else if (urlHost.length != domain.length && PublicSuffixDatabase.get().getEffectiveTldPlusOne(domain) == null) {
            return null
        }

        if (path == null || !path.startsWith("/")) {
            val encodedPath = url.encodedPath()
            val lastSlash = encodedPath.lastIndexOf('/')
            // Without a valid path, the request path up to its last slash is used: /a/b/c gives
            // /a/b, and /a gives /.
            path = if (lastSlash != 0) encodedPath.substring(0, lastSlash) else "/"
        }

        return Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(253402300799999L)
                .domain(domain)
                .path(path)
                .build()
    }

    /**
     * Example: host a.b.com with domain b.com ends with it, and the character at index 7 - 5 - 1 =
     * 1 is '.', so they match. IP addresses match only when equal.
     */
    private fun domainMatch(urlHost: String, domain: String): Boolean {
        if (urlHost == domain) return true
        return urlHost.endsWith(domain) &&
                urlHost[urlHost.length - domain.length - 1] == '.' &&
                !Util.verifyAsIpAddress(urlHost)
    }

}
