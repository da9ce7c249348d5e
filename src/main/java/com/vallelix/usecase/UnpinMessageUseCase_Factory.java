/*
 * Supplies UnpinMessageUseCase to Dagger from three providers: TimelineService, IDBHandler and the
 * storage.repository UserRepository. The constructor and the static create only keep the
 * providers. Each get call resolves them in that order and passes them to newInstance, which
 * always creates a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TimelineService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnpinMessageUseCase_Factory implements Factory<UnpinMessageUseCase> {
  private final Provider<TimelineService> timelineServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UnpinMessageUseCase_Factory(Provider<TimelineService> timelineServiceProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<UserRepository> userRepositoryProvider) {
    this.timelineServiceProvider = timelineServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UnpinMessageUseCase get() {
    return newInstance(timelineServiceProvider.get(), dbHandlerProvider.get(), userRepositoryProvider.get());
  }

  public static UnpinMessageUseCase_Factory create(
      Provider<TimelineService> timelineServiceProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UnpinMessageUseCase_Factory(timelineServiceProvider, dbHandlerProvider, userRepositoryProvider);
  }

  /**
   * The parameter order (timeline service, database handler, user repository) mirrors both the
   * factory constructor and the UnpinMessageUseCase constructor.
   */
  public static UnpinMessageUseCase newInstance(TimelineService timelineService,
      IDBHandler dbHandler, UserRepository userRepository) {
    return new UnpinMessageUseCase(timelineService, dbHandler, userRepository);
  }
}
