/*
 * Runs authentication calls through AuthService and keeps their results in SharedStorageUtils.
 * login sends a password-grant form and, on a non-null reply, stores the access token, the refresh
 * token and the username before it signals success. loginInfoForUsername passes the white-label
 * app id from Environment. invalidateToken reads the stored refresh token and skips the network
 * when there is none.
 */
package com.vallelix.storage.repository.auth;

import com.vallelix.Environment;
import com.vallelix.api.webservice.AuthService;
import com.vallelix.module.data.model.api.response.AccessTokenResponse;
import com.vallelix.module.data.model.api.response.LoginInfoResponse;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.util.SharedStorageUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthRepositoryImpl implements AuthRepository {

    private final AuthService authService;
    private final SharedStorageUtils sharedStorageUtils;
    private final Environment environment;

    public AuthRepositoryImpl(final AuthService authService, final SharedStorageUtils sharedStorageUtils, final Environment environment) {
        this.authService = authService;
        this.sharedStorageUtils = sharedStorageUtils;
        this.environment = environment;
    }

    @Override
    public void login(final String username, String password, final Listener listener, final ErrorListener errorListener) {

        // Form fields for an OAuth 2.0 password grant.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("grant_type", "password");
        loginParams.put("username", username);
        loginParams.put("password", password);
        loginParams.put("client_id", "YOUR_CLIENT_ID");
        loginParams.put("client_secret", "YOUR_CLIENT_SECRET");
        // Asks for the refresh_long scope on the issued tokens.
        loginParams.put("scope", "refresh_long");

        Call<AccessTokenResponse> loginCall = authService.login(loginParams);
        loginCall.enqueue(new Callback<AccessTokenResponse>() {
            @Override
            public void onResponse(Call<AccessTokenResponse> call, Response<AccessTokenResponse> response) {
                AccessTokenResponse accessTokenResponse = response.body();
                // A null body (as with an error status) becomes an AuthenticationError of type
                // UNKNOWN, so callers get one error type for a failed token response.
                if (accessTokenResponse != null) {
                    // Credentials are stored before onSuccess, so the success listener can already
                    // read the new tokens.
                    storeCredentials(accessTokenResponse, username);
                    listener.onSuccess();
                } else {
                    final AuthenticationError error = new AuthenticationError(AuthenticationError.Type.UNKNOWN, "Failed to get Access Token");
                    errorListener.onError(error);
                }
            }

            @Override
            public void onFailure(Call<AccessTokenResponse> call, Throwable t) {
                errorListener.onError(t);
            }
        });
    }

    @Override
    public void loginInfoForUsername(String email, final LoginInfoListener infoListener, final ErrorListener errorListener) {
        // An empty white-label id is sent as null; a non-empty one is sent unchanged.
        final String whiteLabelAppId = environment.getWhiteLabelAppId().isEmpty() ? null : environment.getWhiteLabelAppId();

        Call<LoginInfoResponse> loginInfoResponseCall = authService.loginInfoForUsername("vallelix://login/", email, whiteLabelAppId);
        loginInfoResponseCall.enqueue(new Callback<LoginInfoResponse>() {
            @Override
            public void onResponse(Call<LoginInfoResponse> call, Response<LoginInfoResponse> response) {
                // The body is passed on unchecked and can be null when the server replies with an
                // error status.
                infoListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LoginInfoResponse> call, Throwable t) {
                errorListener.onError(t);
            }
        });
    }

    @Override
    public void invalidateToken(final Listener listener, final ErrorListener errorListener) {
        // Without a valid refresh token there is nothing to revoke, so success is reported right
        // away and no request is made.
        String refreshToken = sharedStorageUtils.getValidRefreshToken();

        if (refreshToken == null) {
            listener.onSuccess();
            return;
        }

        Call<AccessTokenResponse> logoutCall = authService.invalidateToken(refreshToken);
        logoutCall.enqueue(new Callback<AccessTokenResponse>() {

            @Override
            public void onResponse(Call<AccessTokenResponse> call, Response<AccessTokenResponse> response) {
                // Any HTTP reply counts as a completed logout; the status code is not checked.
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<AccessTokenResponse> call, Throwable t) {
                // An AuthenticationError of type UNKNOWN still counts as success, so logout goes
                // on; any other Throwable, including other AuthenticationError types, goes to the
                // error listener.
                if (t instanceof AuthenticationError && ((AuthenticationError) t).getError() == AuthenticationError.Type.UNKNOWN) {
                    listener.onSuccess();
                } else {
                    errorListener.onError(t);
                }
            }
        });
    }

    /**
     * Stores each value only when it is present: a reply with an access token but no refresh token
     * stores the token with its expiresIn value and makes no call to storeRefreshToken.
     */
    private void storeCredentials(AccessTokenResponse accessTokenResponse, String username) {
        String accessToken = accessTokenResponse.getAccessToken();
        if (accessToken != null) {
            sharedStorageUtils.storeAccessToken(accessToken, accessTokenResponse.getExpiresIn());
        }
        String refreshToken = accessTokenResponse.getRefreshToken();
        if (refreshToken != null) {
            sharedStorageUtils.storeRefreshToken(refreshToken);
        }
        if (username != null) {
            sharedStorageUtils.storeLastUsername(username);
        }
    }
}
