/*
 * Declares what every message exposes (an eid, a type and a permissions string), plus enums
 * mapping message types and permissions to their string values.
 */
package com.vallelix.module.data.model.domain

interface MessageModel {
    enum class Type(val type: String) {
        EVENT("event"),
        UPDATE("update"),
        POLL("poll"),
        APP_UPDATE("app_update"),
        NEWS("news"),
        COMMENT("comment"),
        PRIVATE("private"),
        TASK("task"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Matches exactly and case-sensitively, so "Poll" or an unlisted string gives UNKNOWN
             * instead of failing.
             */
            fun fromLegacy(type: String) = values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }

    enum class MessagePermission(val permission: String) {
        DELETE("delete"),
        EDIT("edit"),
        LIKE("like"),
        CANCEL("cancel"),
        REINSTATE("reinstate"),
        LOCK("delete"),
        END_POLL("delete"),
        VOTE_POLL("vote"),
        CANCEL_EVENT("cancel"),
        REINSATE_EVENT("reinstate")
    }

    val eid: String
    val type: Type
    val permissions: String
}
