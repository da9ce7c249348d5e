/*
 * Turns each emitted file list into an ItemsLoaded result and stores it on the interactor as the
 * files now shown.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import kotlinx.coroutines.flow.FlowCollector

class ItemsLoadedCollector(private val collector: FlowCollector<FilesListResult.ItemsLoaded>, private val interactor: FilesListInteractor, private val data: FilesListAction.LoadData) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the List type is checked at runtime.
        value as List<FileModel>
        interactor.currentShownFiles = value
        // The flag is true only for a non-blank search.
        collector.emit(
            FilesListResult.ItemsLoaded(
                !data.search.isNullOrBlank(),
                value,
            ),
        )
    }
}
