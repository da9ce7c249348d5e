/*
 * Holds the server's per-feature on/off switches, each filled by Gson from the JSON key named in
 * its SerializedName annotation rather than from the Kotlin property name.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property is harmless while its annotation stays, but editing an annotation string
 * changes which JSON key is read, as with pin_group_message feeding multiplePins or
 * event_reminders_v4 feeding eventRemindersEnabled. Gson fills the fields by reflection without
 * calling this constructor, so Kotlin's null checks do not run: a missing key leaves a non-null
 * Boolean property false. Only userOnlineStatus, declared Boolean?, can read null to show that its
 * key was absent or null.
 */
data class FeaturesResponse(
    @SerializedName("private_messages")
    val privateMessagesEnabled: Boolean,

    @SerializedName("polls")
    val pollsEnabled: Boolean,

    @SerializedName("event_reminders_v4")
    val eventRemindersEnabled: Boolean,

    @SerializedName("feature_announcements")
    val featureAnnouncementsEnabled: Boolean,

    @SerializedName("scheduled_news")
    val scheduledNewsEnabled: Boolean,

    @SerializedName("tracking_users")
    val trackingUsersEnabled: Boolean,

    @SerializedName("activity_control")
    val activityControlEnabled: Boolean,

    @SerializedName("advanced_user_deletion")
    val advancedUserDeletion: Boolean,

    @SerializedName("acknowledgeable_news")
    val acknowledgeableNews: Boolean,

    @SerializedName("search_v2")
    val searchV2: Boolean,
    @SerializedName("search_feedback")
    val searchFeedback: Boolean,

    @SerializedName("custom_menu")
    val customMenu: Boolean,

    @SerializedName("people_search_mobile")
    val peopleSearch: Boolean,

    @SerializedName("task_management")
    val taskManagement: Boolean,

    @SerializedName("task_management_feedback")
    val taskManagementFeedback: Boolean,

    @SerializedName("pin_group_message")
    val multiplePins: Boolean,

    @SerializedName("pinning_polls")
    val pinningPolls: Boolean,

    @SerializedName("email_notification_on_task_completion")
    val emailNotificationOnTaskCompletion: Boolean,

    @SerializedName("user_online_status")
    val userOnlineStatus: Boolean?,

    @SerializedName("dynamic_pages")
    val dynamicPages: Boolean,

    @SerializedName("multiple_dynamic_pages")
    val multipleDynamicPages: Boolean,

    @SerializedName("terms_at_login")
    val termsAtLogin: Boolean,

    @SerializedName("personal_timeline")
    val personalTimeline: Boolean,

    @SerializedName("task_filter_by_recipients_v2")
    val taskFilterByRecipients: Boolean,

    @SerializedName("task_filter_by_due_date")
    val taskFilterByDueDate: Boolean,

    @SerializedName("tags")
    val tags: Boolean,

    @SerializedName("task_sorting")
    val taskSorting: Boolean,

    @SerializedName("task_permission")
    val taskPermission: Boolean
)
