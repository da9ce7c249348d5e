/*
 * Retrofit interface for authentication calls: OAuth token requests, login-info lookup by
 * username, password-reset links and token invalidation. Each returns an unexecuted Call.
 */
package com.vallelix.api.webservice;

import com.vallelix.module.data.model.api.response.AccessTokenResponse;
import com.vallelix.module.data.model.api.response.LoginInfoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {
    /**
     * login and refreshToken post to the same token endpoint, so only the supplied form-field map
     * tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("oauth/v2/token")
    Call<AccessTokenResponse> login(@FieldMap Map<String, String> fields);

    @GET("login-info")
    Call<LoginInfoResponse> loginInfoForUsername(@Query("redirect_uri") String redirectUri,
                                                 @Query("username") String username,
                                                 @Query("whitelabel_app") String whitelabelApp);

    @FormUrlEncoded
    @POST("oauth/v2/token")
    Call<AccessTokenResponse> refreshToken(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("requestpasswordlink")
    Call<Void> requestPasswordLink(@Field("email") String email);

    /**
     * The refresh token travels in the query string here, not in a form body.
     */
    @POST("oauth/v2/invalidate-token")
    Call<AccessTokenResponse> invalidateToken(@Query("refresh_token") String refreshToken);
}
