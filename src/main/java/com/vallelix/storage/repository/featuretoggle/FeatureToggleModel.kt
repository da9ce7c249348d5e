/*
 * Holds the app's on/off feature switches as one immutable value and builds it by merging a server
 * features response with locally stored toggles. Most switches copy the server value.
 * postableOptionsEndpoint and employeeJourney come only from the local model. taskPermission and
 * peopleSearch are on only when both sources enable them, and userOnlineStatus falls back to on
 * when the server leaves it null.
 */
package com.vallelix.storage.repository.featuretoggle

import com.vallelix.module.data.model.api.response.FeaturesResponse

/**
 * Every flag defaults to off except userOnlineStatus, which defaults to on to match the null
 * fallback used when merging, so a model built with no arguments enables only online status.
 */
data class FeatureToggleModel(
    val eventReminders: Boolean = false,
    val isFeatureAnnouncementEnabled: Boolean = false,
    val scheduledNews: Boolean = false,
    val anonymizedUser: Boolean = false,
    val trackingUsers: Boolean = false,
    val activityControl: Boolean = false,
    val acknowledgeableNews: Boolean = false,
    val searchV2: Boolean = false,
    val searchFeedback: Boolean = false,
    val postableOptionsEndpoint: Boolean = false,
    val customMenu: Boolean = false,
    val taskManagement: Boolean = false,
    val taskManagementFeedback: Boolean = false,
    val multiplePins: Boolean = false,
    val pinningPolls: Boolean = false,
    val dynamicPages: Boolean = false,
    val taskSorting: Boolean = false,
    val userOnlineStatus: Boolean = true,
    val multipleDynamicPages: Boolean = false,
    val tags: Boolean = false,
    val taskFilterByDueDate: Boolean = false,
    val personalTimeline: Boolean = false,
    val emailNotificationOnTaskCompletion: Boolean = false,
    val taskFilterByRecipients: Boolean = false,
    val employeeJourney: Boolean = false,
    val taskPermission: Boolean = false,
    val peopleSearch: Boolean = false,
) {

    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor fields
         * exactly. A new field needs its value inserted at the matching spot, or later values
         * shift onto the wrong flags. anonymizedUser is filled from the server's
         * advancedUserDeletion. Example: local peopleSearch true with server false gives false.
         */
        fun getCombinedToggles(
            networkToggles: FeaturesResponse,
            localToggles: LocalFeatureToggleModel
        ): FeatureToggleModel =
            FeatureToggleModel(
                networkToggles.eventRemindersEnabled,
                networkToggles.featureAnnouncementsEnabled,
                networkToggles.scheduledNewsEnabled,
                networkToggles.advancedUserDeletion,
                networkToggles.trackingUsersEnabled,
                networkToggles.activityControlEnabled,
                networkToggles.acknowledgeableNews,
                networkToggles.searchV2,
                networkToggles.searchFeedback,
                localToggles.postableOptionsEndpoint,
                networkToggles.customMenu,
                networkToggles.taskManagement,
                networkToggles.taskManagementFeedback,
                networkToggles.multiplePins,
                networkToggles.pinningPolls,
                networkToggles.dynamicPages,
                networkToggles.taskSorting,
                networkToggles.userOnlineStatus ?: true,
                networkToggles.multipleDynamicPages,
                networkToggles.tags,
                networkToggles.taskFilterByDueDate,
                networkToggles.personalTimeline,
                networkToggles.emailNotificationOnTaskCompletion,
                networkToggles.taskFilterByRecipients,
                localToggles.employeeJourney,
                localToggles.taskPermission && networkToggles.taskPermission,
                localToggles.peopleSearch && networkToggles.peopleSearch,
            )
    }
}
