/*
 * Logs in through AuthRepository and registers for push before reporting success to a Listener.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.storage.repository.auth.AuthRepository;

public class LoginUseCase {
    private final AuthRepository repository;
    private final PushRegistrar pushRegistrar;

    @Inject
    public LoginUseCase(AuthRepository repository, PushRegistrar pushRegistrar) {
        this.repository = repository;
        this.pushRegistrar = pushRegistrar;
    }

    public void login(final String email, final String password, final Listener listener) {
        // onLoggedIn runs before listener.onSuccess, so if it throws, the listener never hears of
        // the success. listener::onFailure dereferences listener at once, so a null listener
        // throws before login is attempted.
        repository.login(email, password, () -> {
            pushRegistrar.onLoggedIn();
            listener.onSuccess();
        }, listener::onFailure);
    }

    public interface Listener {
        void onSuccess();
        void onFailure(Throwable throwable);
    }
}
