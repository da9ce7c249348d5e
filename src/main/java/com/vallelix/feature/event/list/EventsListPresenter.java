/*
 * Holds the state and logic of the event list screen. It pages events from GetEventsListUseCase,
 * groups them into week buckets relative to the injected Clock, and flattens them into header
 * strings followed by events for EventsListView. A view is attached with bind and removed with
 * unbind; every view call is null-guarded, so results arriving while unbound update only the
 * presenter's fields. Paging uses lastEvent as a cursor together with the isRequesting and
 * isComplete flags, and filter changes or refreshes reset the cursor. Only the sorting and
 * presence options are exported by getSavedState and restored by onStateRestored.
 */
package com.vallelix.feature.event.list;

import javax.inject.Inject;

import com.vallelix.extensions.DateExtensionsKt;
import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import java.time.Clock;
import java.time.ZonedDateTime;
import java.time.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EventsListPresenter {

  private static final String SORTING_OPTION_KEY = "sorting";
  private static final String PRESENCE_OPTION_KEY = "presence";
  /**
   * A lazy load starts once fewer than this many loaded events remain beyond the bound position.
   */
  private static final int LAZY_LOADING_TRIGGER = 5;
  /**
   * Page size passed to each fetch.
   */
  private static final int LOADING_COUNT = 10;
  private final GetEventsListUseCase getEventsListUseCase;
  private final StringProvider stringProvider;
  private final Clock clock;
  private final String networkEid;
  /**
   * Rebuilt from each successful response; emptiness decides whether the loading bar appears, and
   * its size feeds the lazy-loading check.
   */
  private Map<Groups, List<EventModel>> items = new HashMap<>();
  private EventsListView view;
  /**
   * Blocks onItemBound from starting another page while a fetch is in flight.
   */
  private boolean isRequesting;
  /**
   * Taken from the use case; while true onItemBound stops paging, but refreshes and filter changes
   * still fetch and the next success overwrites it.
   */
  private boolean isComplete;
  private GetEventsListUseCase.SortingOption sortingOption = GetEventsListUseCase.SortingOption.UPCOMING;
  private GetEventsListUseCase.PresenceOption presenceOption = GetEventsListUseCase.PresenceOption.ALL;
  /**
   * Paging cursor: the last event of the latest non-empty response; null asks for the first page.
   */
  private EventModel lastEvent;

  @Inject
  public EventsListPresenter(GetEventsListUseCase getEventsListUseCase, SharedStorageUtils sharedStorageUtils, StringProvider stringProvider, Clock clock) {
    this.getEventsListUseCase = getEventsListUseCase;
    this.stringProvider = stringProvider;
    this.clock = clock;
    // Read once when the presenter is built and used for every fetch and for detail navigation.
    this.networkEid = sharedStorageUtils.getNetworkEid();
  }

  public void bind(EventsListView view) {
    this.view = view;
  }

  public void unbind() {
    view = null;
  }

  /**
   * Called on each onStart and again after a filter change.
   */
  public void initialize() {
    loadEvents(false);
    updateHeader();
  }

  private void updateHeader() {

    String sortingLabel;
    // Every sorting option other than UPCOMING gets the past label.
    switch (sortingOption) {
      case UPCOMING:
        sortingLabel = stringProvider.getUpcomingEventFilter();
        break;
      default:
        sortingLabel = stringProvider.getPastEventsFilter();
        break;
    }

    String presenceLabel;
    switch (presenceOption) {
      case ALL:
        presenceLabel = stringProvider.getAllEventFilter();
        break;
      case ATTENDING:
        presenceLabel = stringProvider.getAttendingEventFilter();
        break;
      case DECLINED:
        presenceLabel = stringProvider.getDeclinedEventFilter();
        break;
      case MAYBE:
        presenceLabel = stringProvider.getMaybeEventFilter();
        break;
      case NO_RESPONSE:
        presenceLabel = stringProvider.getNoResponseEventFilter();
        break;
      // Any presence option not matched above falls through to the created-by-me label.
      default:
        presenceLabel = stringProvider.getCreateByMeEventFilter();
        break;
    }

    if (view != null) {
      view.updateHeader(stringProvider.getHyphenatedTitle(sortingLabel, presenceLabel));
    }
  }

  private void loadEvents(boolean forceRefresh) {
    // With no view bound nothing is fetched and isRequesting is not set, so the initialize call
    // after the next bind performs the load.
    if (view != null) {
      // The bar appears only for a first or reset load; page loads and refreshes over existing
      // items show none.
      if (items.isEmpty()) {
        view.showLoading();
      }
      isRequesting = true;
      getEventsListUseCase.fetchEvents(forceRefresh, networkEid, sortingOption, presenceOption,
          lastEvent, LOADING_COUNT, getListener());
    }
  }

  private GetEventsListUseCase.Listener getListener() {
    return new GetEventsListUseCase.Listener() {
      @Override
      public void onSuccess(List<EventModel> events, boolean isComplete) {
        isRequesting = false;
        EventsListPresenter.this.isComplete = isComplete;
        // Replaces the map with this response's events rather than merging them with earlier
        // pages.
        items = groupEventsByWeekDifference(events);

        List<Object> flatItems = prepareList(items);

        // Fields above are updated even when no view is bound; the view only sees the data on a
        // later success.
        if (view != null) {
          view.hideLoading();
          if (flatItems.isEmpty()) {
            view.showEmptyView();
          } else {
            // On an empty response the cursor keeps its previous value.
            lastEvent = events.get(events.size() - 1);
            view.hideEmptyView();
            view.showItems(flatItems);
          }
        }
      }

      @Override
      public void onFailure(Throwable throwable) {
        isRequesting = false;
        if (view != null) {
          view.hideLoading();
          view.showError(throwable);
          // For a terms-not-accepted error the items are cleared, so the next load shows the
          // loading bar again; this clear only happens while a view is bound.
          if (throwable instanceof ApiError && ((ApiError) throwable).getCode() == ApiError.Code.TOS_NOT_ACCEPTED) {
            items.clear();
          }
        }
      }
    };
  }

  private List<Object> prepareList(Map<Groups, List<EventModel>> items) {
    List<Object> list = new ArrayList<>();

    // PAST sorting reverses the group order so the most recent group comes first.
    Groups[] keys = sortEventsHeaders(items.keySet(), sortingOption == GetEventsListUseCase.SortingOption.PAST);

    for (final Groups key : keys) {
      addHeaderToList(list, key);
      // Each group's events follow its header string in the order the use case returned them.
      list.addAll(items.get(key));
    }

    return list;
  }

  private void addHeaderToList(List<Object> list, Groups key) {
    switch (key) {
      case EARLIER:
        list.add(stringProvider.getEarlierHeader());
        break;
      case LAST_WEEK:
        list.add(stringProvider.getLastWeekHeader());
        break;
      case THIS_WEEK:
        list.add(stringProvider.getThisWeekHeader());
        break;
      case NEXT_WEEK:
        list.add(stringProvider.getNextWeekHeader());
        break;
      default:
        list.add(stringProvider.getLaterHeader());
        break;
    }
  }

  private Groups[] sortEventsHeaders(Set<Groups> eventHeaders, boolean reversed) {
    Groups[] headerArray = eventHeaders.toArray(new Groups[0]);
    // Chronological order: EARLIER, LAST_WEEK, THIS_WEEK, NEXT_WEEK, LATER
    Comparator<Groups> comparator = SortEventsHeadersComparator.INSTANCE;
    if (reversed) {
      Arrays.sort(headerArray, Collections.reverseOrder(comparator));
    } else {
      Arrays.sort(headerArray, comparator);
    }
    return headerArray;
  }

  /**
   * Returns -1 when the left group belongs before the right one, otherwise 1; for example
   * (NEXT_WEEK, LATER) gives -1 and (NEXT_WEEK, THIS_WEEK) gives 1.
   */
  static int compareGroups(Groups headerLeft, Groups headerRight) {
    switch (headerLeft) {
      case EARLIER:
        return -1;
      case LAST_WEEK:
        return headerRight != Groups.EARLIER ? -1 : 1;
      case THIS_WEEK:
        return headerRight != Groups.EARLIER && headerRight != Groups.LAST_WEEK ? -1 : 1;
      case NEXT_WEEK:
        return headerRight == Groups.LATER ? -1 : 1;
      default:
        return 1;
    }
  }

  private Map<Groups, List<EventModel>> groupEventsByWeekDifference(List<EventModel> items) {
    Map<Groups, List<EventModel>> eventsWeekdifferenceMap = new HashMap<>();
    // Read once so every event is compared with the same instant.
    ZonedDateTime now = ZonedDateTime.now(clock);
    for (EventModel entry : items) {
      long weekDifference = getWeekDifference(now, entry.getStartDate());
      // Years more than one apart yield Integer.MIN_VALUE or MAX_VALUE from getWeekDifference,
      // which fall into EARLIER and LATER.
      if (weekDifference < -1) {
        addMessageToMap(eventsWeekdifferenceMap, Groups.EARLIER, entry);
      } else if (weekDifference == -1) {
        addMessageToMap(eventsWeekdifferenceMap, Groups.LAST_WEEK, entry);
      } else if (weekDifference == 0) {
        addMessageToMap(eventsWeekdifferenceMap, Groups.THIS_WEEK, entry);
      } else if (weekDifference == 1) {
        addMessageToMap(eventsWeekdifferenceMap, Groups.NEXT_WEEK, entry);
      } else {
        addMessageToMap(eventsWeekdifferenceMap, Groups.LATER, entry);
      }
    }
    return eventsWeekdifferenceMap;
  }

  private void addMessageToMap(Map<Groups, List<EventModel>> eventsWeekdifferenceMap, Groups key, EventModel entry) {
    List<EventModel> eventModels;
    if (eventsWeekdifferenceMap.containsKey(key)) {
      eventModels = eventsWeekdifferenceMap.get(key);
    } else {
      eventModels = new ArrayList<>();
      eventsWeekdifferenceMap.put(key, eventModels);
    }
    eventModels.add(entry);
  }

  private long getWeekDifference(ZonedDateTime referenceDate, ZonedDateTime nextDate) {
    // Week numbering follows the device's default locale, so the first day of the week and the
    // start of week 1 depend on it.
    WeekFields weekFields = WeekFields.of(Locale.getDefault());
    int referenceWeekBasedYear = referenceDate.get(weekFields.weekBasedYear());
    int eventWeekBasedYear = nextDate.get(weekFields.weekBasedYear());
    int weekOfReferenceWeekBasedYear = referenceDate.get(weekFields.weekOfWeekBasedYear());
    int weekOfEventWeekBasedYear = nextDate.get(weekFields.weekOfWeekBasedYear());
    // Week numbers restart each week-based year, so plain subtraction is only valid within one
    // year.
    if (referenceWeekBasedYear != eventWeekBasedYear) {
      if (Math.abs(referenceWeekBasedYear - eventWeekBasedYear) == 1) {
        // Future event in the next year: weeks left in the reference year plus the event's week.
        // Example: reference week 51 of a 52-week year, event week 1 gives 52 - 51 + 1 = 2.
        if (referenceDate.isBefore(nextDate)) {
          Calendar referenceCalendar = DateExtensionsKt.toGregorianCalendar(referenceDate);
          int totalWeeksForReferenceWeekBasedYear = referenceCalendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
          int weeksFromNextYear = weekOfEventWeekBasedYear;
          int weeksFromReferenceYear = totalWeeksForReferenceWeekBasedYear - weekOfReferenceWeekBasedYear;
          return weeksFromNextYear + weeksFromReferenceYear;
        } else {
          Calendar eventCalendar = DateExtensionsKt.toGregorianCalendar(nextDate);
          int totalWeeksForEventWeekBasedYear = eventCalendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
          // Past event in the previous year. Example: reference week 1, event week 52 of a 52-week
          // year gives 52 - 52 - 1 = -1, so LAST_WEEK.
          return weekOfEventWeekBasedYear - totalWeeksForEventWeekBasedYear - weekOfReferenceWeekBasedYear;
        }
      }
      // More than one year apart: extreme values push the event into LATER or EARLIER.
      if (referenceDate.isBefore(nextDate)) {
        return Integer.MAX_VALUE;
      } else {
        return Integer.MIN_VALUE;
      }
    }
    return weekOfEventWeekBasedYear - weekOfReferenceWeekBasedYear;
  }

  /**
   * itemsLeft is the adapter position just bound. Example: 30 loaded events and position 26 give
   * 30 - 26 = 4, below 5, so the next page is requested unless one is in flight or the list is
   * complete.
   */
  public void onItemBound(int itemsLeft) {
    if (!isComplete && !isRequesting && getTotalItemCount() - itemsLeft < LAZY_LOADING_TRIGGER) {
      loadEvents(false);
    }
  }

  public void onFilterClicked() {
    if (view != null) {
      view.navigateToFilterSelection(sortingOption, presenceOption);
    }
  }

  public void onFilterUpdated(GetEventsListUseCase.SortingOption sortingFilter, GetEventsListUseCase.PresenceOption presenceFilter) {
    // Identical options change nothing and keep the loaded list.
    if (sortingOption != sortingFilter ||
        presenceOption != presenceFilter) {
      sortingOption = sortingFilter;
      presenceOption = presenceFilter;
      lastEvent = null;
      // Emptying the map makes loadEvents show the loading bar for the new filter.
      items.clear();
      initialize();
    }
  }

  public void onRefreshRequested() {
    // Items are kept, so no loading bar appears; forceRefresh is passed on to the use case.
    lastEvent = null;
    loadEvents(true);
  }

  public void onEventTileClicked(EventModel event) {
    if (view != null) {
      view.navigateToEventDetails(networkEid, event.getEid());
    }
  }

  private int getTotalItemCount() {
    int count = 0;
    for (Groups key : items.keySet()) {
      // Counts events only; header strings are not in the map.
      count += items.get(key).size();
    }
    return count;
  }

  public Map<String, Object> getSavedState() {
    Map<String, Object> map = new HashMap<>();
    map.put(SORTING_OPTION_KEY, sortingOption);
    map.put(PRESENCE_OPTION_KEY, presenceOption);
    return map;
  }

  /**
   * Goes through onFilterUpdated, so options equal to the current ones do nothing, and different
   * ones clear the list and request a load that only runs if a view is bound.
   */
  public void onStateRestored(Map<String, Object> state) {
    GetEventsListUseCase.SortingOption sortingFilter = (GetEventsListUseCase.SortingOption) state.get(SORTING_OPTION_KEY);
    GetEventsListUseCase.PresenceOption presenceFilter = (GetEventsListUseCase.PresenceOption) state.get(PRESENCE_OPTION_KEY);
    onFilterUpdated(sortingFilter, presenceFilter);
  }

  /**
   * Week buckets by an event's start relative to now: below -1, -1, 0, 1 and above 1 weeks.
   */
  enum Groups {
    EARLIER, LAST_WEEK, THIS_WEEK, NEXT_WEEK, LATER
  }

}
