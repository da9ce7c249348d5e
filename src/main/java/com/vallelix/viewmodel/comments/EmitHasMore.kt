/*
 * Runs the comments query with the action's ids and offset and emits its result as HasMoreChanged.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.emitHasMore(interactor: CommentsListInteractor, action: CommentsListAction.LoadData) {
    // If execute throws, nothing is emitted.
    val hasMore = interactor.getCommentsUseCase.execute(
        networkEid = action.networkEid,
        parentEId = action.parentEid,
        offset = action.offset,
    )

    emit(CommentsListResult.HasMoreChanged(hasMore))
}
