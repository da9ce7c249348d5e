/*
 * Builds EventsListPresenter for Dagger from four providers: the events use case, shared storage,
 * the string provider and the Clock. get pulls one value from each provider and hands them to
 * newInstance, so every call yields a new presenter, which reads the network id from storage at
 * that moment. create and the constructor only store the providers; nothing is fetched until get
 * runs. newInstance builds a presenter directly from ready values, taking them in the
 * constructor's argument order, for callers that already hold the dependencies.
 */
package com.vallelix.feature.event.list;

import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

public final class EventsListPresenter_Factory implements Factory<EventsListPresenter> {
  private final Provider<GetEventsListUseCase> getEventsListUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<Clock> clockProvider;

  public EventsListPresenter_Factory(Provider<GetEventsListUseCase> getEventsListUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<Clock> clockProvider) {
    this.getEventsListUseCaseProvider = getEventsListUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.stringProvider = stringProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public EventsListPresenter get() {
    return newInstance(getEventsListUseCaseProvider.get(), sharedStorageUtilsProvider.get(), stringProvider.get(), clockProvider.get());
  }

  public static EventsListPresenter_Factory create(
      Provider<GetEventsListUseCase> getEventsListUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<Clock> clockProvider) {
    return new EventsListPresenter_Factory(getEventsListUseCaseProvider, sharedStorageUtilsProvider, stringProvider, clockProvider);
  }

  public static EventsListPresenter newInstance(GetEventsListUseCase getEventsListUseCase,
      SharedStorageUtils sharedStorageUtils, StringProvider stringProvider, Clock clock) {
    return new EventsListPresenter(getEventsListUseCase, sharedStorageUtils, stringProvider, clock);
  }
}
