/*
 * Adapts an untyped upstream flow into ItemsLoaded results by collecting it through an
 * ItemsLoadedCollector bound to the interactor and the load action.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorClosure(private val upstream: Flow<Any?>, private val interactor: FilesListInteractor, private val data: FilesListAction.LoadData) : Flow<FilesListResult.ItemsLoaded> {
    override suspend fun collect(collector: FlowCollector<FilesListResult.ItemsLoaded>) {
        upstream.collect(ItemsLoadedCollector(collector, interactor, data))
    }
}
