/*
 * Unit tests for GalvotorError, built either from a Retrofit error response with a chosen status
 * and body or from null for no response. They pin how statuses are classed: 4xx is a client error,
 * 5xx is a server error, 401 is also unauthorized, and null is a network error. They also pin what
 * getErrorBody shows: the JSON "error" field for client errors, the raw body for server errors,
 * and a fallback naming the status when the body is empty.
 */
package com.galvotor.api;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GalvotorErrorTest {
    private GalvotorError error(int status, String body) {
        return new GalvotorError(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void clientErrorsShowTheServersMessageOrTheirStatus() {
        GalvotorError error = error(422, "{\"error\":\"Email has already been taken\"}");
        assertTrue(error.isClientError());
        assertFalse(error.isServerError());
        assertEquals("Email has already been taken", error.getErrorBody());
        assertEquals("Client Error: 404", error(404, "").getErrorBody());
        assertTrue(error(401, "").isUnauthorizedError());
        // A body that is not JSON still yields a client error object, but its error field is null.
        assertNull(error(400, "Bad request").getClientError().error);
    }

    @Test
    public void serverErrorsShowTheirBodyOrTheirStatus() {
        GalvotorError error = error(500, "Database unavailable");
        assertTrue(error.isServerError());
        assertEquals("Database unavailable", error.getErrorBody());
        assertEquals("Server Error: 503", error(503, "").getErrorBody());
    }

    @Test
    public void noResponseIsANetworkError() {
        GalvotorError error = new GalvotorError(null);
        assertTrue(error.isNetworkError());
        assertEquals(-1, error.getStatus());
        assertEquals("Network Error", error.getErrorBody());
    }
}
