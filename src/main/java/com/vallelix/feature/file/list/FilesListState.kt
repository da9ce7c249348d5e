/*
 * The immutable state of the files list screen, with its row and image models.
 * FilesListViewModel's reducer builds it and FilesListFragment renders it. The OneShot fields
 * carry events that the fragment reads with get(state).
 */
package com.vallelix.feature.file.list

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * path is empty for rows outside search results, and the row then hides it.
 */
data class FileItemUiModel(
    val eid: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val isDirectory: Boolean,
    val subtitle: CharSequence,
    val path: CharSequence,
)

data class OpenImagesUiModel(val urls: List<String>, val titles: List<String>, val index: Int)

data class FilesListState(
    val loading: Boolean,
    val files: List<FileItemUiModel>,
    val hasMore: Boolean,
    val isSearch: Boolean,
    val folderName: String?,
    val canGoBack: Boolean,
    val openImages: OneShot<OpenImagesUiModel>,
    val openFolderFromSearch: OneShot<Pair<String, String>>,
    val permissionNeeded: OneShot<Boolean>,
    val downloadStarted: OneShot<Boolean>,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
