/*
 * Maps each CloseComposer action to a result for its poll id, using the cached poll and its
 * answers. If nothing has been entered, the composer closes at once; otherwise the user is asked
 * to confirm discarding changes.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorCloseComposerInlinedMapClosure(
    private val flow: Flow<ComposeAction.CloseComposer>,
    private val interactor: ComposePollInteractor
) : Flow<ComposeResult> {

    override suspend fun collect(collector: FlowCollector<ComposeResult>) {
        flow.collect { value ->
            val (pollEid) = value

            val pollModelCache = interactor.composePollRepository.get(pollEid)
            val result = when {
                pollModelCache.title.isNotBlank() -> ComposeResult.ConfirmDiscardChanges
                // A null body counts as empty, so only non-blank body text asks for confirmation.
                pollModelCache.body?.isNotBlank() == true -> ComposeResult.ConfirmDiscardChanges
                else -> {
                    // Answers are read only when both title and body are blank.
                    val answersCache = interactor.pollAnswersRepository.get(pollEid)
                    // At most three answers, all blank, means nothing was entered
                    val isAnswerListEmpty = answersCache.size <= 3 && answersCache.all { it.title.isBlank() }
                    // Four blank answers fail the size check and give ConfirmDiscardChanges, while
                    // an empty list passes and closes.
                    if (isAnswerListEmpty) {
                        ComposeResult.CloseComposer
                    } else {
                        ComposeResult.ConfirmDiscardChanges
                    }
                }
            }
            collector.emit(result)
        }
    }
}
