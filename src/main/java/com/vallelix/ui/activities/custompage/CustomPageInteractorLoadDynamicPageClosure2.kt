package com.vallelix.ui.activities.custompage

import kotlinx.coroutines.flow.FlowCollector

// Turns a failure of the page flow into a PageLoadingError result
internal class CustomPageInteractorLoadDynamicPageClosure2 : suspend (FlowCollector<PageResult>, Throwable) -> Unit {
    /**
     * Emits the throwable unchanged, so the reducer can expose it through the error OneShot.
     */
    override suspend fun invoke(collector: FlowCollector<PageResult>, e: Throwable) {
        collector.emit(PageResult.PageLoadingError(e))
    }
}
