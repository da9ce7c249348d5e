/*
 * Adapts a message response into a task model: the shared message fields come from a delegated
 * legacy message model, and the task state is read straight from the response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

internal class LegacyHasTaskModel(message: MessageResponse) : HasTaskModel, MessageModel by LegacyMessageModel(message) {

    /**
     * Any task type other than the three known values maps to UNKNOWN instead of failing.
     */
    override val taskType: HasTaskModel.Type = when (message.taskType) {
        MessageResponse.TaskType.INDIVIDUAL -> HasTaskModel.Type.INDIVIDUAL
        MessageResponse.TaskType.SHARED -> HasTaskModel.Type.SHARED
        MessageResponse.TaskType.SPLIT -> HasTaskModel.Type.SPLIT
        else -> HasTaskModel.Type.UNKNOWN
    }
    override val isCompleted: Boolean = message.isCompleted
    override val completedAt: Date? = message.completedAt
    /**
     * Stays null when the embedded section or its completing user is absent.
     */
    override val completedBy: UserModel? = message.embedded?.completedBy?.let { response -> response.toModel() }
    override val numAssignees: Int = message.numAssignees
    override val numCompleted: Int = message.numCompleted
    override val dueDate: Date? = message.dueDate
}
