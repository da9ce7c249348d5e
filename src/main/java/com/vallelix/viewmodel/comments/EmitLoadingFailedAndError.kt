/*
 * Reports a failure as two results in order: LoadingFailed, then Error with the throwable.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.emitLoadingFailedAndError(e: Throwable) {
    emit(CommentsListResult.LoadingFailed)
    emit(CommentsListResult.Error(e))
}
