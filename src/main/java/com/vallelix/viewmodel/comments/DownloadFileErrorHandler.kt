/*
 * Reports a failed download by emitting the throwable as an Error result.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.handleDownloadFileError(
    throwable: Throwable,
) {
    emit(CommentsListResult.Error(error = throwable))
}
