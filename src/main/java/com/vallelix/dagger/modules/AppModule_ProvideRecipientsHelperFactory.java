/*
 * Supplies a RecipientsHelper by taking a GroupRepository and an IDBHandler from their providers
 * and passing both to AppModule's provideRecipientsHelper. The constructor and create only store
 * the module and the two providers, and nothing is resolved until get() runs. Each get() asks both
 * providers again, so whether callers share one helper depends on those providers and the module
 * method, not on this class.
 */
package com.vallelix.dagger.modules;

import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecipientsHelperFactory implements Factory<RecipientsHelper> {
  private final AppModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public AppModule_ProvideRecipientsHelperFactory(AppModule module,
      Provider<GroupRepository> groupRepositoryProvider, Provider<IDBHandler> dbHandlerProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public RecipientsHelper get() {
    // Java evaluates arguments left to right, so the repository is fetched before the database
    // handler on every call.
    return provideRecipientsHelper(module, groupRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static AppModule_ProvideRecipientsHelperFactory create(AppModule module,
      Provider<GroupRepository> groupRepositoryProvider, Provider<IDBHandler> dbHandlerProvider) {
    return new AppModule_ProvideRecipientsHelperFactory(module, groupRepositoryProvider, dbHandlerProvider);
  }

  /**
   * The static form takes instances that are already resolved; a null return from the module
   * becomes an exception here instead of reaching the caller.
   */
  public static RecipientsHelper provideRecipientsHelper(AppModule instance,
      GroupRepository groupRepository, IDBHandler dbHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecipientsHelper(groupRepository, dbHandler));
  }
}
