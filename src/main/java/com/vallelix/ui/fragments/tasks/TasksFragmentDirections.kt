/*
 * Builds navigation directions out of the tasks screen. Each factory wraps its argument in a
 * NavDirections whose action id and Bundle the navigation controller reads. The create-task action
 * is handed off to the tasks graph's directions.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.TasksGraphDirections

class TasksFragmentDirections private constructor() {
    /**
     * The Bundle key "taskEid" must match the argument name the detail destination reads. Because
     * this is a data class, two actions with the same id compare equal.
     */
    private data class ActionToTaskDetailScreen(
        val taskEid: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_taskDetailScreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("taskEid", this.taskEid)
                return result
            }
    }

    /**
     * Passes the tab index in the Bundle under the key "sourceTabIndex".
     */
    private data class ActionTasksScreenToTaskSortAndFilterScreen(
        val sourceTabIndex: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tasksScreen_to_taskSortAndFilterScreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("sourceTabIndex", this.sourceTabIndex)
                return result
            }
    }

    companion object {
        fun actionToTaskDetailScreen(taskEid: String): NavDirections = ActionToTaskDetailScreen(
                taskEid
            )

        fun actionTasksScreenToTaskSortAndFilterScreen(sourceTabIndex: Int): NavDirections =
            ActionTasksScreenToTaskSortAndFilterScreen(
                sourceTabIndex
            )

        fun actionToCreateTaskScreen(createTaskOperation: TaskOperation):
        androidx.navigation.NavDirections =
            TasksGraphDirections.actionToCreateTaskScreen(createTaskOperation)
    }
}
