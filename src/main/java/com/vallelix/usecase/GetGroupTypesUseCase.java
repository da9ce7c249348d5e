/*
 * Reads a network's group types from the local database and can resolve one type's display name by
 * id. getGroupTypeName scans the list from getGroupTypes in order and returns the first name whose
 * id matches. If nothing matches, it reports the missing id through Logger and returns null.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;

import java.util.List;

public class GetGroupTypesUseCase {
    private final IDBHandler dbHandler;
    private final Logger logger;

    @Inject
    public GetGroupTypesUseCase(IDBHandler dbHandler, Logger logger) {
        this.dbHandler = dbHandler;
        this.logger = logger;
    }

    @Nullable
    public String getGroupTypeName(String networkEid, String groupTypeId) {
        // Each call reads the list again from IDBHandler, so the lookup reflects the current
        // database contents and nothing is cached.
        List<GroupTypeResponse> groupTypes = getGroupTypes(networkEid);
        for (GroupTypeResponse groupType : groupTypes) {
            // The comparison runs on the stored id, so a null groupTypeId never matches and ends
            // in the not-found branch. With duplicate ids, the earliest entry wins.
            if (groupType.getId().equals(groupTypeId)) {
                return groupType.getName();
            }
        }

        // This also runs when the list is empty, so a network with no stored group types logs
        // every lookup.
        logger.report("Group type " + groupTypeId + " cannot be found in list of group types");
        return null;
    }

    @NonNull
    public List<GroupTypeResponse> getGroupTypes(String networkEid) {
        return dbHandler.getGroupTypes(networkEid);
    }
}
