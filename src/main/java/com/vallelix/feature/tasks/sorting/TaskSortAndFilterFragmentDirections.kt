/*
 * Builds the navigation actions that leave the sort-and-filter screen, each returned only as
 * NavDirections through the companion's factory methods. One action goes to the due-date filter
 * screen and passes an optional int array. The other, to the create-task screen, is handed to
 * TasksGraphDirections.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vallelix.ui.fragments.tasks.TaskOperation
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.TasksGraphDirections

class TaskSortAndFilterFragmentDirections private constructor() {
    /**
     * Being private, this type is only reachable through actionToTaskDueDateFilterScreen.
     */
    private data class ActionToTaskDueDateFilterScreen(
        val dueDateFilters: IntArray? = null
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_to_taskDueDateFilterScreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The key is written even when the array is null, so the receiving screen sees the
                // key holding a null value.
                result.putIntArray("dueDateFilters", this.dueDateFilters)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class.java != ActionToTaskDueDateFilterScreen::class.java) return false

            other as ActionToTaskDueDateFilterScreen

            // Arrays are compared by reference here
            if (this.dueDateFilters != other.dueDateFilters) return false

            return true
        }

        override fun hashCode(): Int {
            // A null array hashes to 0, and a non-null array hashes by its contents.
            return dueDateFilters?.let{it.contentHashCode()} ?: 0
        }

        override fun toString(): String {
            // contentToString prints "null" for a null array, so this never throws.
            return "ActionToTaskDueDateFilterScreen(dueDateFilters=" + dueDateFilters.contentToString() + ")"
        }
    }

    companion object {
        /**
         * Leaving out the argument passes null, meaning no due-date filters are preselected.
         */
        fun actionToTaskDueDateFilterScreen(dueDateFilters: IntArray? = null): NavDirections =
            ActionToTaskDueDateFilterScreen(dueDateFilters)

        /**
         * Reuses the graph-wide create-task action instead of declaring one local to this screen.
         */
        fun actionToCreateTaskScreen(createTaskOperation: TaskOperation): NavDirections =
            TasksGraphDirections.actionToCreateTaskScreen(createTaskOperation)
    }
}
