/*
 * Models a Gson-parsed network response whose "_embedded" object holds a user's network profile
 * along with optional group types, groups, apps, identity and announcements. Each property reads
 * one part of that embedded object, so callers never touch the nesting.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class NetworkAggregateResponse(
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    val networkProfile: UserResponse
        get() = embedded.networkProfile

    /**
     * Throws NullPointerException when the profile has no embedded part or that part has no
     * network.
     */
    val network: NetworkResponse
        get() = embedded.networkProfile.embedded!!.network!!

    val groupTypes: List<GroupTypeResponse>?
        get() = embedded.groupTypes

    val myGroups: List<GroupResponse>?
        get() = embedded.myGroups

    val apps: List<ApplicationResponse>?
        get() = embedded.apps

    /**
     * Null when whoami, its user or the user's eid is absent.
     */
    val userAccountId: String?
        get() = embedded.whoami?.user?.eid

    val featureAnnouncement: List<FeatureAnnouncementResponse>?
        get() = embedded.featureAnnouncements

    data class Embedded(
        val networkProfile: UserResponse,
        val groupTypes: List<GroupTypeResponse>? = null,
        val myGroups: List<GroupResponse>? = null,
        val apps: List<ApplicationResponse>? = null,
        val whoami: WhoAmIResponse? = null,
        @SerializedName("announcements")
        val featureAnnouncements: List<FeatureAnnouncementResponse>? = null
    )
}
