/*
 * Gson model of one alert from the API, exposing its identifier and type through IApiObject. The
 * SerializedName annotations bind the JSON keys "EID", "_embedded" and "read" to Kotlin
 * properties. Every other property is read from a JSON key that matches its property name. Related
 * objects come either directly on the alert (author, comment) or grouped in the nested Embedded
 * holder. The alert's kind is given by the alertType enum, whose wire strings are fixed by
 * annotations.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Any change to a property name or annotation changes which JSON key it is read from, so it must
 * stay in step with the server payload.
 */
data class AlertResponse(
    @SerializedName("EID")
    override val eid: String,
    override val type: String,
    @SerializedName("_embedded")
    val embedded: Embedded?,
    val author: UserResponse?,
    val comment: MessageResponse?,
    val alertType: AlertType?,
    @SerializedName("read")
    val isRead: Boolean,
    val body: String?,
    val appData: String?,
    val created: ZonedDateTime,
    val numOriginators: Int,
    val numCoalesced: Int,
    val minutesBefore: Int
) : IApiObject {

    /**
     * The data-class copy keeps every other field and leaves this instance unchanged. The copy is
     * shallow, so both alerts share the same mutable Embedded object.
     */
    fun withIsRead(isRead: Boolean): AlertResponse = copy(isRead = isRead)

    /**
     * Gson matches these constants by their annotation strings, not by the constant names, which
     * sometimes differ. For example, "task_reminder_notification" maps to TASK_OVERDUE_REMINDER
     * and "poll_created" maps to ALERT_POLL_CREATED. A constant can be renamed safely, but its
     * annotation string cannot.
     */
    enum class AlertType {
        @SerializedName("also_commented")
        ALSO_COMMENTED,

        @SerializedName("like")
        LIKE,

        @SerializedName("mention")
        MENTION,

        @SerializedName("new_comment")
        NEW_COMMENT,

        @SerializedName("new_update_to_user")
        NEW_UPDATE_TO_USER,

        @SerializedName("message_unpinned")
        ALERT_MESSAGE_UNPINNED,

        @SerializedName("message_pin_changed")
        ALERT_MESSAGE_PIN_CHANGED,

        @SerializedName("added_to_groups")
        ADDED_TO_GROUPS,

        @SerializedName("group_invitation")
        GROUP_INVITATION,

        @SerializedName("group_invitation_acceptation")
        GROUP_INVITATION_ACCEPTATION,

        @SerializedName("group_invitation_declination")
        GROUP_INVITATION_DECLINATION,

        @SerializedName("group_membership_request")
        GROUP_MEMBERSHIP_REQUEST,

        @SerializedName("group_membership_approval")
        GROUP_MEMBERSHIP_APPROVAL,

        @SerializedName("group_membership_denial")
        GROUP_MEMBERSHIP_DENIAL,

        @SerializedName("removed_from_groups")
        REMOVED_FROM_GROUPS,

        @SerializedName("orphaned_group")
        ORPHANED_GROUP,

        @SerializedName("app")
        APP,

        @SerializedName("message_activity_comment")
        MESSAGE_ACTIVITY_COMMENT,

        @SerializedName("video_processing_complete")
        VIDEO_PROCESSING_COMPLETE,

        @SerializedName("event_invitation")
        EVENT_INVITATION,

        @SerializedName("event_canceled")
        EVENT_CANCELED,

        @SerializedName("event_date_time_changed")
        EVENT_DATE_TIME_CHANGED,

        @SerializedName("event_location_changed")
        EVENT_LOCATION_CHANGED,

        @SerializedName("event_details_changed")
        EVENT_DETAILS_CHANGED,

        @SerializedName("event_reminder_notification")
        EVENT_REMINDER_NOTIFICATION,

        @SerializedName("poll_created")
        ALERT_POLL_CREATED,

        @SerializedName("poll_ended")
        ALERT_POLL_ENDED,

        @SerializedName("scheduled_news_published")
        SCHEDULED_NEWS_PUBLISHED,

        @SerializedName("task_created")
        TASK_CREATED,

        @SerializedName("task_completed")
        TASK_COMPLETED,

        @SerializedName("task_reminder_notification")
        TASK_OVERDUE_REMINDER,

        @SerializedName("task_overdue_notification")
        TASK_OVERDUE
    }

    /**
     * Any of these fields may be absent. Embedded is not a data class, so it compares by identity.
     * As a result, two alerts parsed from identical JSON with a non-null embedded are not equal.
     */
    class Embedded(
        var app: ApplicationResponse?,
        var message: MessageResponse?,
        var originators: List<UserResponse>?,
        var group: GroupResponse?,
        var groups: List<GroupResponse>?
    )
}
