/*
 * Sets the five dependency fields of a TimelineFragment. The five providers are captured when the
 * injector is built. Each injectMembers call then takes one value from each provider and passes it
 * to the matching static setter, which writes the field directly. Because of those direct writes,
 * the five fields on TimelineFragment must stay visible to this package and must not be final;
 * making one private or final stops this class compiling.
 */
package com.vallelix.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.DateUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  /**
   * The injector holds providers rather than values, so nothing is resolved until injectMembers
   * runs. Every run asks each provider again, and whether it gets a shared or a fresh object is
   * decided by the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public TimelineFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  /**
   * Only wraps the constructor and returns the result as the MembersInjector interface. The
   * argument order here must match the constructor's, because all five parameters are Provider
   * types and a swap would still compile.
   */
  public static MembersInjector<TimelineFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new TimelineFragment_MembersInjector(viewModelsFactoryProvider, stringProvider, dateUtilProvider, analyticsProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // The assignments run in a fixed order, and none of them depends on another. A null from any
    // provider is stored as it is, since nothing here checks it.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  /**
   * The setters are public and static so a single field can be set from a value already in hand,
   * without building an injector or a provider.
   */
  public static void injectViewModelsFactory(TimelineFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectStringProvider(TimelineFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDateUtil(TimelineFragment instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectAnalytics(TimelineFragment instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectSharedStorageUtils(TimelineFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
