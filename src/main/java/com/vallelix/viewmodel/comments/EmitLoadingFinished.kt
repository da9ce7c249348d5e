/*
 * Emits the single LoadingFinished result to the receiving collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.emitLoadingFinished() = emit(CommentsListResult.LoadingFinished)
