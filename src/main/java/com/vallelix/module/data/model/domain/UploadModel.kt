/*
 * Holds the fields for one file upload attached to a message. Its sealed State is one of four
 * cases: Scheduled, InProgress with a progress number, Finished with an upload eid, or Failed.
 */
package com.vallelix.module.data.model.domain

data class UploadModel(
    val id: Long,
    val messageId: String,
    val name: String,
    val mimeType: String,
    val uri: String,
    val size: Long,
    val uploadType: String?,
    val state: State,
    val existing: Boolean = false
) {

    sealed class State {
        object Scheduled : State()
        data class InProgress(val progress: Int) : State()
        data class Finished(val uploadEid: String) : State()
        object Failed : State()
    }
}
