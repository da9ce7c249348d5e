/*
 * Assembles ParseUrlForNavigationUseCase objects for dependency injection from four repositories:
 * a network repository in Rx and Co variants, and a feature-toggle repository in a plain and a Co
 * variant. The constructor and create only store providers, and nothing is resolved until get.
 * Then every provider supplies one instance, and the four are passed on in the order newInstance
 * declares. Because the providers are resolved again on each call, whether two use cases share
 * repositories depends entirely on how those providers are bound.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.network.NetworkRepositoryCo;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseUrlForNavigationUseCase_Factory implements Factory<ParseUrlForNavigationUseCase> {
  private final Provider<NetworkRepositoryRx> networkRepositoryRxProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<NetworkRepositoryCo> networkRepositoryCoProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  public ParseUrlForNavigationUseCase_Factory(
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NetworkRepositoryCo> networkRepositoryCoProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    this.networkRepositoryRxProvider = networkRepositoryRxProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.networkRepositoryCoProvider = networkRepositoryCoProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
  }

  @Override
  public ParseUrlForNavigationUseCase get() {
    // The arguments follow the constructor's order: network Rx, plain feature toggle, network Co,
    // feature toggle Co. Keep this line and newInstance in step if that signature changes.
    return newInstance(networkRepositoryRxProvider.get(), featureToggleRepositoryProvider.get(), networkRepositoryCoProvider.get(), featureToggleRepositoryCoProvider.get());
  }

  public static ParseUrlForNavigationUseCase_Factory create(
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NetworkRepositoryCo> networkRepositoryCoProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    return new ParseUrlForNavigationUseCase_Factory(networkRepositoryRxProvider, featureToggleRepositoryProvider, networkRepositoryCoProvider, featureToggleRepositoryCoProvider);
  }

  /**
   * Lets a caller build the use case from instances it already holds, without going through any
   * provider; get routes through here as well.
   */
  public static ParseUrlForNavigationUseCase newInstance(NetworkRepositoryRx networkRepositoryRx,
      FeatureToggleRepository featureToggleRepository, NetworkRepositoryCo networkRepositoryCo,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    return new ParseUrlForNavigationUseCase(networkRepositoryRx, featureToggleRepository, networkRepositoryCo, featureToggleRepositoryCo);
  }
}
