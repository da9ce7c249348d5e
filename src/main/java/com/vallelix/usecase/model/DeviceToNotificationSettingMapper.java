/*
 * Converts between the device's push settings (DeviceResponse) and the NotificationSettings model.
 * fromDevice folds many per-type device flags into fewer options and maps privacy LOW and MEDIUM
 * to SHOW_ALL and SHOW_AUTHOR, with anything else becoming SHOW_NOTHING. toDevice goes the other
 * way: it fans each grouped option out to every device type the option covers and copies type,
 * device id and whitelabel app from the previous response. A round trip changes grouped types,
 * because afterwards every type in a group carries the OR of that group's original values.
 */
package com.vallelix.usecase.model;

import androidx.core.util.Pair;

import com.vallelix.module.data.model.api.response.DeviceResponse;
import com.vallelix.module.data.model.api.response.NotificationTypeResponse;
import com.vallelix.usecase.model.notification.NotificationSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class DeviceToNotificationSettingMapper {
    /**
     * The mapper holds no fields, so one instance can serve any number of conversions.
     */
    @Inject
    DeviceToNotificationSettingMapper() {
    }

    public NotificationSettings fromDevice(DeviceResponse deviceResponse) {
        return new NotificationSettings(
                mapToSettingsNotifications(deviceResponse),
                mapToSettingsPrivacyLevel(deviceResponse)
        );
    }

    /**
     * Only the notification flags and the privacy level come from notificationSettings;
     * oldDeviceResponse must be non-null. A null privacy level throws IllegalArgumentException.
     * Device types with no option in the settings map are left out of the new map, not set to
     * false.
     */
    public DeviceResponse toDevice(NotificationSettings notificationSettings, DeviceResponse oldDeviceResponse) {
        return new DeviceResponse(
                oldDeviceResponse.getType(),
                oldDeviceResponse.getDeviceId(),
                mapToDeviceNotifications(notificationSettings),
                mapToDevicePrivacyLevel(notificationSettings.getPrivacyLevel()),
                oldDeviceResponse.getWhitelabelApp()
        );
    }

    /**
     * The result is built one entry at a time, and each step reads the partial result. A grouped
     * option therefore sees any value stored earlier by another type of its group. Example:
     * ALERT_POLL_CREATED=false gives POLLS_CHANGES=false, then ALERT_POLL_ENDED=true gives
     * false|true = true. Because OR is commutative, HashMap iteration order does not change the
     * outcome.
     */
    private HashMap<NotificationSettings.NotificationOptions, Boolean> mapToSettingsNotifications(DeviceResponse deviceResponse) {
        HashMap<NotificationSettings.NotificationOptions, Boolean> result = new HashMap<>();

        // The device map must be non-null. An empty map gives an empty option map, so every option
        // is absent rather than false.
        Set<Map.Entry<NotificationTypeResponse, Boolean>> entries = deviceResponse.getNotificationTypes().entrySet();
        for (Map.Entry<NotificationTypeResponse, Boolean> entry : entries) {
            Pair<NotificationSettings.NotificationOptions, Boolean> pair = mapDeviceEntryToNotificationSetting(result, entry);
            if (pair != null) {
                result.put(pair.first, pair.second);
            }
        }

        return result;
    }

    private NotificationSettings.PrivacyLevel mapToSettingsPrivacyLevel(DeviceResponse deviceResponse) {
        // A switch on a null enum throws NullPointerException, so a device without a privacy level
        // fails here. HIGH, like any level other than LOW and MEDIUM, becomes SHOW_NOTHING.
        switch (deviceResponse.getPrivacyLevel()) {
            case LOW:
                return NotificationSettings.PrivacyLevel.SHOW_ALL;
            case MEDIUM:
                return NotificationSettings.PrivacyLevel.SHOW_AUTHOR;
            default:
                return NotificationSettings.PrivacyLevel.SHOW_NOTHING;
        }
    }

    /**
     * No combining is needed in this direction: each option writes its own fixed set of device
     * types, and no two options share a type. Iteration order therefore cannot change the result.
     */
    private HashMap<NotificationTypeResponse, Boolean> mapToDeviceNotifications(NotificationSettings notificationSettings) {
        HashMap<NotificationTypeResponse, Boolean> result = new HashMap<>();

        Set<Map.Entry<NotificationSettings.NotificationOptions, Boolean>> entries = notificationSettings.getNotifications().entrySet();
        for (Map.Entry<NotificationSettings.NotificationOptions, Boolean> entry : entries) {
            mapSettingsEntryToDeviceNotification(result, entry);
        }

        return result;
    }

    /**
     * The explicit null check gives a clear message instead of the NullPointerException the switch
     * would raise. The default branch throws for any enum value other than the three listed.
     */
    private DeviceResponse.PrivacyLevel mapToDevicePrivacyLevel(NotificationSettings.PrivacyLevel privacyLevel) {
        if (privacyLevel == null) {
            throw new IllegalArgumentException("Device privacy level cannot be null");
        }

        switch (privacyLevel) {
            case SHOW_NOTHING:
                return DeviceResponse.PrivacyLevel.HIGH;
            case SHOW_AUTHOR:
                return DeviceResponse.PrivacyLevel.MEDIUM;
            case SHOW_ALL:
                return DeviceResponse.PrivacyLevel.LOW;
            default:
                throw new IllegalArgumentException("Unsupported privacy level " + privacyLevel);
        }
    }

    /**
     * Returns the option for one device entry together with the value to store, or null for a
     * device type that has no option. Group membership, event, poll and both task types keep
     * needsCombining true, so their value is OR-ed with what partialResult already holds. All
     * other types overwrite.
     */
    private Pair<NotificationSettings.NotificationOptions, Boolean> mapDeviceEntryToNotificationSetting(
            HashMap<NotificationSettings.NotificationOptions, Boolean> partialResult,
            Map.Entry<NotificationTypeResponse, Boolean> entry
    ) {
        NotificationSettings.NotificationOptions option;
        // Several device types fold into one option; their values are OR-ed together
        boolean needsCombining = true;
        switch (entry.getKey()) {
            case ALERT_MENTION:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.TIMELINE_MENTIONS;
                break;
            case ALERT_NEW_UPDATE_TO_USER:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.TIMELINE_PROFILE_UPDATES;
                break;
            case ALERT_NEW_COMMENT:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.COMMENTS_OWN_UPDATES;
                break;
            case PRIVATE_MESSAGE:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.PRIVATE_MESSAGES;
                break;
            case NEWS:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.TIMELINE_NEWS;
                break;
            case ALERT_GROUP_INVITATION:
            case ALERT_GROUP_MEMBERSHIP_APPROVAL:
            case ALERT_GROUP_MEMBERSHIP_DENIAL:
            case ALERT_GROUP_MEMBERSHIP_REQUEST:
            case ALERT_ADDED_TO_GROUPS:
            case ALERT_REMOVED_FROM_GROUPS:
                option = NotificationSettings.NotificationOptions.GROUP_MEMBERSHIP_CHANGES;
                break;
            case ALERT_EVENT_LOCATION_CHANGED:
            case ALERT_EVENT_CANCELED:
            case ALERT_EVENT_DATE_TIME_CHANGED:
            case ALERT_EVENT_INVITATION:
            case ALERT_EVENT_DETAILS_CHANGED:
                option = NotificationSettings.NotificationOptions.EVENTS_CHANGES;
                break;
            case ALERT_POLL_CREATED:
            case ALERT_POLL_ENDED:
                option = NotificationSettings.NotificationOptions.POLLS_CHANGES;
                break;
            case ALERT_TASK_CREATED:
                option = NotificationSettings.NotificationOptions.TASK_CREATED;
                break;
            case ALERT_TASK_COMPLETED:
                option = NotificationSettings.NotificationOptions.TASK_COMPLETED;
                break;
            case ALERT_ALSO_COMMENTED:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.COMMENTS_OTHER_UPDATES;
                break;
            case NEW_TIMELINE_UPDATE:
                needsCombining = false;
                option = NotificationSettings.NotificationOptions.TIMELINE_NETWORK_UPDATES;
                break;
            // Unlisted device types get a null option, which leads to a null return and no entry
            // in the settings map.
            default:
                needsCombining = false;
                option = null;
                break;
        }

        // For an unlisted type the option is null. HashMap accepts a null key, and partialResult
        // never stores one, so this lookup just returns null.
        Boolean currentValue = partialResult.get(option);
        Boolean newValue = entry.getValue();
        Boolean combinedValue;
        if (needsCombining && currentValue != null) {
            // The | operator unboxes both values, so a null device value in a group throws
            // NullPointerException here. On the other path a null value passes through unchanged.
            // Example: current true and new false gives true, so one enabled type keeps the whole
            // group on.
            combinedValue = currentValue | newValue;
        } else {
            combinedValue = newValue;
        }

        return option != null ? Pair.create(option, combinedValue) : null;
    }

    /**
     * A switch on a null option key throws NullPointerException. An option not listed here adds
     * nothing, and a null value is stored as-is for every type the option covers.
     */
    private static void mapSettingsEntryToDeviceNotification(HashMap<NotificationTypeResponse, Boolean> result, Map.Entry<NotificationSettings.NotificationOptions, Boolean> entry) {
        Boolean value = entry.getValue();
        switch (entry.getKey()) {
            case TIMELINE_PROFILE_UPDATES:
                result.put(NotificationTypeResponse.ALERT_NEW_UPDATE_TO_USER, value);
                break;
            case TIMELINE_NEWS:
                result.put(NotificationTypeResponse.NEWS, value);
                break;
            case TIMELINE_MENTIONS:
                result.put(NotificationTypeResponse.ALERT_MENTION, value);
                break;
            case COMMENTS_OWN_UPDATES:
                result.put(NotificationTypeResponse.ALERT_NEW_COMMENT, value);
                break;
            case COMMENTS_OTHER_UPDATES:
                result.put(NotificationTypeResponse.ALERT_ALSO_COMMENTED, value);
                break;
            case PRIVATE_MESSAGES:
                result.put(NotificationTypeResponse.PRIVATE_MESSAGE, value);
                break;

            // One grouped option writes the same value to all six group device types. This undoes
            // the OR fold in mapDeviceEntryToNotificationSetting, and the five event types and two
            // poll types below work the same way.
            case GROUP_MEMBERSHIP_CHANGES:
                result.put(NotificationTypeResponse.ALERT_GROUP_INVITATION, value);
                result.put(NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_APPROVAL, value);
                result.put(NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_DENIAL, value);
                result.put(NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_REQUEST, value);
                result.put(NotificationTypeResponse.ALERT_ADDED_TO_GROUPS, value);
                result.put(NotificationTypeResponse.ALERT_REMOVED_FROM_GROUPS, value);
                break;
            case EVENTS_CHANGES:
                result.put(NotificationTypeResponse.ALERT_EVENT_LOCATION_CHANGED, value);
                result.put(NotificationTypeResponse.ALERT_EVENT_CANCELED, value);
                result.put(NotificationTypeResponse.ALERT_EVENT_DATE_TIME_CHANGED, value);
                result.put(NotificationTypeResponse.ALERT_EVENT_INVITATION, value);
                result.put(NotificationTypeResponse.ALERT_EVENT_DETAILS_CHANGED, value);
                break;
            case POLLS_CHANGES:
                result.put(NotificationTypeResponse.ALERT_POLL_CREATED, value);
                result.put(NotificationTypeResponse.ALERT_POLL_ENDED, value);
                break;
            case TASK_CREATED:
                result.put(NotificationTypeResponse.ALERT_TASK_CREATED, value);
                break;
            case TASK_COMPLETED:
                result.put(NotificationTypeResponse.ALERT_TASK_COMPLETED, value);
                break;
        }
    }
}
