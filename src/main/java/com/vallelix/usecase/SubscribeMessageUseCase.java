/*
 * Passes a request to subscribe to or unsubscribe from one message, identified by its network and
 * message ids, to MessageRepository and reports the outcome to a Listener.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.message.MessageRepository;

public class SubscribeMessageUseCase {

    private final MessageRepository repository;

    @Inject
    public SubscribeMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void setIsSubscribed(String networkEid, String messageEid, boolean isSubscribed, final Listener listener) {
        // On failure, the lambda hands the throwable to onFailure unchanged.
        repository.updateMessageSubscription(networkEid, messageEid, isSubscribed, listener::onSuccess, throwable -> listener.onFailure(throwable));
    }

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }
}
