/*
 * Looks up one network by its eid through IDBHandler.getNetwork and returns that result unchanged,
 * with no other source and no caching here.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;

public class GetNetworkUseCase {

    private final IDBHandler dbHandler;

    @Inject
    public GetNetworkUseCase(IDBHandler dbHandler) {
        this.dbHandler = dbHandler;
    }

    public NetworkResponse getNetwork(String networkEid) {
        return dbHandler.getNetwork(networkEid);
    }
}
