/*
 * Parses and builds URL query strings and fragments, and shortens URLs for display. deparam
 * decodes every key=value pair into an ordered map. getFragmentParameter scans for the first
 * matching key and returns its value without percent-decoding. param and addQueryParam go the
 * other way, percent-encoding through Android's Uri.
 */
package com.vallelix.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

public class UrlUtils {

    public static String TAG = UrlUtils.class.getName();

    public static Map<String, String> deparam(String query) {
        final Map<String, String> queryMap = new LinkedHashMap<>();
        try {
            // Pairs without '=' are dropped. A repeated key keeps its first position in the map
            // but takes the last value.
            for (String param : query.split("&")) {
                int index = param.indexOf("=");
                if (index > -1) {
                    // Each '+' becomes a space before decoding. A malformed percent escape makes
                    // URLDecoder throw IllegalArgumentException, which this catch does not handle.
                    final String key = URLDecoder.decode(param.substring(0, index).replace('+', ' '), "UTF-8");
                    final String value = URLDecoder.decode(param.substring(index + 1).replace('+', ' '), "UTF-8");
                    queryMap.put(key, value);
                }
            }
        } catch (UnsupportedEncodingException e) {
            Log.w(TAG, e);
        }
        return queryMap;
    }

    public static String friendlyUrl(String url) {
        // Blank input yields an empty string, so the checks below run on "" and return it.
        String result = (StringsKt.isBlank(url)) ? "" : url;

        if (result.startsWith("http://")) {
            result = result.substring(7);
        } else if (result.startsWith("https://")) {
            result = result.substring(8);
        }

        // The trailing slash is removed only when there is no query or fragment, so a slash that
        // belongs to those parts is left alone.
        if (result.endsWith("/") && !result.contains("?") && !result.contains("#")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    public static String getFragmentParameter(String fragment, String key) {
        // key must be non-null, but a null fragment simply returns null.
        Objects.requireNonNull(key, "key");

        if (fragment == null) {
            return null;
        }

        int length = fragment.length();
        int start = 0;

        do {
            // Find the next occurrence of the entry separator.
            int next = fragment.indexOf('&', start);

            // If no entry separator is present, go to the end of the string.
            int end = (next != -1) ? next : length;

            // Find the next occurrence of the key-value separator; an entry
            // without one consists of the key only.
            int separator = fragment.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            // If the keys match, return the value; otherwise, select the
            // next entry.
            if (separator - start == key.length() && fragment.regionMatches(start, key, 0, key.length())) {
                // A key without '=' gives an empty string, which is distinct from null for an
                // absent key. In "a&b=2", key a gives "" and key c gives null.
                if (separator == end) {
                    return "";
                }

                // The value is the raw text between '=' and the next '&' or the end; it is not
                // percent-decoded.
                return new String(fragment.substring(separator + 1, end).getBytes(), StandardCharsets.UTF_8);
            }

            // If nothing was found and no further entries are available,
            // return null.
            if (next == -1) {
                return null;
            }

            // Continue scanning the fragment.
            start = next + 1;
        } while (true);
    }

    public static String param(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // '&' goes before every pair except the first, and pairs follow the map's iteration
            // order.
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(Uri.encode(entry.getKey()));
            builder.append("=");
            builder.append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }

    public static String addQueryParam(String url, String key, String value) {
        // A null or empty value returns url unchanged rather than adding an empty parameter.
        // Otherwise the Uri builder percent-encodes the key and value.
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(key, value)
            .build()
            .toString();
    }
}
