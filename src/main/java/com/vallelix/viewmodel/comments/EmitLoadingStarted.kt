/*
 * Emits LoadingStarted once to the receiving collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.emitLoadingStarted() = emit(CommentsListResult.LoadingStarted)
