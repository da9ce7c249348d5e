package com.vallelix.storage.repository.group;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.RecipientGroupResponse;
import com.vallelix.module.data.model.domain.GroupsCollectionType;

import java.util.List;

/**
 * Callback-based access to network groups. Results arrive through the method's success listener
 * and failures through its ErrorListener.
 */
public interface GroupRepository {
    public interface GroupListener {
        public void onSuccess(GroupResponse group);
    }

    public interface GroupsListener {
        public void onSuccess(
                List<GroupResponse> groups,
                GroupsCollectionResponse.Meta meta);
    }

    public interface RecipientCollectionListener {
        public void onSuccess(
                List<MessageResponse.Recipient> recipients);
    }

    public interface RecipientGroupsListener {
        public void onSuccess(List<RecipientGroupResponse> groups);
    }

    public interface ErrorListener {
        public void onError(Throwable error);
    }

    public interface GroupsAggregateListener {
        public void onSuccess(NetworkAggregateResponse aggregate);
    }

    void getGroup(
            String networkEid,
            String groupEid,
            GroupListener groupListener,
            ErrorListener errorListener
    );

    /**
     * Retrieves network groups
     *
     * @param networkEid     network EID
     * @param type           Groups type enum, see {@link GroupsCollectionType}
     * @param parentEid      The EID that the child groups must have. If null, the argument is
     *                       ignored.
     * @param scope          scope used for local departments. If null, the argument is ignored.
     * @param count          number of groups to fetch per page
     * @param offset         offset of the first group to fetch
     * @param groupsListener response listener
     * @param errorListener  error listener
     */
    void getGroups(
            String networkEid,
            GroupsCollectionType type,
            String parentEid,
            String scope,
            int count,
            int offset,
            GroupsListener groupsListener,
            ErrorListener errorListener
    );

    /**
     * Retrieves groups filtered for messages sending
     *
     * @param networkEid              network EID
     * @param groupsCollectionType    Groups type enum, see {@link GroupsCollectionType}
     * @param parentEid               The EID that the child groups must have. If null, the argument is
     *                                ignored.
     * @param count                   number of groups to fetch per page
     * @param recipientGroupsListener response listener
     * @param errorListener           error listener
     */
    void getGroupsForRecipients(
            String networkEid,
            GroupsCollectionType groupsCollectionType,
            String parentEid,
            int count,
            RecipientGroupsListener recipientGroupsListener,
            ErrorListener errorListener);

    /**
     * Fetches the group aggregate for a network.
     */
    void getGroupsAggregate(
            String networkEid,
            GroupsAggregateListener aggregateListener,
            ErrorListener errorListener
    );

    /**
     * Reports the group with the role the server assigned. If the user is already a member, this
     * is reported as success with the group passed in.
     */
    void joinGroup(String networkEid, GroupResponse group, GroupListener listener, ErrorListener errorListener);

    /**
     * Reports the group as a guest with one member fewer. If the user is not a member, this is
     * reported as success with the group passed in.
     */
    void leaveGroup(String networkEid, GroupResponse group, GroupListener listener, ErrorListener errorListener);
}
