/*
 * Injects an UpdateDetailActivity with a ViewModelProvider.Factory, a StringProvider and a
 * DateUtil. Three providers are captured when the injector is created; injectMembers resolves each
 * in that order and passes it to a static setter that writes the matching activity field.
 */
package com.vallelix.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.usecase.StringProvider;
import com.vallelix.util.DateUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateDetailActivity_MembersInjector implements MembersInjector<UpdateDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This field holds the provider of the StringProvider, so stringProvider.get() returns the
   * StringProvider itself that the activity receives.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public UpdateDetailActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  public static MembersInjector<UpdateDetailActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider) {
    return new UpdateDetailActivity_MembersInjector(viewModelFactoryProvider, stringProvider, dateUtilProvider);
  }

  @Override
  public void injectMembers(UpdateDetailActivity instance) {
    // Each field is written directly, so the activity's fields must stay non-private and keep
    // these names for these assignments to compile.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
  }

  public static void injectViewModelFactory(UpdateDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringProvider(UpdateDetailActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDateUtil(UpdateDetailActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }
}
