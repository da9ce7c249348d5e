/*
 * Turns a stream of file-list actions into a stream of results by sending each action kind to its
 * own flow and merging their outputs. Navigation state is shared between two fields that move
 * together: a stack of visited folders and a replaying shared flow holding the current folder id,
 * which both subscribeToData and loadMore read. changeParentFolder has to run first, because it
 * seeds the stack and emits the first folder id, and data loading waits until one exists. The file
 * lists that ItemsLoadedCollector receives are cached in currentShownFiles, and openImagesScreen
 * reads that cache.
 */
package com.vallelix.feature.file.list

import javax.inject.Inject
import android.Manifest
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.storage.repository.FilesRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetFilesUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.Stack
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class FilesListInteractor @Inject constructor(
    internal val getFilesUseCase: GetFilesUseCase,
    internal val downloadFileUseCase: DownloadFileUseCaseCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    internal val filesRepository: FilesRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<FilesListAction, FilesListResult> {
    /**
     * The bottom entry is the parent folder set by changeParentFolder, and the top entry always
     * matches the folder last sent to currentFolderEid.
     */
    private val navigationStack = Stack<NavigationItem>()

    // Replays the folder currently shown to every new subscriber
    private val currentFolderEid = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 64)

    /**
     * This field is written from the collecting coroutine in ItemsLoadedCollector and read in
     * openImagesScreen, which may run on another thread.
     */
    @Volatile
    internal var currentShownFiles: List<FileModel> = emptyList()

    /**
     * Each of the five branches keeps a single kind of action, and the branches run side by side;
     * transformLatest cancels a branch's running work when a newer action of the same kind
     * arrives.
     */
    override fun actionProcessor(action: Flow<FilesListAction>): Flow<FilesListResult> = merge(
        FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
            .transformLatest(FilesListInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure2(action)
            .transformLatest(FilesListInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
            .transformLatest(FilesListInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
            .transformLatest(FilesListInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
        FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure5(action)
            .transformLatest(FilesListInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
    )

    /**
     * The load restarts for every folder id that is emitted, and transformLatest cancels the load
     * for the previous folder.
     */
    internal fun subscribeToData(action: FilesListAction.LoadData): Flow<FilesListResult> =
        currentFolderEid.transformLatest(FilesListInteractorSubscribeToDataInlinedFlatMapLatestClosure(this, action))

    /**
     * first() returns the replayed current folder id, or it suspends until changeParentFolder has
     * emitted one.
     */
    internal fun loadMore(action: FilesListAction.LoadMore): Flow<FilesListResult> = flow {
        emit(
            FilesListResult.HasMoreChanged(
                getFilesUseCase.execute(
                    action.networkEid,
                    currentFolderEid.first(),
                    action.search,
                    action.offset,
                ),
            ),
        )
    }.addLoadingStateEvents().flowOn(dispatcher)

    /**
     * Wrapping the click in a one-element flow runs the closure once, on the IO dispatcher.
     */
    internal fun fileClicked(action: FilesListAction.OnFileClicked): Flow<FilesListResult> = flowOf(action)
        .transformLatest(FilesListInteractorFileClickedInlinedFlatMapLatestClosure(action, this))
        .flowOn(dispatcher)

    /**
     * This block emits no value of its own. Its effect is the stack reset and the folder emission
     * that subscribeToData reacts to.
     */
    internal fun changeParentFolder(action: FilesListAction.ChangeParentFolder): Flow<FilesListResult> = flow<Unit> {
        navigationStack.clear()
        navigationStack.push(NavigationItem(action.parentFolderEid, null))
        currentFolderEid.tryEmit(action.parentFolderEid)
    }.toTypedFlow()

    internal fun navigateToDirectory(action: FilesListAction.OnFileClicked): Flow<FilesListResult> =
        FilesListInteractorNavigateToDirectoryInlinedMapClosure(flowOf(action), action, this)
            .onStart {
                // onStart runs before the mapped flow, so the folder switch and the stack push
                // happen before NavigatedIn is emitted.
                currentFolderEid.tryEmit(action.fileEid)
                navigationStack.push(NavigationItem(action.fileEid, action.fileName))
                emit(FilesListResult.NavigatedIn(action.fileName, action.fileEid))
            }.addLoadingStateEvents()
            .flowOn(dispatcher)

    /**
     * The stack needs at least two entries here: pop drops the current folder and peek reads the
     * folder to return to.
     */
    internal fun popNavigation(): Flow<FilesListResult> = flow {
        navigationStack.pop()
        val newLocation = navigationStack.peek()
        currentFolderEid.tryEmit(newLocation.folderEid)
        emit(FilesListResult.NavigatedOut(newLocation.folderName, newLocation.folderEid))
    }.addLoadingStateEvents()

    /**
     * The catch is placed after flowOn, so it also sees failures from the permission check and the
     * mapping that run on the IO dispatcher.
     */
    internal fun downloadFile(action: FilesListAction.OnFileClicked): Flow<FilesListResult> =
        FilesListInteractorDownloadFileInlinedMapClosure(
            checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            this,
            action,
        )
            .flowOn(dispatcher)
            .catch(FilesListInteractorDownloadFileClosure2())

    internal fun openImagesScreen(action: FilesListAction.OnFileClicked): Flow<FilesListResult> =
        FilesListInteractorOpenImagesScreenInlinedMapClosure(
            flow {
                // toList takes a snapshot, so a later reload cannot change the list that was
                // handed to the image screen.
                emit(currentShownFiles.toList())
            },
            action,
        )

    /**
     * The catch comes last, so it also handles exceptions thrown by the start and completion
     * hooks.
     */
    private fun Flow<FilesListResult>.addLoadingStateEvents(): Flow<FilesListResult> =
        onStart(FilesListInteractorAddLoadingStateEventsClosure())
            .onCompletion(FilesListInteractorAddLoadingStateEventsClosure2())
            .catch(FilesListInteractorAddLoadingStateEventsClosure3())

    /**
     * folderName is null for the root entry pushed by changeParentFolder.
     */
    data class NavigationItem(
        val folderEid: String,
        val folderName: String?,
    )
}
