/*
 * Loads a user of a network through the callback-based user repository, sending the default time
 * zone id, then saves a mapped copy through the second repository and reports whether the loaded
 * user is the current one. getUser is the core callback path, observeUser adapts it into an RxJava
 * Single, and getActiveUser reads the current user straight from the repository.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.DateTimeProvider;

import io.reactivex.rxjava3.core.Single;

public class GetUserUseCase {

    private final UserRepository userRepository;
    private final com.vallelix.storage.repository.UserRepository userRepositoryRx;
    private final DateTimeProvider dateTimeProvider;

    @Inject
    public GetUserUseCase(UserRepository userRepository, com.vallelix.storage.repository.UserRepository userRepositoryRx, DateTimeProvider dateTimeProvider) {
        this.userRepository = userRepository;
        this.userRepositoryRx = userRepositoryRx;
        this.dateTimeProvider = dateTimeProvider;
    }

    public Single<UserResponse> observeUser(String networkEid, String userEid) {
        // Bridges the listener into a Single. Success emits the user and drops the active-user
        // flag. Failure uses tryOnError, so an error that arrives after the subscriber has
        // disposed is not routed to the global RxJava error handler.
        return Single.create(emitter -> getUser(networkEid, userEid, new Listener() {
            @Override
            public void onSuccess(UserResponse user, boolean isCurrentUser) {
                emitter.onSuccess(user);
            }

            @Override
            public void onFailure(Throwable e) {
                emitter.tryOnError(e);
            }
        }));
    }

    /**
     * Loads the user for the specified eid and network eid, stores it and reports it to the listener.
     *
     * @param networkEid the id of the network
     * @param userEid    the id of the user
     * @param listener listener with callbacks for each call outcome
     */
    public void getUser(String networkEid, String userEid, final Listener listener) {
        String currentZone = dateTimeProvider.getDefaultZoneId().getId();
        userRepository.getUser(networkEid, userEid, currentZone, user -> {
            // The user is saved before the current user is read and before the listener runs, so
            // listeners see the store already updated.
            userRepositoryRx.saveUser(ModelMappersKt.toModel(user));

            UserResponse activeUser = userRepository.getCurrentUser();
            listener.onSuccess(user, user.getEid().equals(activeUser.getEid()));
        }, listener::onFailure);
    }

    public UserResponse getActiveUser() {
        return userRepository.getCurrentUser();
    }

    public interface Listener {
        void onSuccess(UserResponse user, boolean activeUser);
        void onFailure(Throwable e);
    }
}
