package com.lorvonor.utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a link into its address and its query parameters.
 */
public class UrlParse {

    /** The parameter's value, or null when the link has none or is not hierarchical. */
    public static String getUriParam(Uri uri, String key) {
        return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
    }

    /** The link without its query: scheme, host and path. */
    public static String getUrlHostAndPath(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** The query parameters in their order; a value is decoded, a key without "=" maps to "". */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int query = url.indexOf('?');
        if (query < 0) {
            return params;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(key, eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
        }
        return params;
    }
}
