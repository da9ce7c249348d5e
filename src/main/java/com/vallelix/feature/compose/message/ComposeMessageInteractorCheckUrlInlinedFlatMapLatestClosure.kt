/*
 * Turns one triple of message id, URL and type into a flow of compose results and forwards all of
 * them to the collector. Without a URL it emits only UrlMetaFinished. With a URL it loads metadata
 * through the interactor's use case and saves matching items in the compose repository as they
 * pass. It then emits a loading-started result first and attaches completion and error handlers.
 */
package com.vallelix.feature.compose.message

import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.util.onSuccessfulCompletion
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ComposeMessageInteractorCheckUrlInlinedFlatMapLatestClosure(
    private val interactor: ComposeMessageInteractor
) : suspend (FlowCollector<ComposeResult>, Triple<String, String?, MessageModel.Type>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ComposeResult>,
        triple: Triple<String, String?, MessageModel.Type>
    ) {
        val (messageEid, url, messageType) = triple
        val flow = if (url == null) {
            flow { emit(ComposeResult.UrlMetaFinished) }
        } else {
            interactor.loadMetaUrlUseCase.execute(url)
                .onEach { processUrlMetaStart ->
                    if (messageType != MessageModel.Type.COMMENT || processUrlMetaStart.urlType == "gif") {
                        interactor.composeRepository.addUrlMeta(messageEid, processUrlMetaStart)
                    }
                }
                .toTypedFlow<ComposeResult>()
                .onStart { emit(ComposeResult.UrlMetaLoadingStarted(messageType != MessageModel.Type.COMMENT)) }
                .onSuccessfulCompletion(ComposeMessageInteractorCheckUrlClosure4x4())
                .catch(ComposeMessageInteractorCheckUrlClosure4x5(interactor))
        }

        // Returns only after the chosen flow completes, with every emitted result passed on.
        collector.emitAll(flow)
    }
}
