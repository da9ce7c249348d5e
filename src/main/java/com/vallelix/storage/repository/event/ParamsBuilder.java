/*
 * Assembles EventListParams step by step. The network id is fixed at construction, each setter
 * updates fields and returns the builder for chaining, and createParams copies the current values
 * into a new immutable object. Unset references stay null and an unset limit stays 0.
 */
package com.vallelix.storage.repository.event;

import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.module.data.model.domain.HasEventModel;

import java.time.ZonedDateTime;

@SuppressWarnings("unused")
public class ParamsBuilder {

    private final String networkId;

    private ZonedDateTime startFrom;
    private String lastSeenId;
    private String authorEid;
    private HasEventModel.EventResponse status;
    private int limit;

    public ParamsBuilder(String networkId) {
        this.networkId = networkId;
    }

    /**
     * Sets the two cursor parts together as one pair.
     */
    public ParamsBuilder setStartFrom(ZonedDateTime startFrom, String lastSeenId) {
        this.startFrom = startFrom;
        this.lastSeenId = lastSeenId;
        return this;
    }

    public ParamsBuilder setAuthorEid(String authorEid) {
        this.authorEid = authorEid;
        return this;
    }

    /**
     * ALL and CREATED_BY_ME both clear the status to null; no author is set here, only
     * setAuthorEid does that. A null presence makes the switch throw NullPointerException.
     */
    public ParamsBuilder setPresence(GetEventsListUseCase.PresenceOption presence) {
        switch (presence) {
            case ATTENDING:
                this.status = HasEventModel.EventResponse.ATTEND;
                break;
            case DECLINED:
                this.status = HasEventModel.EventResponse.DECLINE;
                break;
            case MAYBE:
                this.status = HasEventModel.EventResponse.MAYBE;
                break;
            case NO_RESPONSE:
                this.status = HasEventModel.EventResponse.UNSPECIFIED;
                break;
            case ALL:
            case CREATED_BY_ME:
                this.status = null;
        }

        return this;
    }

    public ParamsBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Can be called repeatedly; later calls reflect any setters used in between.
     */
    public EventsRepository.EventListParams createParams() {
        return new EventsRepository.EventListParams(networkId, startFrom, lastSeenId, authorEid, status, limit);
    }

}
