/*
 * Locks or unlocks a message through MessageRepository and reports the outcome to a Listener.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.message.MessageRepository;

public class LockMessageUseCase {
    private final MessageRepository repository;

    @Inject
    public LockMessageUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void lockMessage(String networkEid, String messageEid, final boolean isLocked, final Listener listener) {
        // listener::onSuccess dereferences listener immediately, so a null listener throws
        // NullPointerException before the repository is called. The failure lambda touches
        // listener only when it is invoked.
        repository.updateMessageLocked(networkEid, messageEid, isLocked, listener::onSuccess, throwable -> listener.onFailure(throwable));
    }

    public interface Listener {
        void onSuccess();
        void onFailure(Throwable throwable);
    }
}
