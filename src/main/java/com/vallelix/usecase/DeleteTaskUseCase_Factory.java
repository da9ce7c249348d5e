/*
 * Supplies DeleteTaskUseCase objects to Dagger from two providers, one for the task service and
 * one for the task repository. Each get() takes a fresh value from both providers and builds a new
 * use case through newInstance. create() and the constructor do the same thing: both just keep the
 * providers.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;
import com.vallelix.storage.repository.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTaskUseCase_Factory implements Factory<DeleteTaskUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public DeleteTaskUseCase_Factory(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public DeleteTaskUseCase get() {
    // The service provider is queried before the repository provider, and the values go into
    // newInstance in the same order as its parameters.
    return newInstance(taskServiceProvider.get(), taskRepositoryProvider.get());
  }

  public static DeleteTaskUseCase_Factory create(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new DeleteTaskUseCase_Factory(taskServiceProvider, taskRepositoryProvider);
  }

  public static DeleteTaskUseCase newInstance(TaskService taskService,
      TaskRepository taskRepository) {
    return new DeleteTaskUseCase(taskService, taskRepository);
  }
}
