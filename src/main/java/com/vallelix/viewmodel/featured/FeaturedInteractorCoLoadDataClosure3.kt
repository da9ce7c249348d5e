/*
 * Waits 100 ms, then emits LoadingFinished; the throwable argument is not read, so null and
 * non-null end the same way.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedInteractorCoLoadDataClosure3 :
    suspend (FlowCollector<FeaturedResult>, Throwable?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<FeaturedResult>, e: Throwable?) {
        delay(100L)
        collector.emit(FeaturedResult.LoadingFinished)
    }
}
