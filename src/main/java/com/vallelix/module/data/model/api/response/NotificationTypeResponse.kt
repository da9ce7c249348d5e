/*
 * Maps each notification type string in the API's JSON to an enum constant through Gson's
 * @SerializedName, and maps it back when Gson serializes. Gson matches on the annotation string
 * and not on the constant name, so a constant can be renamed freely, but editing an annotation
 * changes which wire value it accepts.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

enum class NotificationTypeResponse {
    @SerializedName("alert_mention")
    ALERT_MENTION,

    @SerializedName("alert_new_update_to_user")
    ALERT_NEW_UPDATE_TO_USER,

    @SerializedName("alert_new_comment")
    ALERT_NEW_COMMENT,

    @SerializedName("private_message")
    PRIVATE_MESSAGE,

    @SerializedName("news")
    NEWS,

    @SerializedName("alert_group_invitation")
    ALERT_GROUP_INVITATION,

    @SerializedName("alert_group_membership_approval")
    ALERT_GROUP_MEMBERSHIP_APPROVAL,

    @SerializedName("alert_group_membership_denial")
    ALERT_GROUP_MEMBERSHIP_DENIAL,

    @SerializedName("alert_group_membership_request")
    ALERT_GROUP_MEMBERSHIP_REQUEST,

    @SerializedName("alert_added_to_groups")
    ALERT_ADDED_TO_GROUPS,

    @SerializedName("alert_removed_from_groups")
    ALERT_REMOVED_FROM_GROUPS,

    @SerializedName("alert_event_location_changed")
    ALERT_EVENT_LOCATION_CHANGED,

    @SerializedName("alert_event_canceled")
    ALERT_EVENT_CANCELED,

    @SerializedName("alert_event_date_time_changed")
    ALERT_EVENT_DATE_TIME_CHANGED,

    @SerializedName("alert_event_invitation")
    ALERT_EVENT_INVITATION,

    @SerializedName("alert_event_details_changed")
    ALERT_EVENT_DETAILS_CHANGED,

    @SerializedName("alert_event_reinstated")
    ALERT_EVENT_REINSTATED,

    @SerializedName("alert_also_commented")
    ALERT_ALSO_COMMENTED,

    @SerializedName("new_timeline_update")
    NEW_TIMELINE_UPDATE,

    @SerializedName("alert_poll_created")
    ALERT_POLL_CREATED,

    @SerializedName("alert_poll_ended")
    ALERT_POLL_ENDED,

    @SerializedName("alert_task_created")
    ALERT_TASK_CREATED,

    @SerializedName("alert_task_completed")
    ALERT_TASK_COMPLETED,

    /**
     * The wire name ends in "_notification" but the constant drops that suffix, so searching for
     * the constant will not turn up the JSON string.
     */
    @SerializedName("alert_task_overdue_notification")
    ALERT_TASK_OVERDUE,

    /**
     * The constant says overdue reminder while the wire value says reminder notification, and only
     * the annotation decides the match.
     */
    @SerializedName("alert_task_reminder_notification")
    ALERT_TASK_OVERDUE_REMINDER
}
