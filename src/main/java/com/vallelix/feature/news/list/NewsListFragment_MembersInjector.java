/*
 * Fills the six dependency fields of a NewsListFragment from one Provider per field: the
 * presenter, memberships service, feature toggle repository, shared storage helper, view-model
 * factory and analytics wrapper. The constructor or create stores the providers. injectMembers
 * then asks each provider for a value in a fixed order and hands it to a matching static setter.
 * The setters can also be called one at a time, for example to put a test double into a single
 * field. Because the setters assign the fields directly, those fields must stay visible to this
 * package.
 */
package com.vallelix.feature.news.list;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.service.MembershipsService;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  // One provider per injected field; each is held here and only asked for a value when
  // injectMembers runs.
  private final Provider<NewsListPresenter> presenterProvider;

  private final Provider<MembershipsService> membershipsServiceProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListPresenter> presenterProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.membershipsServiceProvider = membershipsServiceProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  // Static entry point that does the same as the constructor and returns the value typed as the
  // MembersInjector interface.
  public static MembersInjector<NewsListFragment> create(
      Provider<NewsListPresenter> presenterProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new NewsListFragment_MembersInjector(presenterProvider, membershipsServiceProvider, featureToggleRepositoryProvider, sharedStorageUtilsProvider, viewModelsFactoryProvider, analyticsWrapperProvider);
  }

  // Runs on an already constructed fragment, so it must be called before the fragment reads any of
  // these fields. Each call asks every provider again. Whether that gives the same instances or
  // new ones depends on how the providers are bound, not on this method.
  @Override
  public void injectMembers(NewsListFragment instance) {
    // The order presenter, memberships, toggles, storage, factory, analytics matches the
    // constructor's parameter order; a provider that throws leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectMembershipsService(instance, membershipsServiceProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    // The fragment receives a factory, not a view model, so view models are still built by the
    // fragment through this factory.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  // The setters overwrite the field on every call with no null check, so passing null clears a
  // previously injected value.
  public static void injectPresenter(NewsListFragment instance, NewsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMembershipsService(NewsListFragment instance,
      MembershipsService membershipsService) {
    instance.membershipsService = membershipsService;
  }

  public static void injectFeatureToggleRepository(NewsListFragment instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectSharedStorageUtils(NewsListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectViewModelsFactory(NewsListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectAnalyticsWrapper(NewsListFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
