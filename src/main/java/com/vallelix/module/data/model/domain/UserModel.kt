/*
 * Immutable description of a user: id, display name, account state, optional profile details and
 * tracking consent; headerBackgroundUrl may be omitted.
 */
package com.vallelix.module.data.model.domain

data class UserModel(
    val eid: String,
    val name: Name,
    val userState: UserState,
    val avatarUrl: String?,
    val jobTitle: String?,
    val isExternal: Boolean?,
    val meta: Meta?,
    val trackingConsent: TrackingConsent,
    val headerBackgroundUrl: String? = null
) {
    data class Name(val fullName: String, val firstName: String?, val familyName: String?)
    data class Meta(val response: HasEventModel.EventResponse?)

    enum class TrackingConsent {
        ACCEPTED,
        DECLINED,
        UNKNOWN,
        NOT_APPLICABLE
    }

    /**
     * fromString matches the wire string exactly and is case-sensitive: "active" gives ACTIVE,
     * "Active" or null gives null.
     */
    enum class UserState(val userState: String) {
        ACTIVE("active"),
        PENDING("pending"),
        DELETED("deleted"),
        ANONYMIZED("anonymized");

        companion object {
            // Returns null when no state matches the given string
            fun fromString(userState: String?): UserState? {
                return values().find { it.userState == userState }
            }
        }
    }
}
