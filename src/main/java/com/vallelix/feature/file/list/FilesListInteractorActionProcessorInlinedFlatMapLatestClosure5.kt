/*
 * Handles a PopNavigation action by emitting every result of the interactor's popNavigation flow
 * into the given collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesListInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: FilesListInteractor,
) : suspend (FlowCollector<FilesListResult>, FilesListAction.PopNavigation) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<FilesListResult>,
        navigation: FilesListAction.PopNavigation,
    ) {
        // The navigation argument is not read, since popNavigation takes no input.
        collector.emitAll(interactor.popNavigation())
    }
}
