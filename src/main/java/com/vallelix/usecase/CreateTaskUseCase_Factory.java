/*
 * Builds CreateTaskUseCase objects for Dagger from a single TaskService provider. Each get() asks
 * that provider for a service and passes it to newInstance, so every call returns a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTaskUseCase_Factory implements Factory<CreateTaskUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  public CreateTaskUseCase_Factory(Provider<TaskService> taskServiceProvider) {
    this.taskServiceProvider = taskServiceProvider;
  }

  @Override
  public CreateTaskUseCase get() {
    return newInstance(taskServiceProvider.get());
  }

  public static CreateTaskUseCase_Factory create(Provider<TaskService> taskServiceProvider) {
    return new CreateTaskUseCase_Factory(taskServiceProvider);
  }

  public static CreateTaskUseCase newInstance(TaskService taskService) {
    return new CreateTaskUseCase(taskService);
  }
}
