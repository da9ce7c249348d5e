/*
 * Immutable recipient record in which only eid and type are required; every other field defaults
 * to null.
 */
package com.vallelix.module.data.model.domain

data class RecipientModel(
    val eid: String,
    val type: Type,
    val name: String? = null,
    val parentName: String? = null,
    val thumbnailUrl: String? = null,
    val userState: UserModel.UserState? = null,
    val groupType: GroupType? = null
) {
    enum class Type(val type: String) {
        UNKNOWN("unknown"),
        NETWORK("network"),
        GROUP("group"),
        USER("user"),
        MESSAGE("message"),
        CONVERSATION("conversation");

        companion object {
            /**
             * Matching is exact and case-sensitive, so any unmatched value, such as "Group",
             * becomes UNKNOWN instead of throwing.
             */
            fun fromString(type: String): Type = values().find { it.type == type } ?: UNKNOWN
        }
    }
}
