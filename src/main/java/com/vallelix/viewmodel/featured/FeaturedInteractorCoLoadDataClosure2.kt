/*
 * Emits a single LoadingStarted result to the given collector each time it is invoked.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedInteractorCoLoadDataClosure2 :
    suspend (FlowCollector<FeaturedResult>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<FeaturedResult>) {
        collector.emit(FeaturedResult.LoadingStarted)
    }
}
