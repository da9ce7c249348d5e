/*
 * Offers the create-task navigation action by handing the TaskOperation on to
 * TasksGraphDirections, and its private constructor prevents instances.
 */
package com.vallelix.ui.fragments.tasks

import androidx.navigation.NavDirections
import nl.vallelix.vallelix.TasksGraphDirections

class TaskDetailFragmentDirections private constructor() {
  companion object {
    fun actionToCreateTaskScreen(createTaskOperation: TaskOperation): NavDirections =
        TasksGraphDirections.actionToCreateTaskScreen(createTaskOperation)
  }
}
