/*
 * Declares the event list contract. Upcoming and past queries share one immutable parameter object
 * and two callbacks: one for a result list plus an end-of-results flag, one for errors.
 * EventListParams behaves as a value key by comparing every field.
 */
package com.vallelix.storage.repository.event;

import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.module.data.model.domain.HasEventModel;

import java.time.ZonedDateTime;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public interface EventsRepository {

    void getUpcomingEvents(EventListParams params,
                           boolean force,
                           EventsListListener eventsListListener,
                           ErrorListener errorListener);

    void getPastEvents(EventListParams params,
                       boolean force,
                       EventsListListener eventsListListener,
                       ErrorListener errorListener);

    /**
     * Holds network id, paging cursor (startFrom plus lastSeenEid), author and RSVP filters, and
     * page size, all final.
     */
    class EventListParams {
        public final String networkEid;
        public final String authorEid;
        public final ZonedDateTime startFrom;
        public final String lastSeenEid;
        public final HasEventModel.EventResponse status;
        public final int limit;

        /**
         * Argument order differs from field order: startFrom and lastSeenEid come before
         * authorEid.
         */
        public EventListParams(String networkEid, ZonedDateTime startFrom, String lastSeenEid, String authorEid, HasEventModel.EventResponse status, int limit) {
            this.networkEid = networkEid;
            this.startFrom = startFrom;
            this.lastSeenEid = lastSeenEid;
            this.status = status;
            this.authorEid = authorEid;
            this.limit = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventListParams that = (EventListParams) o;
            if (limit != that.limit) return false;
            // networkEid is dereferenced here and in hashCode, so it must be non-null; the other
            // fields may be null and are compared through Objects.equals.
            if (!networkEid.equals(that.networkEid)) return false;
            if (!Objects.equals(startFrom, that.startFrom)) return false;
            if (!Objects.equals(lastSeenEid, that.lastSeenEid)) return false;
            if (!Objects.equals(authorEid, that.authorEid)) return false;
            return Objects.equals(status, that.status);
        }

        @Override
        public int hashCode() {
            // Combines the same fields equals compares, using the 31 multiplier with null fields
            // contributing 0, so equal params hash alike.
            int result = networkEid.hashCode();
            result = 31 * result + (startFrom != null ? startFrom.hashCode() : 0);
            result = 31 * result + (lastSeenEid != null ? lastSeenEid.hashCode() : 0);
            result = 31 * result + (authorEid != null ? authorEid.hashCode() : 0);
            result = 31 * result + (status != null ? status.hashCode() : 0);
            result = 31 * result + limit;
            return result;
        }
    }

    interface EventsListListener {
        /**
         * noMoreResults is true when the network page held fewer items than the limit; reads from
         * the cache alone pass true as well.
         */
        void onSuccess(List<EventModel> eventList, boolean noMoreResults);
    }

    interface ErrorListener {
        void onFailure(Throwable throwable);
    }
}
