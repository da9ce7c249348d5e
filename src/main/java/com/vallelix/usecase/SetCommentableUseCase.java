/*
 * Changes whether a message accepts comments through the message repository, turning the
 * repository's success and failure callbacks into calls on a Listener.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.message.MessageRepository;

public class SetCommentableUseCase {
    private final MessageRepository repository;

    @Inject
    public SetCommentableUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    /**
     * The listener must not be null, because the listener::onSuccess method reference throws a
     * NullPointerException as soon as it is evaluated, before the repository is called.
     */
    public void setIsCommentable(String networkEid, String messageEid, final boolean isCommentable, final Listener listener) {
        repository.updateMessageCommentable(
                networkEid,
                messageEid,
                isCommentable,
                listener::onSuccess,
                failure -> listener.onFailure(failure));
    }

    public interface Listener {
        void onSuccess();
        void onFailure(Throwable failure);
    }

}
