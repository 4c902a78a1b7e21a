/*
 * Wraps a Retrofit Response, or null for a network failure, as a runtime exception and classifies
 * it by HTTP status: 4xx client, 5xx server, 401 unauthorized, and token-expired when a 401 also
 * carries a non-empty X-Galvotor-Auth-Token-Expired header. getClientError parses the error body
 * as JSON into a ClientError with the shared Gson. getErrorBody builds a readable message from the
 * body or status once and caches it.
 */
package com.galvotor.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galvotor.api.dto.ClientError;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.api.utils.StringUtils;

import java.io.IOException;

import retrofit2.Response;

public class GalvotorError extends RuntimeException {

    private Response mResponse;
    private String errorBody;
    private Gson mGson = Galvotor.GSON;

    public GalvotorError(Response response) {
        mResponse = response;
        errorBody = null;
    }

    public int getStatus() {
        // -1 stands for no response, so it fails both prefix checks below and counts as neither a
        // client nor a server error.
        return (mResponse != null) ? mResponse.code() : -1;
    }

    public boolean isNetworkError() {
        return mResponse == null;
    }

    public boolean isClientError() {
        // Tests the first digit of the status: 404 becomes "404" and passes, while -1 becomes "-1"
        // and fails.
        return String.valueOf(getStatus()).startsWith("4");
    }

    public boolean isServerError() {
        return String.valueOf(getStatus()).startsWith("5");
    }

    public boolean isTokenExpiredError() {
        return mResponse != null
                && getStatus() == 401
                && !StringUtils.isEmpty(ResponseUtils.getHeader(mResponse, "X-Galvotor-Auth-Token-Expired"));
    }

    public boolean isUnauthorizedError() {
        // Every 401 already passes the first test; the token-expired check only adds responses
        // that are 401 anyway.
        return getStatus() == 401 || isTokenExpiredError();
    }

    public ClientError getClientError() {
        ClientError clientError;

        if (mResponse != null) {
            String errorStr = "";
            try {
                // An OkHttp body can be read only once, so a second call does not get the body
                // again; getErrorBody caches its result to avoid re-reading.
                errorStr = mResponse.errorBody().string();
            } catch (IOException e) {}

            // If reading fails, an empty string is parsed, and Gson then returns null, so callers
            // must allow a null result; a body that is not JSON gives an empty error.
            try {
                clientError = mGson.fromJson(errorStr, ClientError.class);
            } catch (JsonParseException e) {
                clientError = new ClientError();
            }
        } else {
            clientError = new ClientError();
        }

        return clientError;
    }

    public String getErrorBody() {
        // The message is built on the first call and reused after, so the body is read at most
        // once along this path.
        if (errorBody == null) {
            String errorStr = null;
            if (mResponse != null) {
                if (isServerError()) {
                    // A 503 starts as "Server Error: 503" and is replaced by the raw body when
                    // that is not empty.
                    errorStr = "Server Error: " + getStatus();
                    try {
                        String err = mResponse.errorBody().string();
                        if (!StringUtils.isEmpty(err)) {
                            errorStr = err;
                        }
                    } catch (Exception e) {}
                } else if (isClientError()) {
                    // A 404 starts as "Client Error: 404" and is replaced by the parsed error
                    // field when present; a null ClientError keeps the default.
                    errorStr = "Client Error: " + getStatus();
                    try {
                        ClientError err = getClientError();
                        if (err != null && !StringUtils.isEmpty(err.error)) {
                            errorStr = err.error;
                        }
                    } catch (Exception e) {}
                }
            }

            // Reached with no response or with a status outside 4xx and 5xx, such as 302, which
            // all get this message.
            if (StringUtils.isEmpty(errorStr)) {
                errorStr = "Network Error";
            }

            errorBody = errorStr;
        }

        return errorBody;
    }
}
