/*
 * Orders EventsListPresenter.Groups values by handing every comparison to
 * EventsListPresenter.compareGroups; the private constructor keeps INSTANCE the only instance.
 */
package com.vallelix.feature.event.list;

import java.util.Comparator;

public final class SortEventsHeadersComparator implements Comparator<EventsListPresenter.Groups> {
  public static final SortEventsHeadersComparator INSTANCE = new SortEventsHeadersComparator();

  @Override
  public int compare(EventsListPresenter.Groups lhs, EventsListPresenter.Groups rhs) {
    return EventsListPresenter.compareGroups(lhs, rhs);
  }

  private SortEventsHeadersComparator() {
  }
}
