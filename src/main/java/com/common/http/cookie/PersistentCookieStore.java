package com.common.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar, kept in SharedPreferences so that the server session (its session cookie
 * included) outlives the process. Every instance reads and writes the same preferences, so
 * removeAll() on any instance also empties the jar of the running HTTP client.
 */
public class PersistentCookieStore implements CookieJar {

    /**
     * Renaming this file drops every stored cookie, the session included.
     */
    private static final String PREFS_NAME = "CookiePrefsFile";

    private final SharedPreferences mPrefs;

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            // A cookie sent already expired is the server's way of deleting it.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key(cookie));
            } else {
                editor.putString(key(cookie), cookie.toString());
            }
        }
        // Written in the background; the in-memory preferences see the change at once.
        editor.apply();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        // Every request reads and parses all stored cookies; expired ones are filtered, not
        // removed from storage.
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /**
     * All stored cookies that have not expired.
     */
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            Cookie cookie = decode(entry.getKey(), String.valueOf(entry.getValue()));
            // OkHttp gives a session cookie an expiry far in the future, so it survives a restart.
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void removeAll() {
        // The session cookie goes too, so the next request carries no session.
        mPrefs.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        // The scheme follows the secure flag, not the URL the cookie came from.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * The key holds the URL the cookie came for; read back against it, the stored Set-Cookie text
     * gives the same cookie (host-only or for the domain, with its expiry).
     */
    private static Cookie decode(String key, String value) {
        int bar = key.lastIndexOf('|');
        // A key without '|' or with an unparsable URL gives null, and the entry is skipped.
        HttpUrl url = bar < 0 ? null : HttpUrl.parse(key.substring(0, bar));
        return url == null ? null : Cookie.parse(url, value);
    }
}
