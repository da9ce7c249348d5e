/*
 * Holds an assignee's eid, optional avatar URL and assignment text.
 */
package com.vallelix.ui.models

data class TaskAssigneeUiModel(
    val eid: String,
    val avatarUrl: String?,
    val assignToText: String
)
