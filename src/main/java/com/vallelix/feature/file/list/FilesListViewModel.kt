/*
 * Turns calls from FilesListFragment into FilesListAction posts and folds the resulting
 * FilesListResult stream into FilesListState. load starts a fresh listing, loadMore pages on from
 * the number of rows shown, and openFolder changes the parent folder before reloading. The reducer
 * maps FileModel items to row models and wraps events in OneShot values.
 */
package com.vallelix.feature.file.list

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.isDirectory
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

class FilesListViewModel @Inject constructor(
    interactor: FilesListInteractor,
    @UiScheduler val uischeduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler,
    private val sharedStorageUtils: SharedStorageUtils,
    private val filesStringProvider: FilesStringProvider,
    private val dateUtil: DateUtil,
) : CoViewModel<FilesListAction, FilesListResult, FilesListState>(interactor) {

    /**
     * The last query passed to load. openFolder and loadMore reuse it, so folder changes and later
     * pages keep the same search.
     */
    private var search: String? = null

    override val defaultState get() = FilesListState(
        loading = false, files = emptyList(), hasMore = false, isSearch = false, folderName = null, canGoBack = false,
        openImages = OneShot.empty(), openFolderFromSearch = OneShot.empty(), permissionNeeded = OneShot.empty(),
        downloadStarted = OneShot.empty(), error = OneShot.empty(),
    )

    override fun stateReducer(): (FilesListState, FilesListResult) -> FilesListState = { s, r ->
        when (r) {
            FilesListResult.LoadingStarted -> s.copy(loading = true)
            FilesListResult.LoadingFinished -> s.copy(loading = false)
            is FilesListResult.Error -> s.copy(loading = false, error = OneShot(r.throwable))
            is FilesListResult.ItemsLoaded -> s.copy(isSearch = r.isSearch, files = r.files.map { it.toUi(r.isSearch) })
            is FilesListResult.HasMoreChanged -> s.copy(hasMore = r.hasMore)
            is FilesListResult.NavigatedIn -> s.copy(folderName = r.folderName, canGoBack = true)
            is FilesListResult.NavigatedOut -> s.copy(folderName = r.folderName, canGoBack = r.folderName != null)
            is FilesListResult.OpenFolderFromSearch -> s.copy(openFolderFromSearch = OneShot(r.folderEid to r.folderName))
            is FilesListResult.OpenImages ->
                s.copy(openImages = OneShot(OpenImagesUiModel(r.filesUrlList, r.filesTitlesList, r.indexOfSelected)))
            FilesListResult.FileDownloadStarted -> s.copy(downloadStarted = OneShot(true))
            FilesListResult.RequestStoragePermission -> s.copy(permissionNeeded = OneShot(true))
        }
    }

    private fun FileModel.toUi(isSearch: Boolean): FileItemUiModel {
        // Empty when the model has no creation date.
        val date = (this as? HasDateModel)?.createdDate?.let { dateUtil.timeSince(it.time) }.orEmpty()
        // Folders show only the age. Files show the size and the age joined by " · ", skipping an
        // empty part, so a file without a date shows just its size.
        val subtitle = if (isDirectory) date else listOf(filesStringProvider.getFileSize(size), date).filter { it.isNotEmpty() }.joinToString(" · ")
        return FileItemUiModel(eid, name, mimeType, fileUrl, isDirectory, subtitle,
            if (isSearch) filesStringProvider.formatPath(path) else "")
    }

    /**
     * Read from shared storage at each post; a missing value becomes an empty string.
     */
    private val networkEid: String get() = sharedStorageUtils.networkEid.orEmpty()

    fun openFolder(folderEid: String) {
        postAction(FilesListAction.ChangeParentFolder(folderEid))
        load(search)
    }

    /**
     * Posts two actions in order: LoadData with the query, then the first page at offset 0.
     */
    fun load(search: String?) {
        this.search = search
        postAction(FilesListAction.LoadData(search))
        postAction(FilesListAction.LoadMore(networkEid, search, 0))
    }

    fun loadMore() {
        val state = uiState.value ?: return
        // Does nothing while a page is loading or when hasMore is false. Otherwise the offset is
        // the row count: 40 rows request the next page from offset 40.
        if (state.loading || !state.hasMore) return
        postAction(FilesListAction.LoadMore(networkEid, search, state.files.size))
    }

    fun fileClicked(file: FileItemUiModel) {
        postAction(FilesListAction.OnFileClicked(networkEid, file.eid, file.name, file.mimeType, file.url, uiState.value?.isSearch == true))
    }

    fun back(): Boolean {
        // At the root it returns false without posting anything.
        if (uiState.value?.canGoBack != true) return false
        postAction(FilesListAction.PopNavigation)
        return true
    }
}
