/*
 * Creates UpdateTaskStatusUseCase objects for Dagger from three providers: the task web service,
 * the task repository and the database handler.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.task.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTaskStatusUseCase_Factory implements Factory<UpdateTaskStatusUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public UpdateTaskStatusUseCase_Factory(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider, Provider<IDBHandler> dbHandlerProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public UpdateTaskStatusUseCase get() {
    // Providers are resolved in constructor order (service, repository, database handler) each
    // time get runs, and every call returns a newly constructed use case.
    return newInstance(taskServiceProvider.get(), taskRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static UpdateTaskStatusUseCase_Factory create(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider, Provider<IDBHandler> dbHandlerProvider) {
    // Static entry that wraps the three providers without touching them, deferring resolution to
    // get.
    return new UpdateTaskStatusUseCase_Factory(taskServiceProvider, taskRepositoryProvider, dbHandlerProvider);
  }

  public static UpdateTaskStatusUseCase newInstance(TaskService taskService,
      TaskRepository taskRepository, IDBHandler dbHandler) {
    // Builds the use case from already resolved dependencies, bypassing the providers.
    return new UpdateTaskStatusUseCase(taskService, taskRepository, dbHandler);
  }
}
