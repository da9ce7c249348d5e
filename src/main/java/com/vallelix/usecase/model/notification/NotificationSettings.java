/*
 * Holds a user's notification preferences as a privacy level plus an on/off map keyed by
 * NotificationOptions. getDefaultSettings builds a map with every option switched on and SHOW_ALL
 * privacy. withFilledMissingValues copies a partial or null map into a new instance in which any
 * option missing from the map is set to false. The privacy level is fixed at construction, but the
 * map field is not: withFilledMissingValues replaces a null map on the receiving object itself.
 */
package com.vallelix.usecase.model.notification;

import java.util.HashMap;
import java.util.Map;

public class NotificationSettings {

    private final PrivacyLevel privacyLevel;

    /**
     * Not final because withFilledMissingValues assigns an empty map here when it is null; the
     * constructor stores the passed map as is, so it may be partial or null.
     */
    private Map<NotificationOptions, Boolean> notifications;

    /**
     * Value put for options absent from the map, so a missing option reads as switched off.
     */
    private final static boolean NOTIFICATIONS_EMPTY_VALUE = false;

    public NotificationSettings(Map<NotificationOptions, Boolean> notifications, PrivacyLevel privacyLevel) {
        this.notifications = notifications;
        this.privacyLevel = privacyLevel;
    }

    /**
     * Puts true for each of the twelve options, so defaults turn every notification on.
     */
    public static NotificationSettings getDefaultSettings() {
        Map<NotificationOptions, Boolean> notifications = new HashMap<>();
        for (NotificationOptions option : NotificationOptions.values()) {
            notifications.put(option, true);
        }
        return new NotificationSettings(notifications, PrivacyLevel.SHOW_ALL);
    }

    public PrivacyLevel getPrivacyLevel() {
        return privacyLevel;
    }

    public Map<NotificationOptions, Boolean> getNotifications() {
        return notifications;
    }

    /**
     * Check every NotificationOptions value exists in notifications map.
     * Fill with empty value those that aren't present.
     * Return new NotificationSettings with same privacy level and new notifications map.
     */
    public NotificationSettings withFilledMissingValues() {
        // Replaces a null map on this instance too, so later getNotifications calls on it return
        // an empty map instead of null.
        if (notifications == null) {
            notifications = new HashMap<>();
        }

        Map<NotificationOptions, Boolean> newNotifications = getNotificationsWithEmptyValuesForMissing(notifications);
        return new NotificationSettings(newNotifications, getPrivacyLevel());
    }

    private Map<NotificationOptions, Boolean> getNotificationsWithEmptyValuesForMissing(Map<NotificationOptions, Boolean> notifications) {
        NotificationOptions[] allNotificationOptions = NotificationOptions.values();

        // Existing entries are copied first and kept, including any mapped to null, since
        // containsKey is then true. Example: {PRIVATE_MESSAGES=true} yields PRIVATE_MESSAGES true
        // and the other eleven options false.
        Map<NotificationOptions, Boolean> newNotifications = new HashMap<>(allNotificationOptions.length);
        newNotifications.putAll(notifications);

        for (NotificationOptions option : allNotificationOptions) {
            if (!newNotifications.containsKey(option)) {
                newNotifications.put(option, NOTIFICATIONS_EMPTY_VALUE);
            }
        }

        return newNotifications;
    }

    /**
     * Both getDefaultSettings and the fill step iterate values(), so a new constant is picked up
     * automatically: true in defaults, false when filled as missing.
     */
    public enum NotificationOptions {
        TIMELINE_NETWORK_UPDATES,
        TIMELINE_PROFILE_UPDATES,
        TIMELINE_NEWS,
        TIMELINE_MENTIONS,
        COMMENTS_OWN_UPDATES,
        COMMENTS_OTHER_UPDATES,
        PRIVATE_MESSAGES,
        GROUP_MEMBERSHIP_CHANGES,
        EVENTS_CHANGES,
        POLLS_CHANGES,
        TASK_CREATED,
        TASK_COMPLETED
    }

    public enum PrivacyLevel {
        SHOW_NOTHING,
        SHOW_AUTHOR,
        SHOW_ALL
    }
}
