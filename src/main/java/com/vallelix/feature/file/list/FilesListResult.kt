/*
 * The outcomes that FilesListViewModel's reducer folds into FilesListState. They cover loading
 * flags, errors, loaded items and paging, folder navigation, and one-time events for opening
 * images or a folder from search, a started download and a storage permission request.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel

sealed class FilesListResult {
    object LoadingStarted : FilesListResult()
    object LoadingFinished : FilesListResult()
    data class Error(val throwable: Throwable) : FilesListResult()
    data class ItemsLoaded(val isSearch: Boolean, val files: List<FileModel>) : FilesListResult()
    data class HasMoreChanged(val hasMore: Boolean) : FilesListResult()
    data class NavigatedIn(val folderName: String, val folderEid: String) : FilesListResult()
    /**
     * A null folderName marks the root, and the reducer then turns canGoBack off.
     */
    data class NavigatedOut(val folderName: String?, val folderEid: String) : FilesListResult()
    data class OpenFolderFromSearch(val folderName: String, val folderEid: String) : FilesListResult()
    data class OpenImages(
        val filesUrlList: List<String>,
        val filesTitlesList: List<String>,
        val indexOfSelected: Int,
    ) : FilesListResult()
    object FileDownloadStarted : FilesListResult()
    object RequestStoragePermission : FilesListResult()
}
