/*
 * Declares asynchronous authentication operations (password login, login info lookup, token
 * invalidation) and the listener types that report their results or errors.
 */
package com.vallelix.storage.repository.auth;

import com.vallelix.module.data.model.api.response.LoginInfoResponse;

public interface AuthRepository {

    interface Listener {
        void onSuccess();
    }

    interface LoginInfoListener {
        void onSuccess(LoginInfoResponse response);
    }

    interface ErrorListener {
        void onError(Throwable t);
    }

    void login(String email, String password, Listener listener, ErrorListener errorListener);

    void loginInfoForUsername(String email, LoginInfoListener infoListener, ErrorListener errorListener);

    /**
     * Takes no token argument; the implementation reads the stored refresh token itself.
     */
    void invalidateToken(Listener listener, ErrorListener errorListener);
}
