/*
 * Fetches single groups, group lists, network aggregates and join or leave results from
 * VallelixService, passes each result to caller listeners and keeps the local IDBHandler store in
 * step. Requests are enqueued asynchronously: onResponse hands on the body and onFailure sends the
 * error to the ErrorListener. List requests turn a GroupsCollectionType into query parameters
 * through getQueryParameters, and the three STRUCTURED types go to a separate endpoint. Single
 * groups are stored with addGroup, while an aggregate replaces the whole stored group set. Join
 * and leave derive the updated group with withRole and withNumMembers instead of fetching it
 * again.
 */
package com.vallelix.storage.repository.group;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.RecipientGroupsCollectionResponse;
import com.vallelix.module.data.model.domain.GroupsCollectionType;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.storage.IDBHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupRepositoryImpl implements GroupRepository {

    private final VallelixService service;
    /**
     * The local store is written after single-group fetches, joins, leaves and aggregate loads.
     * The two list queries never touch it.
     */
    private final IDBHandler dbHandler;

    public GroupRepositoryImpl(
            VallelixService service,
            IDBHandler dbHandler) {
        this.service = service;
        this.dbHandler = dbHandler;
    }

    @Override
    public void getGroup(
            String networkEid,
            String groupEid,
            final GroupListener groupListener,
            final ErrorListener errorListener) {
        service.getGroup(networkEid, groupEid).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                GroupResponse group = response.body();
                // The listener runs before the database write. With a non-2xx status body() is
                // null, and that null is what both receive.
                groupListener.onSuccess(group);

                dbHandler.addGroup(group);
            }

            @Override
            public void onFailure(Call<GroupResponse> call,
                                  Throwable error) {
                errorListener.onError(error);
            }
        });
    }

    @Override
    public void getGroups(
            String networkEid,
            GroupsCollectionType groupsCollectionType,
            String parentEid,
            String scope,
            int count,
            int offset,
            final GroupsListener groupsListener,
            final ErrorListener errorListener
    ) {
        // Built before the endpoint is chosen, so an unsupported type throws
        // IllegalArgumentException on the caller's thread and no request is sent.
        Map<String, String> queryParameters = getQueryParameters(groupsCollectionType, parentEid, scope);

        Call<GroupsCollectionResponse> groupsCollectionResponseCall;
        // The three STRUCTURED types go to getGroupsStructured and every other type goes to
        // getGroups. Both receive the same count, offset and parameters.
        if (groupsCollectionType == GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
                || groupsCollectionType == GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
                || groupsCollectionType == GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED) {
            groupsCollectionResponseCall = service.getGroupsStructured(networkEid, count, offset, queryParameters);
        } else {
            groupsCollectionResponseCall = service.getGroups(networkEid, count, offset, queryParameters);
        }

        groupsCollectionResponseCall.enqueue(new Callback<GroupsCollectionResponse>() {
            @Override
            public void onResponse(Call<GroupsCollectionResponse> call, Response<GroupsCollectionResponse> response) {
                GroupsCollectionResponse groupsResponse = response.body();
                groupsListener.onSuccess(groupsResponse.getGroups(), groupsResponse.getMeta());
            }

            @Override
            public void onFailure(Call<GroupsCollectionResponse> call, Throwable error) {
                errorListener.onError(error);
            }
        });
    }

    @Override
    public void getGroupsForRecipients(
            String networkEid,
            GroupsCollectionType groupsCollectionType,
            String parentEid, int count,
            final RecipientGroupsListener recipientGroupsListener,
            final ErrorListener errorListener) {
        // No scope is passed, so for MY_LOCAL_DEPARTMENTS this request carries only
        // type=local_department, plus parent when one is given.
        final Map<String, String> queryParameters = getQueryParameters(groupsCollectionType, parentEid, null);
        // The request always asks for the first page (offset 0), so only the first count groups
        // can reach the listener.
        service.getGroupsForRecipients(networkEid, count, 0, queryParameters).enqueue(new Callback<RecipientGroupsCollectionResponse>() {
            @Override
            public void onResponse(Call<RecipientGroupsCollectionResponse> call, Response<RecipientGroupsCollectionResponse> response) {
                RecipientGroupsCollectionResponse recipientGroupsResponse = response.body();
                recipientGroupsListener.onSuccess(recipientGroupsResponse.getGroups());
            }

            @Override
            public void onFailure(Call<RecipientGroupsCollectionResponse> call, Throwable error) {
                errorListener.onError(error);
            }
        });
    }

    /**
     * Turns a collection type into the query map. parent is added first for any type, then the
     * switch adds scope, type, addressable_for or include_hidden. For example, MY_DEPARTMENTS with
     * parent "abc" gives parent=abc, scope=my_groups, type=department and include_hidden=true.
     */
    private Map<String, String> getQueryParameters(GroupsCollectionType groupsCollectionType, String parentEid, String scope) {
        Map<String, String> queryParameters = new HashMap<>();

        // Null and empty parent EIDs both mean no parent filter.
        if (parentEid != null && !parentEid.isEmpty()) {
            queryParameters.put("parent", parentEid);
        }

        // Switching on a null type throws NullPointerException before any case is tested.
        switch (groupsCollectionType) {
            case MY_GROUPS:
                queryParameters.put("scope", "my_groups");
                break;
            // Same scope as MY_GROUPS, narrowed to business units by type.
            case MY_BUSINESS_UNITS:
                queryParameters.put("scope", "my_groups");
                queryParameters.put("type", "business_unit");
                break;
            case MY_LOCAL_DEPARTMENTS:
                // Scope is only sent when one is provided
                if (scope != null) {
                    queryParameters.put("scope", scope);
                }
                queryParameters.put("type", "local_department");
                break;
            case MY_DEPARTMENTS:
                queryParameters.put("scope", "my_groups");
                queryParameters.put("type", "department");
                queryParameters.put("include_hidden", "true");
                break;
            case MY_NON_ENTERPRISE_GROUPS:
                queryParameters.put("scope", "my_groups");
                queryParameters.put("type", "basic");
                break;
            // Differs from MY_NON_ENTERPRISE_GROUPS only in scope: relevant_groups instead of
            // my_groups.
            case NON_ENTERPRISE_GROUPS:
                queryParameters.put("scope", "relevant_groups");
                queryParameters.put("type", "basic");
                break;
            case MY_BASIC_GROUPS_STRUCTURED:
                // structured endpoint: no scope
                queryParameters.put("type", "basic");
                break;
            // A single type value names two types, separated by a comma.
            case MY_BUSINESS_UNITS_STRUCTURED:
                // structured endpoint: no scope
                queryParameters.put("type", "business_unit,local_department");
                break;
            case MY_DEPARTMENTS_STRUCTURED:
                // structured endpoint: no scope
                queryParameters.put("type", "department");
                break;
            // Of the six addressable_for cases, only the two MY_GROUPS ones set a scope, and only
            // the two LOCAL_DEPARTMENTS ones leave out include_hidden.
            case ADDRESSABLE_FOR_POLLS:
                queryParameters.put("addressable_for", "poll");
                queryParameters.put("include_hidden", "true");
                break;
            case GROUPS_ADDRESSABLE_FOR_NEWS:
                queryParameters.put("addressable_for", "news");
                queryParameters.put("include_hidden", "true");
                break;
            case MY_GROUPS_ADDRESSABLE_FOR_POLLS:
                queryParameters.put("scope", "my_groups");
                queryParameters.put("addressable_for", "poll");
                queryParameters.put("include_hidden", "true");
                break;
            case MY_GROUPS_ADDRESSABLE_FOR_UPDATES:
                queryParameters.put("scope", "my_groups");
                queryParameters.put("addressable_for", "update");
                queryParameters.put("include_hidden", "true");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_POLLS:
                queryParameters.put("addressable_for", "poll");
                queryParameters.put("type", "local_department");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_UPDATES:
                queryParameters.put("addressable_for", "update");
                queryParameters.put("type", "local_department");
                break;
            // Any enum constant not listed above ends here, on the caller's thread, before a
            // request is built.
            default:
                throw new IllegalArgumentException("Unsupported collection type " + groupsCollectionType);
        }
        return queryParameters;
    }

    @Override
    public void getGroupsAggregate(
            String networkEid,
            final GroupsAggregateListener listener,
            final ErrorListener errorListener
    ) {
        service.getGroupsAggregate(networkEid)
                .enqueue(new Callback<NetworkAggregateResponse>() {
                    @Override
                    public void onResponse(
                            Call<NetworkAggregateResponse> call,
                            Response<NetworkAggregateResponse> response
                    ) {
                        NetworkAggregateResponse aggregate = response.body();

                        // The database is replaced before the listener runs, so a listener that
                        // reads the database already sees the new groups.
                        storeGroups(aggregate);

                        listener.onSuccess(aggregate);
                    }

                    @Override
                    public void onFailure(Call<NetworkAggregateResponse> call, Throwable error) {
                        errorListener.onError(error);
                    }
                });
    }

    /**
     * Clears all stored groups and then stores only getMyGroups(). Groups stored earlier that are
     * not in that list, for example by getGroup, are gone after an aggregate load.
     */
    private void storeGroups(NetworkAggregateResponse aggregate) {
        dbHandler.clearGroups();
        dbHandler.addGroups(aggregate.getMyGroups());
    }

    @Override
    public void joinGroup(
            String networkEid,
            final GroupResponse group,
            final GroupListener listener,
            final ErrorListener errorListener) {
        // group.getEid() is read on the calling thread, so a null group throws before any request
        // is made.
        service.joinGroup(networkEid, group.getEid())
                .enqueue(new Callback<FeedbackResponse>() {
                    @Override
                    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                        FeedbackResponse feedback = response.body();
                        // A missing body or data map ends the callback without calling either
                        // listener, so the caller gets no result at all.
                        if (feedback != null && feedback.getData() != null) {
                            String role = (String) feedback.getData().get("role");
                            // The same silent end applies when the data holds no role entry.
                            if (role == null) {
                                return;
                            }

                            GroupResponse g = group.withRole(role);

                            // The member count rises by one only when the server reports the role
                            // member; any other role keeps the old count. For example, a group
                            // with 10 members joined as member is reported with 11.
                            if (role.equals("member")) {
                                g = g.withNumMembers(group.getNumMembers() + 1);
                            }

                            // As in getGroup, the listener is told before the database write.
                            listener.onSuccess(g);

                            dbHandler.addGroup(g);
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedbackResponse> call, Throwable error) {
                        // A join rejected with ALREADY_MEMBER counts as success: the unchanged
                        // group, with its old role and count, is reported and stored.
                        if (error instanceof ApiError && ((ApiError) error).getCode() == ApiError.Code.ALREADY_MEMBER) {
                            listener.onSuccess(group);

                            dbHandler.addGroup(group);
                        } else
                            errorListener.onError(error);
                    }
                });
    }

    @Override
    public void leaveGroup(
            String networkEid,
            final GroupResponse group,
            final GroupListener listener,
            final ErrorListener errorListener) {
        service.leaveGroup(networkEid, group.getEid())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // After leaving, the role becomes guest and the count drops by one, for
                        // example from 10 to 9. This runs for any response, including a non-2xx
                        // one, because the body is never read.
                        GroupResponse newGroup = group.withRole("guest");
                        newGroup = newGroup.withNumMembers(group.getNumMembers() - 1);

                        listener.onSuccess(newGroup);

                        dbHandler.addGroup(newGroup);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable error) {
                        // NOT_A_MEMBER counts as success with the unchanged group. Unlike the
                        // ALREADY_MEMBER case in joinGroup, nothing is written to the database.
                        if (error instanceof ApiError && ((ApiError) error).getCode() == ApiError.Code.NOT_A_MEMBER) {
                            listener.onSuccess(group);
                        } else errorListener.onError(error);
                    }
                });
    }
}
