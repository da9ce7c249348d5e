/*
 * A user as the API returns it, with every field but eid and type optional and defaulting to null.
 * Contact details are nested value types whose with methods, like the user's own, return modified
 * copies rather than changing the instance.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val fullName: String? = null,
    val name: Name? = null,
    val jobTitle: String? = null,
    val avatarThumbnailUrl: String? = null,
    val headerBackgroundUrl: String? = null,
    @SerializedName("external") val isExternal: Boolean? = null,
    @SerializedName("deleted") override val isDeleted: Boolean? = null,
    override val userState: String? = null,
    val birthday: String? = null,
    val languages: List<String>? = null,
    val preferredLanguage: String? = null,
    val primaryEmail: String? = null,
    val emailAddresses: List<EmailAddress>? = null,
    val telephoneNumbers: List<TelephoneNumber>? = null,
    val address: Address? = null,
    val trackingBehaviour: TrackingBehaviour? = null,
    val membership: MembershipResponse? = null,
    // The user's answer to an event, present on an event's audience
    val meta: Meta? = null,
    // The user's do-not-disturb settings, kept with the active user
    val dnd: DndResponse? = null,
    val privacyStatementAccepted: Boolean? = null,
    @SerializedName("_embedded") val embedded: Embedded? = null,
) : IApiObject, HasUserStateProps {

    /**
     * Collapses the nullable flag: null and false both give false, and only an explicit true gives
     * true.
     */
    fun isExternalSafe(): Boolean = isExternal == true

    /**
     * Returns a copy with the new answer; the original user is left unchanged.
     */
    fun withMeta(meta: Meta?) = copy(meta = meta)

    /**
     * Returns a copy with the new settings; the original user is left unchanged.
     */
    fun withDnd(dnd: DndResponse?) = copy(dnd = dnd)

    data class Name(
        val firstName: String?,
        val familyName: String?,
    )

    data class Meta(val rsvp: MessageResponse.RsvpStatus?)

    data class Embedded(val network: NetworkResponse?)

    /**
     * Serialized names are lowercase; with Gson an unrecognised value reads as a null
     * trackingBehaviour, not UNKNOWN.
     */
    enum class TrackingBehaviour {
        @SerializedName("unknown") UNKNOWN,
        @SerializedName("accepted") ACCEPTED,
        @SerializedName("declined") DECLINED,
    }

    enum class ContactLabel {
        @SerializedName("home") HOME,
        @SerializedName("internal") INTERNAL,
        @SerializedName("private") PRIVATE,
        @SerializedName("work") WORK,
    }

    /**
     * One address of the user; withValue and withLabel return copies, so an edit yields a new
     * entry.
     */
    data class EmailAddress(
        val value: String,
        val label: ContactLabel?,
        @SerializedName("primary") val isPrimary: Boolean = false,
    ) {
        fun withValue(value: String) = copy(value = value)

        fun withLabel(label: ContactLabel?) = copy(label = label)
    }

    /**
     * Same copy-based editing as EmailAddress, with the extra iddCode field.
     */
    data class TelephoneNumber(
        val value: String,
        val label: ContactLabel?,
        val iddCode: String?,
    ) {
        fun withValue(value: String) = copy(value = value)

        fun withLabel(label: ContactLabel?) = copy(label = label)

        fun withIddCode(iddCode: String?) = copy(iddCode = iddCode)
    }

    data class Address(
        val street: String?,
        val zipCode: String?,
        val city: String?,
        val country: String?,
    )
}
