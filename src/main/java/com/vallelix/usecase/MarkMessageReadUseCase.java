package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

public class MarkMessageReadUseCase {
    private final MessageRepository repository;

    public MarkMessageReadUseCase(MessageRepository repository) {
        this.repository = repository;
    }

    public void markRead(String networkEid, String messageEid) {
        repository.updateMessageMarkedRead(networkEid, messageEid);
    }
}
