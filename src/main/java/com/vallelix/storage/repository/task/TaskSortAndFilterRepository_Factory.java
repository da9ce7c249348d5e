/*
 * Produces TaskSortAndFilterRepository objects for Dagger, following the same three-dependency
 * pattern as the task repository factory: a database handler, an update trigger and an I/O
 * coroutine dispatcher. The providers are captured at construction, resolved only when get runs,
 * and then passed through newInstance to the repository constructor. The order of the arguments
 * there must match that constructor.
 */
package com.vallelix.storage.repository.task;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskSortAndFilterRepository_Factory implements Factory<TaskSortAndFilterRepository> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DBUpdateTrigger> dbUpdateTriggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TaskSortAndFilterRepository_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.dbUpdateTriggerProvider = dbUpdateTriggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TaskSortAndFilterRepository get() {
    // Resolving the providers here rather than in the constructor defers dependency creation until
    // a repository is actually requested.
    return newInstance(dbHandlerProvider.get(), dbUpdateTriggerProvider.get(), ioDispatcherProvider.get());
  }

  public static TaskSortAndFilterRepository_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TaskSortAndFilterRepository_Factory(dbHandlerProvider, dbUpdateTriggerProvider, ioDispatcherProvider);
  }

  public static TaskSortAndFilterRepository newInstance(IDBHandler dbHandler,
      DBUpdateTrigger dbUpdateTrigger, CoroutineDispatcher ioDispatcher) {
    return new TaskSortAndFilterRepository(dbHandler, dbUpdateTrigger, ioDispatcher);
  }
}
