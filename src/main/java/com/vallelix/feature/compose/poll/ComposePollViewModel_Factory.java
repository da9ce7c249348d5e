/*
 * Builds a ComposePollViewModel from a single ComposePollInteractor. The Provider is stored at
 * construction and asked for an interactor only when get runs, and newInstance wraps the direct
 * constructor call.
 */
package com.vallelix.feature.compose.poll;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposePollViewModel_Factory implements Factory<ComposePollViewModel> {
  private final Provider<ComposePollInteractor> interactorProvider;

  public ComposePollViewModel_Factory(Provider<ComposePollInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ComposePollViewModel get() {
    // Each get asks the Provider again, so the view model receives whatever interactor that
    // Provider returns at that moment.
    return newInstance(interactorProvider.get());
  }

  public static ComposePollViewModel_Factory create(
      Provider<ComposePollInteractor> interactorProvider) {
    return new ComposePollViewModel_Factory(interactorProvider);
  }

  public static ComposePollViewModel newInstance(ComposePollInteractor interactor) {
    return new ComposePollViewModel(interactor);
  }
}
