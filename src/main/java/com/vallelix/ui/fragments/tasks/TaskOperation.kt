/*
 * Describes a requested task action: create a task of a type, edit one by id, or duplicate one
 * with its item type and origin.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TaskOperation : Parcelable {

    @Parcelize
    data class Create(val taskType: TaskType) : TaskOperation()

    @Parcelize
    data class Edit(val taskId: String) : TaskOperation()

    @Parcelize
    data class Duplicate(
        val taskId: String,
        val fromDetails: Boolean = false,
        val itemType: String,
        val origin: String,
    ) : TaskOperation()
}
