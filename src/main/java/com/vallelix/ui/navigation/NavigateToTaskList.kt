/*
 * Navigation target for the task list; takes no arguments, so it is a singleton object.
 */
package com.vallelix.ui.navigation

object NavigateToTaskList : NavigateTo
