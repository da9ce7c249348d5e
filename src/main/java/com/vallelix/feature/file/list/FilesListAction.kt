/*
 * Requests that FilesListViewModel posts: loading and paging the file list, changing the parent
 * folder, tapping a file, and stepping back out of a folder.
 */
package com.vallelix.feature.file.list

sealed class FilesListAction {
    data class LoadData(val search: String?) : FilesListAction()
    data class LoadMore(val networkEid: String, val search: String?, val offset: Int) : FilesListAction()
    data class ChangeParentFolder(val parentFolderEid: String) : FilesListAction()
    data class OnFileClicked(
        val networkEid: String,
        val fileEid: String,
        val fileName: String,
        val mimeType: String,
        val url: String?,
        val isFromSearch: Boolean,
    ) : FilesListAction()
    object PopNavigation : FilesListAction()
}
