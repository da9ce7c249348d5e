/*
 * Turns an OpenLink action into a single result emitted to the collector, chosen by whether its
 * URL passes isValidUri.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.extensions.isValidUri

import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedInteractorCoOpenLinkClosure(
    private val action: FeaturedAction.OpenLink
) : suspend (FlowCollector<FeaturedResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FeaturedResult>) {
        // Both branches carry the same unchanged URL string, so the receiver sees the rejected
        // value too.
        if (action.url.isValidUri()) {
            collector.emit(FeaturedResult.OpenUrl(action.url))
        } else {
            collector.emit(FeaturedResult.NotValidUrl(action.url))
        }
    }
}
