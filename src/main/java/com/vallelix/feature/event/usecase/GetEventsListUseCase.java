/*
 * Loads a page of events for a network. It turns the sorting choice, the presence filter and the
 * paging cursor into repository parameters, then sends them to either the upcoming or the past
 * event query. Results and errors reach the caller only through the Listener callbacks, which are
 * passed straight into the repository.
 */
package com.vallelix.feature.event.usecase;

import javax.inject.Inject;

import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.event.ParamsBuilder;
import com.vallelix.storage.repository.user.UserRepository;

import java.time.ZonedDateTime;

import java.util.List;

public class GetEventsListUseCase {

  private final EventsRepository eventsRepository;
  private final UserRepository userRepository;

  @Inject
  public GetEventsListUseCase(EventsRepository repository, UserRepository userRepository) {
    this.eventsRepository = repository;
    this.userRepository = userRepository;
  }

  public void fetchEvents(
      boolean refresh,
      String networkId,
      SortingOption sortingOption,
      PresenceOption presenceOption,
      EventModel lastEvent,
      int limit,
      Listener listener
  ) {
    // Only CREATED_BY_ME filters by author, using the current user's eid; every other presence
    // option leaves the author null.
    String authorEid = presenceOption == PresenceOption.CREATED_BY_ME ? userRepository.getCurrentUser().getEid() : null;
    // The last loaded event is the paging cursor: its start date and eid mark where the next page
    // begins, and a null lastEvent means the first page.
    ZonedDateTime startFrom = lastEvent != null ? lastEvent.getStartDate() : null;
    String fromEid = lastEvent != null ? lastEvent.getEid() : null;
    EventsRepository.EventListParams params = new ParamsBuilder(networkId)
        .setStartFrom(startFrom, fromEid)
        .setAuthorEid(authorEid)
        .setPresence(presenceOption)
        .setLimit(limit)
        .createParams();

    // PAST and any other value fall through to the past query, so UPCOMING is the only option that
    // reaches the upcoming query.
    switch (sortingOption) {
      case UPCOMING:
        fetchUpcomingEvents(refresh, params, listener);
        break;
      case PAST:
      default:
        fetchPastEvents(refresh, params, listener);
    }
  }

  private void fetchUpcomingEvents(boolean refresh, EventsRepository.EventListParams params, Listener listener) {
    eventsRepository.getUpcomingEvents(
        params, refresh,
        listener::onSuccess,
        listener::onFailure
    );
  }

  private void fetchPastEvents(boolean refresh, EventsRepository.EventListParams params, Listener listener) {
    eventsRepository.getPastEvents(
        params, refresh,
        listener::onSuccess,
        listener::onFailure
    );
  }

  public interface Listener {
    void onSuccess(List<EventModel> list, boolean canLoadMore);

    void onFailure(Throwable throwable);
  }

  public enum SortingOption {
    UPCOMING,
    PAST,
  }

  public enum PresenceOption {
    ALL,
    ATTENDING,
    DECLINED,
    MAYBE,
    NO_RESPONSE,
    CREATED_BY_ME,
  }

}
