/*
 * Marks one alert of a network as read through the repository, without waiting for or reporting
 * the outcome.
 */
package com.vallelix.feature.alerts.usecase;

import javax.inject.Inject;

import com.vallelix.storage.repository.alert.AlertRepository;

public class MarkAlertReadUseCase {

    private final AlertRepository repository;

    @Inject
    public MarkAlertReadUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    /**
     * Both callbacks are empty, so success and any failure are dropped without a trace.
     */
    public void markAlertRead(String networkEid, String alertEid) {
        repository.markAlertRead(
            networkEid,
            alertEid,
            () -> {},
            (Throwable throwable) -> {}
        );
    }
}
