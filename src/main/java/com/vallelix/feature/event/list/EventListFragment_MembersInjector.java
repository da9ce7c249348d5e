/*
 * Fills EventListFragment's two @Inject fields, presenter and viewModelsFactory, from the Dagger
 * providers it was built with. injectMembers asks each provider for a value on every call. The
 * static inject methods each set one field directly, which they can do because the fields are
 * package-private and this class is in the same package.
 */
package com.vallelix.feature.event.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  private final Provider<EventsListPresenter> presenterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public EventListFragment_MembersInjector(Provider<EventsListPresenter> presenterProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<EventListFragment> create(Provider<EventsListPresenter> presenterProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new EventListFragment_MembersInjector(presenterProvider, viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    // Presenter first, then the factory; the fragment runs this from
    // AndroidSupportInjection.inject in onAttach.
    injectPresenter(instance, presenterProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectPresenter(EventListFragment instance, EventsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelsFactory(EventListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
