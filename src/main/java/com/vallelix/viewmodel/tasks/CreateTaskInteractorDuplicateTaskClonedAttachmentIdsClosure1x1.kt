/*
 * Clones a duplicated task's attachments in parallel within the caller's scope and returns the new
 * ids.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class CreateTaskInteractorDuplicateTaskClonedAttachmentIdsClosure1x1(
    private val interactor: CreateTaskInteractor,
    private val action: CreateTaskAction.DuplicateTask,
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> {
        // Clone every attachment concurrently and wait for all new ids
        val deferred = interactor.cloneAttachmentIds.map { eid ->
            scope.async { interactor.cloneAttachmentUseCase.execute(action.networkEid, eid) }
        }
        // Results keep the order of cloneAttachmentIds; an empty list yields an empty result, and
        // any failed clone makes awaitAll throw.
        return deferred.awaitAll()
    }
}
