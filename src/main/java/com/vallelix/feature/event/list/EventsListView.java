/*
 * Contract the presenter drives: loading and empty states, errors, the flat list of header strings
 * and events, the filter header text, and navigation to the filter screen or an event's details.
 */
package com.vallelix.feature.event.list;

import com.vallelix.feature.event.usecase.GetEventsListUseCase;

import java.util.List;

public interface EventsListView {

  void showLoading();

  void hideLoading();

  void showError(Throwable throwable);

  void showEmptyView();

  void hideEmptyView();

  void showItems(List<Object> list);

  void navigateToFilterSelection(GetEventsListUseCase.SortingOption sortingFilter,
                                 GetEventsListUseCase.PresenceOption presenceFilter);

  void updateHeader(String headerString);

  void navigateToEventDetails(String networkEid, String eventId);
}
