/*
 * Builds one Retrofit client for the backend, rebuilds it when the base URL changes, and runs
 * calls synchronously through execute, which turns failures into GalvotorError. JSON field names
 * are snake_case on the wire and camelCase in the Java types. Calls that need a signed-in user
 * take the token as the X-Galvotor-Auth-Token header.
 */
package com.galvotor.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvotor.BuildConfig;
import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.api.dto.RecommendationsDTO;
import com.galvotor.api.dto.SessionDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.db.models.Recommendation;
import com.galvotor.db.models.User;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The conference backend's client; the base URL comes from the galvotor.api.url system property
 * when it is set.
 */
public class Galvotor {
    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a Java field such as menuItems to the JSON key menu_items.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    public static final String AUTH_HEADER = "X-Galvotor-Auth-Token";

    private static Api sApi;
    private static String sApiUrl;

    public static String getBaseUrl() {
        // Retrofit needs the trailing slash so the relative paths below resolve under it.
        return System.getProperty("galvotor.api.url", "https://" + BuildConfig.DOMAIN + "/");
    }

    public static synchronized Api api() {
        String url = getBaseUrl();
        // Rebuilt whenever the property now differs from the URL used last, so a change takes
        // effect on the next call; synchronized keeps two threads from building at once.
        if (sApi == null || !url.equals(sApiUrl)) {
            sApiUrl = url;
            sApi = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build().create(Api.class);
        }
        return sApi;
    }

    /**
     * Runs the call on this thread and returns its body; a failed response or a network failure
     * is thrown as a GalvotorError.
     */
    public static <T> T execute(Call<T> call) {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // A null response marks a network failure, as opposed to an error status.
            throw new GalvotorError(null);
        }
        if (!response.isSuccessful()) {
            throw new GalvotorError(response);
        }
        // Retrofit gives a null body for 204 and 205 responses.
        return response.body();
    }

    /**
     * Paths are relative to the base URL; only the methods with a header parameter send a token.
     */
    public interface Api {
        @GET("api/conferences")
        Call<List<ConferenceDTO>> getConferences();

        @GET("api/conferences/{id}")
        Call<ConferenceDTO> getConference(@Path("id") long id);

        @POST("api/sessions")
        Call<SessionDTO> login(@Body Map<String, String> credentials);

        @POST("api/password_resets")
        Call<Map<String, Object>> requestResetCode(@Body Map<String, String> body);

        @PUT("api/users/me/password")
        Call<Map<String, Object>> updatePassword(@Header(AUTH_HEADER) String token, @Body Map<String, String> body);

        @POST("api/users")
        Call<SessionDTO> signUp(@Body UserForm form);

        @GET("api/recommendations")
        Call<RecommendationsDTO> getRecommendations(@Header(AUTH_HEADER) String token);

        @POST("api/actions")
        Call<User> postAction(@Header(AUTH_HEADER) String token, @Body Map<String, Object> action);

        @PUT("api/recommendations/{id}")
        Call<Recommendation> updateRecommendation(@Header(AUTH_HEADER) String token, @Path("id") long id, @Body Map<String, Object> body);

        @POST("api/posts")
        Call<Map<String, Object>> postStatus(@Header(AUTH_HEADER) String token, @Body Map<String, Object> post);
    }
}
