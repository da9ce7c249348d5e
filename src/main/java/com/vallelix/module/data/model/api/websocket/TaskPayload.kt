/*
 * Carries a task event with the task's eid, optional completing user and new-task count.
 */
package com.vallelix.module.data.model.api.websocket

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.UserResponse

data class TaskPayload(
    val event: Event?,
    @SerializedName("message")
    val taskEid: String,
    val completedBy: UserResponse?,
    val numNewTasks: Int,
) {
    enum class Event {
        @SerializedName("created")
        CREATED,

        @SerializedName("completed")
        COMPLETED,

        @SerializedName("ongoing")
        ONGOING,

        @SerializedName("deleted")
        DELETED,
    }
}
