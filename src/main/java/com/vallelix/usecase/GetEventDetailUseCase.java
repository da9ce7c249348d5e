/*
 * Looks up a single message's details through MessageRepository with the EVENT embed flag and
 * relays the outcome to a caller-supplied Listener. The repository's success callback gets both a
 * response and an origin. Only the response is forwarded to onSuccess, and failures go to
 * onFailure as they are.
 */
package com.vallelix.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.storage.repository.CacheOptions;
import com.vallelix.storage.repository.message.MessageRepository;

public class GetEventDetailUseCase {
    private final MessageRepository repository;

    public GetEventDetailUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    /**
     * The caller's CacheOptions and avatar count go unchanged to the repository, so caching
     * behaviour is decided there.
     */
    public void getEventDetail(String networkId,
                               String eventEid,
                               int numberOfAvatars,
                               CacheOptions cacheOptions,
                               Listener listener) {
        // The success lambda drops the origin argument, so a listener cannot tell where the
        // response came from.
        repository.getMessageDetails(
                networkId,
                eventEid,
                numberOfAvatars,
                MessageRepository.MessageEmbedFlag.EVENT,
                cacheOptions,
                (messageResponse, origin) -> listener.onSuccess(messageResponse),
                listener::onFailure
        );
    }

    /**
     * Receives one of two outcomes: a non-null response on success, or a possibly null Throwable
     * on failure.
     */
    public interface Listener {
        void onSuccess(@NonNull MessageResponse message);

        void onFailure(@Nullable Throwable throwable);
    }
}
