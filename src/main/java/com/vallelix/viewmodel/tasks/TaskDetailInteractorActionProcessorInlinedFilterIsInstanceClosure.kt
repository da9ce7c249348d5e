/*
 * Splits the detail screen's action stream by type. The generic filter collects its upstream and
 * forwards only actions that are instances of its class, and each subclass fixes one action type.
 * Each collection of a filter starts a new collection of the upstream, and actions of other types
 * are dropped without a trace.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The actions of one kind out of the detail screen's action stream (filterIsInstance, one class per kind). */
abstract class TaskDetailActionFilter<T : TasksDetailAction>(
    private val upstream: Flow<TasksDetailAction>,
    private val kind: Class<T>,
) : Flow<T> {
    /**
     * isInstance is checked first, so the cast cannot fail and the non-null assertion meets only
     * non-null actions.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { if (kind.isInstance(it)) collector.emit(kind.cast(it)!!) }
    }
}

class TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure(upstream: Flow<TasksDetailAction>) :
    TaskDetailActionFilter<TasksDetailAction.DeleteTask>(upstream, TasksDetailAction.DeleteTask::class.java)

class TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure2(upstream: Flow<TasksDetailAction>) :
    TaskDetailActionFilter<TasksDetailAction.LoadDetailData>(upstream, TasksDetailAction.LoadDetailData::class.java)

class TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure3(upstream: Flow<TasksDetailAction>) :
    TaskDetailActionFilter<TasksDetailAction.OnFileClicked>(upstream, TasksDetailAction.OnFileClicked::class.java)

class TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure4(upstream: Flow<TasksDetailAction>) :
    TaskDetailActionFilter<TasksDetailAction.SubscribeToDetailData>(upstream, TasksDetailAction.SubscribeToDetailData::class.java)

class TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure5(upstream: Flow<TasksDetailAction>) :
    TaskDetailActionFilter<TasksDetailAction.UpdateStatus>(upstream, TasksDetailAction.UpdateStatus::class.java)

class TaskDetailInteractorActionProcessorInlinedFilterIsInstanceClosure6(upstream: Flow<TasksDetailAction>) :
    TaskDetailActionFilter<TasksDetailAction.HandleUrlClick>(upstream, TasksDetailAction.HandleUrlClick::class.java)
