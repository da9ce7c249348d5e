/*
 * Turns each combined quintuple of user, task data, survey pair and two flags into one
 * TasksResult.LoadingSucceeded emitted downstream.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.util.Quintuple
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDataMap4Collector(
    private val collector: FlowCollector<TasksResult>,
) : FlowCollector<Quintuple<UserModel, Any?, Pair<Boolean, URL?>, Boolean, Boolean>> {
    /**
     * Needed because casting the untyped second element to a generic List is unchecked; a value
     * that is not a List at all still throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Quintuple<UserModel, Any?, Pair<Boolean, URL?>, Boolean, Boolean>) {
        // The fifth element sets the result's shape: true gives a filled first list with empty my
        // and other lists, false gives an empty first list with both taken from TaskCollections.
        val (userModel, taskCollections, surveyPair, newTaskPermission, taskSorting) = value
        // The second element is a plain task list when taskSorting is set, otherwise split task collections
        return collector.emit(TasksResult.LoadingSucceeded(
            userModel.eid,
                            if (taskSorting) taskCollections as List<Nothing> else listOf(),
                            if (taskSorting) listOf() else (taskCollections as TaskRepository.TaskCollections).myTasks,
                            if (taskSorting) listOf() else (taskCollections as TaskRepository.TaskCollections).otherTasks,
            surveyPair.first,
                            surveyPair.second,
            newTaskPermission,
        ))
    }
}
