package com.vallelix.service;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class MembershipsService implements NotificationBus.ChannelListener {
    public static final String TAG = MembershipsService.class.getSimpleName();

    public interface MembershipListener {
        void onAddGroup(GroupResponse group);

        void onRemoveGroup(GroupResponse group);
    }

    public interface InitializationListener {
        /**
         * When groups have been fetched from the server or first loaded from db, this method is called.
         * Also called if a listener is added
         *
         * @param groups the initialized groups
         */
        void onGroupsInitialized(List<GroupResponse> groups);
    }

    private List<GroupResponse> groups;
    private final Logger log;
    private String networkId = null;
    private String userProfileId = null;
    private final IDBHandler dbHandler;
    private final GroupRepository groupRepo;
    private final NotificationBus notificationBus;

    private final List<MembershipListener> membershipListeners;
    private final Set<InitializationListener> initializationListeners;
    private boolean isGroupsInitialized;

    @Inject
    public MembershipsService(IDBHandler dbHandler, GroupRepository groupRepo, Logger log, NotificationBus notificationBus) {
        this.log = log;
        this.log.setTag(MembershipsService.class.getName());
        this.dbHandler = dbHandler;
        this.groupRepo = groupRepo;

        this.notificationBus = notificationBus;
        this.membershipListeners = new ArrayList<MembershipListener>();
        this.initializationListeners = new HashSet<InitializationListener>();
    }

    public void addMembershipListener(MembershipListener membershipListener) {
        membershipListeners.add(membershipListener);
    }

    public void addInitializationListener(InitializationListener listener) {
        initializationListeners.add(listener);
        if (isGroupsInitialized && groups != null) {
            listener.onGroupsInitialized(groups);
        }
    }

    private void fetchAndAddGroup(final String groupId) {
        if (networkId == null || groupId == null) {
            log.reportWithParams("Null value!", null, networkId != null, groupId != null);
            return;
        }

        groupRepo.getGroup(networkId, groupId, response -> {
            log.debug("Adding group " + groupId);
            if (groups != null && !groups.contains(response)) {
                groups.add(response);

                for (MembershipListener l : membershipListeners) {
                    l.onAddGroup(response);
                }
            }
        }, error -> {
            log.error("Could not add group " + groupId, error);
        });
    }

    public void fetchGroups(String networkId, String userProfileId) {
        if (networkId == null || userProfileId == null) {
            log.reportWithParams("Null value!", null, networkId != null, userProfileId != null);
            return;
        }

        groupRepo.getGroupsAggregate(networkId, aggregateResponse -> {
            setGroups(networkId, userProfileId, aggregateResponse.getMyGroups());
        }, (errorMsg) -> {
            log.report("Could not update groups; relying on database", errorMsg);
            List<GroupResponse> myGroups = dbHandler.getMyGroups(null);
            setGroups(networkId, userProfileId, myGroups);
        });
    }

    /**
     * @param groupId id of the group to look up
     * @return the group with the given id, or null if not found
     */
    private GroupResponse getGroupById(String groupId) {
        if (groups == null) return null;

        for (GroupResponse group : groups) {
            if (groupId.equals(group.getEid())) {
                return group;
            }
        }
        return null;
    }

    public List<GroupResponse> getGroups() {
        return groups == null ? Collections.<GroupResponse> emptyList() : groups;
    }

    public boolean isMemberOfEnterpriseGroup() {
        if (groups == null) return false;

        for (GroupResponse group : this.groups) {
            String role = group.getEndUserMetadata().getRole();

            boolean isBasicGroup = ModelExtensions.isBasicGroup(group);
            boolean isMemberOrAdminOfGroup = "member".equals(role) || "admin".equals(role);

            if (!isBasicGroup && isMemberOrAdminOfGroup) {
                return true;
            }
        }
        return false;
    }

    private void onGroupMembershipCreated(JSONObject notification) throws JSONException {
        String groupId = notification.optString("group");

        if (getGroupById(groupId) != null) {
            return;
        }

        String role = notification.optString("role");

        // ignore invitees and wannabees
        if ("invitee".equals(role) || "wannabee".equals(role)) {
            return;
        }

        fetchAndAddGroup(groupId);
    }

    private void onGroupMembershipDeleted(JSONObject notification) throws JSONException {
        if (groups == null) {
            log.reportWithParams("Null value!", null, "groups");
            return;
        }

        String groupId = notification.optString("group");
        String event = notification.optString("event");
        String role = notification.optString("role");

        if (groupId.isEmpty() || event.isEmpty()) {
            log.reportWithParams("Empty value!", null, !groupId.isEmpty(), !event.isEmpty());
            return;
        }

        GroupResponse group = getGroupById(groupId);

        if (group == null) {
            return;
        }

        groups.remove(group);
        for (MembershipListener l : membershipListeners) {
            l.onRemoveGroup(group);
        }

        if (role.equals("guest")) {
            return;
        }

        // Fetch the group again for non-guest roles.
        refetchGroup(groupId);
    }

    private void onGroupMembershipRoleChanged(JSONObject notification) throws JSONException {
        String groupId = notification.optString("group");

        if (getGroupById(groupId) != null) {
            refetchGroup(groupId);
            return;
        }

        String role = notification.optString("role");

        // ignore invitees and wannabees
        if ("invitee".equals(role) || "wannabee".equals(role)) {
            return;
        }

        fetchAndAddGroup(groupId);
    }

    @Override
    public void onNotification(JSONObject data) {
        if (userProfileId == null) {
            log.reportWithParams("Null value!", null, "userProfileId");
            return;
        }

        try {
            String notificationUserEid = data.optString("user");

            if (!userProfileId.equals(notificationUserEid)) {
                return;
            }

            log.debug("Received membership update. Event=" + data.optString("event"));

            if ("group".equals(data.optString("rev"))) {
                String event = data.optString("event");
                switch (event) {
                    case "create":
                        onGroupMembershipCreated(data);
                        break;
                    case "delete":
                        onGroupMembershipDeleted(data);
                        break;
                    case "role_change":
                        onGroupMembershipRoleChanged(data);
                        break;
                    default:
                        log.debug("Unknown membership event: " + event);
                }
            }
        } catch (JSONException e) {
            log.report("Unexpected format in real-time membership notification", e);
        }
    }

    private void refetchGroup(final String groupId) {
        if (networkId == null) {
            log.reportWithParams("Null value!", null, "networkId");
            return;
        }

        groupRepo.getGroup(networkId, groupId, response -> log.debug("Updated permissions for group " + groupId),
            error -> log.error("Could not update permissions for group " + groupId, error));
    }

    public void removeMembershipListener(MembershipListener membershipListener) {
        membershipListeners.remove(membershipListener);
    }

    public void removeInitializationListener(InitializationListener listener) {
        initializationListeners.remove(listener);
    }

    public void resetGroups() {
        if (networkId == null || userProfileId == null || groups == null) {
            log.info("Null value in resetGroups()");
        }

        if (groups != null) {
            for (GroupResponse group : groups) {
                for (MembershipListener l : membershipListeners) {
                    l.onRemoveGroup(group);
                }
            }
        }
        if (networkId != null && userProfileId != null) {
            notificationBus.unsubscribe("my_memberships:" + userProfileId + ":" + networkId, this);
        }

        this.groups = null;
        // Allows initialization listeners to be notified again once groups are set anew.
        this.isGroupsInitialized = false;

        this.networkId = null;
        this.userProfileId = null;
    }

    public void setGroups(String networkId, String userProfileId, List<GroupResponse> groups) {

        if (networkId == null || userProfileId == null || groups == null) {
            log.reportWithParams("Null parameter!", null, networkId != null, userProfileId != null, groups != null);
            return;
        }

        this.groups = groups;
        this.networkId = networkId;
        this.userProfileId = userProfileId;

        notifyInitialized(groups);

        notificationBus.subscribe("my_memberships:" + userProfileId + ":" + networkId,
            MembershipsService.this);

        for (MembershipListener l : membershipListeners) {
            for (GroupResponse group : groups) {
                l.onAddGroup(group);
            }
        }
    }

    private void notifyInitialized(List<GroupResponse> groups) {
        if (isGroupsInitialized) {
            return;
        }

        isGroupsInitialized = true;

        for (InitializationListener l : initializationListeners) {
            l.onGroupsInitialized(groups);
        }
    }

}
