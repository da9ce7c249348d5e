/*
 * Task data on a message: its kind, due date, assignee and completion counts, and who completed it
 * and when.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

interface HasTaskModel : MessageModel {
    /**
     * This Type is the nested task enum, not MessageModel.Type.
     */
    val taskType: Type
    val dueDate: Date?
    val numAssignees: Int
    val numCompleted: Int
    val isCompleted: Boolean
    val completedAt: Date?
    val completedBy: UserModel?

    enum class Type {
        INDIVIDUAL,
        SHARED,
        SPLIT,
        UNKNOWN,
    }
}
