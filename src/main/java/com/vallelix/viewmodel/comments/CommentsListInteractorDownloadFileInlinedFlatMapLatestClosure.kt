/*
 * Starts a file download for each incoming string, takes the name, MIME type and network id from
 * the stored action, and emits either a started result or an error result.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Starts the download for the latest emitted value and reports failures as error results.
 */
class CommentsListInteractorDownloadFileInlinedFlatMapLatestClosure(
    private val interactor: CommentsListInteractor,
    private val action: CommentsListAction.DownloadFile,
) : suspend (FlowCollector<CommentsListResult>, String) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        fileName: String,
    ) {
        val downloads = flow<CommentsListResult> {
            // The incoming string serves as the download URL.
            emitDownloadStarted(interactor, fileName, action)
        }.catch {
            // A failure becomes an Error result instead of an exception.
            handleDownloadFileError(it)
        }

        collector.emitAll(downloads)
    }
}
