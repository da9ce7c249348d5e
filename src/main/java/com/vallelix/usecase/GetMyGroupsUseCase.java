/*
 * Returns the groups that IDBHandler.getMyGroups reports for one group type eid, passing the call
 * straight through with no network access or caching of its own.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.storage.IDBHandler;

import java.util.List;

public class GetMyGroupsUseCase {

    private final IDBHandler dbHandler;

    @Inject
    public GetMyGroupsUseCase(IDBHandler dbHandler) {
        this.dbHandler = dbHandler;
    }

    public List<GroupResponse> getGroups(String groupTypeEid) {
        return dbHandler.getMyGroups(groupTypeEid);
    }
}
