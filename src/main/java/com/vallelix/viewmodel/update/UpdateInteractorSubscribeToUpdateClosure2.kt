package com.vallelix.viewmodel.update

import kotlinx.coroutines.flow.FlowCollector

// Emits a LoadingFailed result for the error caught in the update flow.
internal class UpdateInteractorSubscribeToUpdateClosure2 : suspend (FlowCollector<in UpdateResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in UpdateResult>, e: Throwable) {
        // The error becomes an ordinary emitted value, so collectors receive it instead of an
        // exception.
        collector.emit(UpdateResult.LoadingFailed(e))
    }
}
