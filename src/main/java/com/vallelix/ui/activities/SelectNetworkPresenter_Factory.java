/*
 * Builds SelectNetworkPresenter objects for Dagger. The factory holds six providers for the
 * network repository, shared storage, logger, analytics wrapper, lockout repository and task
 * sort-and-filter repository; get() resolves each one and passes the values to newInstance, which
 * calls the presenter constructor. create and the public constructor are two equal ways to obtain
 * the factory.
 */
package com.vallelix.ui.activities;

import com.vallelix.feature.activitycontrol.LockoutRepository;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectNetworkPresenter_Factory implements Factory<SelectNetworkPresenter> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  private final Provider<TaskSortAndFilterRepository> taskSortAndFilterRepositoryProvider;

  public SelectNetworkPresenter_Factory(Provider<NetworkRepository> networkRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider, Provider<Logger> loggerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider,
      Provider<TaskSortAndFilterRepository> taskSortAndFilterRepositoryProvider) {
    // The providers are stored, not called, so no dependency is created until get() runs.
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
    this.taskSortAndFilterRepositoryProvider = taskSortAndFilterRepositoryProvider;
  }

  @Override
  public SelectNetworkPresenter get() {
    // Arguments are resolved left to right in the constructor's parameter order; because
    // newInstance uses new, every call to get() returns a distinct presenter, even when the
    // providers hand back the same dependencies.
    return newInstance(networkRepositoryProvider.get(), sharedStorageUtilsProvider.get(), loggerProvider.get(), analyticsWrapperProvider.get(), lockoutRepositoryProvider.get(), taskSortAndFilterRepositoryProvider.get());
  }

  public static SelectNetworkPresenter_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider, Provider<Logger> loggerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider,
      Provider<TaskSortAndFilterRepository> taskSortAndFilterRepositoryProvider) {
    return new SelectNetworkPresenter_Factory(networkRepositoryProvider, sharedStorageUtilsProvider, loggerProvider, analyticsWrapperProvider, lockoutRepositoryProvider, taskSortAndFilterRepositoryProvider);
  }

  /**
   * Being static, this lets a presenter be built from six ready values without any providers; its
   * argument order must stay in step with the SelectNetworkPresenter constructor, so a change
   * there needs the same change here.
   */
  public static SelectNetworkPresenter newInstance(NetworkRepository networkRepository,
      SharedStorageUtils sharedStorageUtils, Logger logger, AnalyticsWrapper analyticsWrapper,
      LockoutRepository lockoutRepository, TaskSortAndFilterRepository taskSortAndFilterRepository) {
    return new SelectNetworkPresenter(networkRepository, sharedStorageUtils, logger, analyticsWrapper, lockoutRepository, taskSortAndFilterRepository);
  }
}
