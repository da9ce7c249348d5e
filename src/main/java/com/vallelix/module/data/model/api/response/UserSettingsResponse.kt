/*
 * Holds a user's settings as read with Gson: three optional maps, each keyed and valued by nested
 * enums whose constants take their JSON spelling from @SerializedName rather than their Kotlin
 * names.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class UserSettingsResponse @JvmOverloads constructor(
    val notifications: Map<NotificationTypeResponse, Set<NotificationTarget>>? = null,
    val preferences: Map<SortingType, SortingOption>? = null,
    val privacy: Map<PrivacyType, PrivacyOption>? = null
) {
    /**
     * A notification type maps to a set of these, so one type can reach several targets.
     */
    enum class NotificationTarget {
        @SerializedName("email")
        EMAIL,

        @SerializedName("mobile")
        MOBILE,

        @SerializedName("desktop")
        DESKTOP
    }

    enum class SortingType {
        @SerializedName("timelineSorting")
        TIMELINE_SORTING
    }

    enum class SortingOption {
        @SerializedName("activity")
        ACTIVITY,

        @SerializedName("newest_first")
        NEWEST_FIRST
    }

    enum class PrivacyType {
        @SerializedName("primaryEmail")
        PRIMARY_EMAIL
    }

    enum class PrivacyOption {
        @SerializedName("only_me")
        ONLY_ME,

        @SerializedName("network")
        NETWORK
    }
}
