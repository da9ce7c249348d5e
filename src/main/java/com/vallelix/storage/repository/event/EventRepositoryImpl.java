/*
 * Serves paged upcoming and past event lists by combining the IDBHandler cache with
 * VallelixService requests. A non-forced first-page request reports any cached events first; the
 * network is then always queried. Each response is written to the database, and the listener is
 * fed a fresh filtered read from it rather than the raw response. The isFirstLoad flag, shared by
 * both directions, makes the next successful response call clearAllEvents before saving, so the
 * listener can be called twice per request: once from cache and once after the network.
 */
package com.vallelix.storage.repository.event;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse;
import com.vallelix.module.data.model.domain.HasEventModel;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.module.data.model.domain.ModelToApiMappersKt;
import com.vallelix.storage.IDBHandler;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class EventRepositoryImpl implements EventsRepository {

    private final VallelixService service;
    private final IDBHandler dbHandler;

    /**
     * Starts true, so the first response after construction clears the database. It drops to false
     * once that clear happens and is raised again by any forced request.
     */
    private boolean isFirstLoad = true;

    public EventRepositoryImpl(VallelixService service, IDBHandler dbHandler) {
        this.service = service;
        this.dbHandler = dbHandler;
    }

    @Override
    public void getUpcomingEvents(
            final EventListParams params,
            boolean force,
            final EventsListListener eventsListListener,
            final ErrorListener errorListener
    ) {
        // retrieves from local storage only the first time
        if (!force && params.startFrom == null && params.lastSeenEid == null) {
            // Cached rows produce a callback only when there are some (forceLoad false), and they
            // are reported with noMoreResults true until the network result arrives.
            loadFutureEvents(params.authorEid, params.status, true, false, eventsListListener);
        }

        // always refresh local storage when force = true or it is the first load
        isFirstLoad |= force;

        // Because the flag is only ORed with force, a non-forced call leaves a pending clear in
        // place: isFirstLoad true with force false stays true.
        fetchFutureEvents(params, eventsListListener, errorListener);
    }

    @Override
    public void getPastEvents(final EventListParams params, boolean force, final EventsListListener eventsListListener, final ErrorListener errorListener) {
        // retrieves from local storage only the first time
        if (!force && params.startFrom == null && params.lastSeenEid == null) {
            loadPastEvents(params.authorEid, params.status, true, false, eventsListListener);
        }

        // always refresh local storage when force = true or it is the first load
        isFirstLoad |= force;

        fetchPastEvents(params, eventsListListener, errorListener);
    }

    private void fetchFutureEvents(
            final EventListParams params,
            final EventsListListener eventsListListener,
            final ErrorListener errorListener
    ) {
        final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        final String from;

        String timezone = Calendar.getInstance().getTimeZone().getID();

        // With a status or author filter, the start bound comes from the newest stored event
        // rather than params.startFrom; with no stored events it is null. lastSeenEid is sent from
        // params in both branches.
        if (params.status != null || params.authorEid != null) {
            ZonedDateTime newestEventDate = dbHandler.getNewestEventDate();
            from = newestEventDate != null ? newestEventDate.format(formatter) : null;
        } else {
            from = params.startFrom != null ? params.startFrom.format(formatter) : null;
        }

        service.getFutureEvents(params.networkEid, params.lastSeenEid, from, timezone, params.limit).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(Call<MessagesCollectionResponse> call, Response<MessagesCollectionResponse> response) {
                MessagesCollectionResponse messagesCollectionResponse = response.body();
                List<MessageResponse> messages = messagesCollectionResponse.getMessages();

                // Clearing before saving ensures the page just received is not deleted along with
                // the old cache.
                if (isFirstLoad) {
                    clearEvents();
                    isFirstLoad = false;
                }

                saveEvents(messages);

                // noMoreResults is true when the page came back short: with limit 20, 12 messages
                // give true and exactly 20 give false. forceLoad true makes the listener fire even
                // when the filtered read is empty.
                loadFutureEvents(
                        params.authorEid,
                        params.status,
                        messages.size() < params.limit,
                        true, eventsListListener
                );
            }

            @Override
            public void onFailure(Call<MessagesCollectionResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Same flow as fetchFutureEvents, except the filtered start bound is the oldest stored event
     * date and the past-events endpoint is called.
     */
    private void fetchPastEvents(
            final EventListParams params,
            final EventsListListener eventsListListener,
            final ErrorListener errorListener
    ) {
        final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        final String from;

        String timezone = Calendar.getInstance().getTimeZone().getID();

        if (params.status != null || params.authorEid != null) {
            ZonedDateTime oldestEventDate = dbHandler.getOldestEventDate();
            from = oldestEventDate != null ? oldestEventDate.format(formatter) : null;
        } else {
            from = params.startFrom != null ? params.startFrom.format(formatter) : null;
        }

        service.getPastEvents(params.networkEid, params.lastSeenEid, from, timezone, params.limit).enqueue(new Callback<MessagesCollectionResponse>() {
            @Override
            public void onResponse(Call<MessagesCollectionResponse> call, Response<MessagesCollectionResponse> response) {
                MessagesCollectionResponse messagesCollectionResponse = response.body();
                List<MessageResponse> messages = messagesCollectionResponse.getMessages();

                if (isFirstLoad) {
                    clearEvents();
                    isFirstLoad = false;
                }

                saveEvents(messages);

                loadPastEvents(
                        params.authorEid,
                        params.status,
                        messages.size() < params.limit,
                        true,
                        eventsListListener
                );
            }

            @Override
            public void onFailure(Call<MessagesCollectionResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Maps the domain RSVP status to the API enum, keeping null as null, then reads cached
     * upcoming events for that status and author and converts them to EventModel. With forceLoad
     * false, an empty read yields no callback at all.
     */
    private void loadFutureEvents(
            String authorEid,
            HasEventModel.EventResponse status,
            boolean noLoad,
            boolean forceLoad,
            final EventsListListener listener
    ) {
        MessageResponse.RsvpStatus msgStatus = status == null ? null : ModelToApiMappersKt.toMessageRsvpStatus(status);
        List<MessageResponse> futureEvents = dbHandler.getFutureEvents(authorEid, msgStatus);

        if (!futureEvents.isEmpty() || forceLoad) {
            listener.onSuccess(ModelMappersKt.toEventModelList(futureEvents), noLoad);
        }

    }

    /**
     * Same as loadFutureEvents, reading past events instead.
     */
    private void loadPastEvents(
            String authorEid,
            HasEventModel.EventResponse status,
            boolean noLoad,
            boolean forceLoad,
            final EventsListListener listener
    ) {
        MessageResponse.RsvpStatus msgStatus = status == null ? null : ModelToApiMappersKt.toMessageRsvpStatus(status);
        List<MessageResponse> pastEvents = dbHandler.getPastEvents(authorEid, msgStatus);

        if (!pastEvents.isEmpty() || forceLoad) {
            listener.onSuccess(ModelMappersKt.toEventModelList(pastEvents), noLoad);
        }
    }

    private void saveEvents(List<MessageResponse> events) {
        dbHandler.addMessages(events);
    }

    private void clearEvents() {
        dbHandler.clearAllEvents();
    }

}
