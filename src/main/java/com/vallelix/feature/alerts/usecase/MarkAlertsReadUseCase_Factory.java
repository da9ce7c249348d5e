/*
 * Supplies MarkAlertsReadUseCase instances through Dagger's Factory; each get builds a new use
 * case from whatever repository the provider returns at that moment, and nothing is cached here.
 */
package com.vallelix.feature.alerts.usecase;

import com.vallelix.storage.repository.alert.AlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAlertsReadUseCase_Factory implements Factory<MarkAlertsReadUseCase> {
  private final Provider<AlertRepository> repositoryProvider;

  public MarkAlertsReadUseCase_Factory(Provider<AlertRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkAlertsReadUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static MarkAlertsReadUseCase_Factory create(
      Provider<AlertRepository> repositoryProvider) {
    return new MarkAlertsReadUseCase_Factory(repositoryProvider);
  }

  /**
   * Static route to the same construction, usable without a factory instance; it only calls the
   * constructor.
   */
  public static MarkAlertsReadUseCase newInstance(AlertRepository repository) {
    return new MarkAlertsReadUseCase(repository);
  }
}
