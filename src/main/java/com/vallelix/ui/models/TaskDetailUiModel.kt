/*
 * Holds the display-ready state of one task: its title, completion status, author, assignee and
 * completer labels, attachments, due date, description, tags, and flags for editing, deleting,
 * duplicating and changing status. It also supplies the eid, type, permissions and body members
 * that HasBody requires, so code written against HasBody can handle it.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.fragments.tasks.TaskType
import java.util.Date

/**
 * Being a data class, equal field values make instances equal, and copy() can change single
 * fields.
 */
data class TaskDetailUiModel(
    override val eid: String,
    val title: String,
    val isCompleted: Boolean,
    val authorName: String?,
    val dateCreated: String?,
    val assignedToUserEid: String?,
    val assignedToGroupEid: String?,
    val assignedToLabel: String?,
    val assignedToAvatarUrl: String?,
    val completedByEid: String?,
    val completedByLabel: String?,
    val completedByAvatarUrl: String?,
    val completedByMultipleLabel: String?,
    val isAllowedToChangeStatus: Boolean,
    val attachments: List<TaskFileAttachmentUiModel>,
    val isShowSplitTask: Boolean,
    val completedByCount: Int,
    val notCompletedByCount: Int,
    val dueDate: Date?,
    val canEditTask: Boolean,
    val canDeleteTask: Boolean,
    val canDuplicateTask: Boolean,
    val description: CharSequence?,
    val taskType: TaskType,
    val tags: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val body: Body
) : HasBody
