/*
 * Keeps one ChannelListener subscribed on the NotificationBus to the channels of a network, group
 * or user timeline. watch stores the listener and identifiers, builds the channel names and
 * subscribes to each one. For a network timeline it also registers itself with MembershipsService,
 * so groups added or removed later are subscribed or unsubscribed through onAddGroup and
 * onRemoveGroup. destroy rebuilds the names from the stored fields and the current group list,
 * then unsubscribes them.
 */
package com.vallelix.service;

import javax.inject.Inject;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.usecase.TimelineType;
import com.vallelix.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TimelineWatcher implements MembershipsService.MembershipListener {

    private final MembershipsService membershipsService;
    private final NotificationBus notificationBus;

    private NotificationBus.ChannelListener channelListener;
    private TimelineType timelineType;
    private String userId;
    private String groupId;
    private String networkId;

    @Inject
    public TimelineWatcher(MembershipsService membershipsService, NotificationBus notificationBus) {
        this.membershipsService = membershipsService;
        this.notificationBus = notificationBus;
    }

    public void destroy() {
        // A null timelineType, as before any watch call, makes the switch in
        // getNotificationChannels throw NullPointerException.
        for (String channel : getNotificationChannels()) {
            notificationBus.unsubscribe(channel, channelListener);
        }
        if (timelineType == TimelineType.NETWORK) {
            membershipsService.removeMembershipListener(this);
        }
    }

    /**
     * With networkId n1, NETWORK with groups g1 and g2 gives network_timeline:n1,
     * group_timeline:g1:n1 and group_timeline:g2:n1, while GROUP with g1 gives
     * group_timeline:g1:n1; a type matched by no case gives an empty list.
     */
    private List<String> getNotificationChannels() {
        List<String> notificationChannels = new ArrayList<>();
        switch (timelineType) {
            case NETWORK:
                notificationChannels.add("network_timeline:" + networkId);
                for (GroupResponse group : membershipsService.getGroups()) {
                    notificationChannels.add("group_timeline:" + group.getEid() + ":" + networkId);
                }
                break;
            case GROUP:
                notificationChannels.add("group_timeline:" + groupId + ":" + networkId);
                break;
            case USER:
                notificationChannels.add("user_timeline:" + userId + ":" + networkId);
                break;
        }
        return notificationChannels;
    }

    @Override
    public void onAddGroup(GroupResponse group) {
        notificationBus.subscribe("group_timeline:" + group.getEid() + ":" + networkId, channelListener);
    }

    @Override
    public void onRemoveGroup(GroupResponse group) {
        notificationBus.unsubscribe("group_timeline:" + group.getEid() + ":" + networkId, channelListener);
    }

    /**
     * Calling watch again overwrites the fields that destroy uses to rebuild channel names, so
     * destroy should come first.
     */
    public void watch(NotificationBus.ChannelListener channelListener, TimelineType timelineType, String networkId, String groupId, String userId) {
        this.channelListener = channelListener;
        this.timelineType = timelineType;
        this.networkId = networkId;
        this.groupId = groupId;
        this.userId = userId;
        for (final String channel : getNotificationChannels()) {
            Logger.debug(TAG, "Subscribing to channel " + channel);
            notificationBus.subscribe(channel, channelListener);
        }
        if (timelineType == TimelineType.NETWORK) {
            membershipsService.addMembershipListener(this);
        }
    }

    public static final String TAG = "TimelineWatcher";
}
