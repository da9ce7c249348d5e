package com.vallelix.feature.compose.message

import com.vallelix.util.Logger
import kotlinx.coroutines.flow.FlowCollector

// A failed meta load lets the same url be tried again and ends the loading state.
internal class ComposeMessageInteractorCheckUrlClosure4x5(private val interactor: ComposeMessageInteractor) :
    suspend (FlowCollector<ComposeResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, e: Throwable) {
        interactor.urlFound = null
        Logger.reportWarning("checkUrlProcessor", throwable = e)
        collector.emit(ComposeResult.UrlMetaFinished)
    }
}
