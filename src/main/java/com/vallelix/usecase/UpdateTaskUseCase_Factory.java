/*
 * Dagger Factory for UpdateTaskUseCase that keeps providers for the task service, database handler
 * and logger and combines them into a use case on demand.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTaskUseCase_Factory implements Factory<UpdateTaskUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<Logger> loggerProvider;

  public UpdateTaskUseCase_Factory(Provider<TaskService> taskServiceProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<Logger> loggerProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UpdateTaskUseCase get() {
    // A fresh use case per call, with each dependency fetched from its provider at that moment.
    return newInstance(taskServiceProvider.get(), dbHandlerProvider.get(), loggerProvider.get());
  }

  public static UpdateTaskUseCase_Factory create(Provider<TaskService> taskServiceProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<Logger> loggerProvider) {
    // Holds the providers only; nothing is built here.
    return new UpdateTaskUseCase_Factory(taskServiceProvider, dbHandlerProvider, loggerProvider);
  }

  public static UpdateTaskUseCase newInstance(TaskService taskService, IDBHandler dbHandler,
      Logger logger) {
    // Argument order matches the use case constructor: service, handler, logger.
    return new UpdateTaskUseCase(taskService, dbHandler, logger);
  }
}
