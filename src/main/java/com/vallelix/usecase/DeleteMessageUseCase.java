/*
 * Deletes one message through the injected MessageRepository and passes the repository's success
 * or failure callbacks on to a Listener supplied by the caller.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.message.MessageRepository;

public class DeleteMessageUseCase {

    public interface Listener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private final MessageRepository repository;

    @Inject
    public DeleteMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void deleteMessage(String networkEid, String messageEid, final Listener listener) {
        // The bound method references read listener at this point, so a null listener throws
        // NullPointerException before the repository is called.
        repository.deleteMessage(networkEid, messageEid, listener::onSuccess, listener::onFailure);
    }
}
