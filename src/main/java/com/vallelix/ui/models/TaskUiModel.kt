/*
 * Models the rows of the task lists as a sealed type, so code that binds rows can branch
 * exhaustively between task rows and the feedback row.
 */
package com.vallelix.ui.models

import com.vallelix.ui.fragments.tasks.TaskType
import java.net.URL
import java.util.Date

/** A row of the task lists: a task or the feedback banner. */
sealed class TaskUiModel {

    /**
     * The permission flags are separate: canEdit and canDelete each gate one action,
     * canDeleteOrEdit gates the more icon, and canDeleteFromMyTasks is a flag of its own.
     */
    data class TaskItemUiModel(
        val taskEid: String,
        val title: String?,
        val completed: Boolean,
        val assigneeText: String?,
        val completedByText: String?,
        val canChangeTaskStatus: Boolean,
        val isShared: Boolean,
        val isSplit: Boolean,
        val thumbnailUrl: String?,
        val dueDate: Date?,
        val hasAttachments: Boolean,
        val type: TaskType,
        val canDeleteOrEdit: Boolean,
        val canEdit: Boolean,
        val canDelete: Boolean,
        val canDeleteFromMyTasks: Boolean,
    ) : TaskUiModel() {
        /**
         * These getters are aliases of constructor fields under view-facing names. They hold no
         * state and, as body properties, are outside equals and copy.
         */
        val isCompleted get() = completed
        val isAllowedToChangeStatus get() = canChangeTaskStatus
        val assigneeAvatarUrl get() = thumbnailUrl
        val showSharedIcon get() = isShared
        val showSplitIcon get() = isSplit
        val showMoreIcon get() = canDeleteOrEdit
    }

    /**
     * Carries only the address of the feedback row.
     */
    data class TaskFeedbackUiModel(val url: URL) : TaskUiModel()
}
