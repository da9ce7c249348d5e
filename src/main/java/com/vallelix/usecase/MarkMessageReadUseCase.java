/*
 * Marks one message as read by passing its network id and message id straight to the message
 * repository, with no checks or logic of its own.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.message.MessageRepository;

public class MarkMessageReadUseCase {
    private final MessageRepository repository;

    @Inject
    public MarkMessageReadUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void markRead(String networkEid, String messageEid) {
        repository.updateMessageMarkedRead(networkEid, messageEid);
    }
}
