/*
 * Maps each role a user can hold in a group to its lowercase string form.
 */
package com.vallelix.module.data.model.domain

enum class GroupRole(val role: String) {
    ADMIN("admin"),
    WANNABEE("wannabee"),
    MEMBER("member"),
    INVITEE("invitee"),
    GUEST("guest"),
    UNKNOWN("")
}
