/*
 * Supplies MarkAlertReadUseCase instances through Dagger's Factory; each get builds a new use case
 * from whatever repository the provider returns at that moment, and nothing is cached here.
 */
package com.vallelix.feature.alerts.usecase;

import com.vallelix.storage.repository.alert.AlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAlertReadUseCase_Factory implements Factory<MarkAlertReadUseCase> {
  private final Provider<AlertRepository> repositoryProvider;

  public MarkAlertReadUseCase_Factory(Provider<AlertRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkAlertReadUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static MarkAlertReadUseCase_Factory create(
      Provider<AlertRepository> repositoryProvider) {
    return new MarkAlertReadUseCase_Factory(repositoryProvider);
  }

  /**
   * Static route to the same construction, usable without a factory instance; it only calls the
   * constructor.
   */
  public static MarkAlertReadUseCase newInstance(AlertRepository repository) {
    return new MarkAlertReadUseCase(repository);
  }
}
