/*
 * Lists the actions for a task's detail view as a sealed hierarchy, so a when over them can be
 * exhaustive; every action except the URL click carries the network id.
 */
package com.vallelix.viewmodel.tasks

sealed class TasksDetailAction {
    data class SubscribeToDetailData(val networkEid: String, val taskEid: String) : TasksDetailAction()
    data class LoadDetailData(val networkEid: String, val taskEid: String, val isRefreshing: Boolean) : TasksDetailAction()
    data class UpdateStatus(val networkEid: String, val taskEid: String, val isCompleted: Boolean) : TasksDetailAction()
    /**
     * A file click carries the file's id, MIME type and name, unlike the task actions, which carry
     * a task id.
     */
    data class OnFileClicked(val networkEid: String, val fileEid: String, val mimeType: String, val fileName: String) : TasksDetailAction()
    data class DeleteTask(val networkEid: String, val taskEid: String) : TasksDetailAction()
    data class HandleUrlClick(val url: String) : TasksDetailAction()
}
