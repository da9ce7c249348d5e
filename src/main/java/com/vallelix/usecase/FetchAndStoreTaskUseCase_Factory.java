/*
 * Supplies FetchAndStoreTaskUseCase objects to Dagger. Each get() call pulls a TaskService and a
 * TaskRepository from the two stored providers and passes them to the use case constructor in that
 * order. create only wraps the providers, and newInstance builds directly from dependencies that
 * are already resolved.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;
import com.vallelix.storage.repository.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchAndStoreTaskUseCase_Factory implements Factory<FetchAndStoreTaskUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public FetchAndStoreTaskUseCase_Factory(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public FetchAndStoreTaskUseCase get() {
    // Both providers are asked again on every call, so whether two use cases share a service or
    // repository depends on how those providers are scoped.
    return newInstance(taskServiceProvider.get(), taskRepositoryProvider.get());
  }

  public static FetchAndStoreTaskUseCase_Factory create(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new FetchAndStoreTaskUseCase_Factory(taskServiceProvider, taskRepositoryProvider);
  }

  public static FetchAndStoreTaskUseCase newInstance(TaskService taskService,
      TaskRepository taskRepository) {
    return new FetchAndStoreTaskUseCase(taskService, taskRepository);
  }
}
