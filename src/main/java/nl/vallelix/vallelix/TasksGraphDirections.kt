/*
 * Builds NavDirections for two navigation actions. Each companion factory wraps its argument in a
 * private data class, so two directions with equal arguments compare equal. The class's
 * getActionId returns the action id, and its getArguments builds a new Bundle keyed by the
 * argument's name, ready for a NavController.
 */
package nl.vallelix.vallelix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.vallelix.ui.fragments.tasks.TaskOperation
import nl.vallelix.mytao.R

/** The global actions of the tasks navigation graph (res/xml/tasks_navigation.xml). */
class TasksGraphDirections private constructor() {
    private data class ActionToCreateTaskScreen(val createTaskOperation: TaskOperation) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_createTaskScreen
        override fun getArguments(): Bundle =
            Bundle().apply { putParcelable("createTaskOperation", createTaskOperation as Parcelable) }
    }

    private data class ActionToTaskDetailScreen(val taskEid: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_taskDetailScreen
        override fun getArguments(): Bundle =
            Bundle().apply { putString("taskEid", taskEid) }
    }

    companion object {
        fun actionToCreateTaskScreen(createTaskOperation: TaskOperation): NavDirections =
            ActionToCreateTaskScreen(createTaskOperation)

        fun actionToTaskDetailScreen(taskEid: String): NavDirections = ActionToTaskDetailScreen(taskEid)
    }
}
