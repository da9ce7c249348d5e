/*
 * Marks every alert of a network as read through the repository's markAllAlertsRead, without
 * reporting the outcome.
 */
package com.vallelix.feature.alerts.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.alert.AlertRepository;

public class MarkAlertsReadUseCase {

    private final AlertRepository repository;

    @Inject
    public MarkAlertsReadUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    /**
     * Success and failure callbacks do nothing, so callers get no signal either way.
     */
    public void markAlertsRead(String networkEid) {
        repository.markAllAlertsRead(
            networkEid,
            () -> {},
            (Throwable throwable) -> {}
        );
    }
}
