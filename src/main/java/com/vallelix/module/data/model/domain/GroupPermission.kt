package com.vallelix.module.data.model.domain

/** A permission the server grants the user on a group (the `_user.permissions` list). */
enum class GroupPermission(val permission: String) {
    JOIN("join"),
    LEAVE("leave"),
    REQUEST_MEMBERSHIP("request_membership"),
}
