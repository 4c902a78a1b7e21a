/*
 * Returns the value of one named header from a Retrofit response, or null when the response has no
 * such header.
 */
package com.galvotor.api.utils;

import retrofit2.Response;

public class ResponseUtils {
    public static String getHeader(Response response, String name) {
        return response.headers().get(name);
    }
}
