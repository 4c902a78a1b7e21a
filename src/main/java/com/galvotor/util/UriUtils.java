/*
 * Returns a new URI with every map entry added as a query parameter. Each value is turned into
 * text with String.valueOf, so a null value becomes the text "null".
 */
package com.galvotor.util;

import android.net.Uri;

import java.util.Map;

public class UriUtils {
    public static Uri appendParameters(Uri uri, Map<String, Object> params) {
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build();
    }
}
