/*
 * Turns a stream of drilldown actions into a stream of results. Each action subtype is split off
 * and handled under its own transformLatest, so a newer action of one kind cancels the unfinished
 * work of the previous action of that kind only. queryStateFlow is the shared state: submitQuery
 * writes it, load follows every new value, and loadMore reads the current value once. subscribe
 * combines stored search results with the search-feedback toggle into Loaded results, and turns
 * failures into Error results.
 */
package com.vallelix.feature.search.global.drilldown

import android.Manifest
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.toDomainModel
import com.vallelix.feature.search.global.usecase.GlobalSearchForAllResultsUseCase
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.GetLocalizedGroupUseCase
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.onSuccessfulCompletion
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.*

@Suppress("UNCHECKED_CAST")
class GlobalSearchDrilldownInteractor @javax.inject.Inject constructor(
    private val globalSearchForAllResultsUseCase: GlobalSearchForAllResultsUseCase,
    private val globalSearchAllResultsRepository: GlobalSearchAllResultsRepository,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    internal val downloadFileUseCase: DownloadFileUseCaseCo,
    internal val getLocalizedGroupUseCase: GetLocalizedGroupUseCase,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<GlobalSearchDrilldownAction, GlobalSearchDrilldownResult> {

    // Starts as an empty query. StateFlow drops a value equal to the current one, so submitting
    // the same query twice in a row does not restart load.
    internal val queryStateFlow = MutableStateFlow("")

    // Six separate streams are merged. Because of this, a new Load cancels an in-flight Load, but
    // a LoadMore or SubmitQuery running at the same time is not affected.
    override fun actionProcessor(
        action: Flow<GlobalSearchDrilldownAction>,
    ): Flow<GlobalSearchDrilldownResult> = merge(
        action.filterIsInstance<GlobalSearchDrilldownAction.Load>()
            .transformLatest(GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        action.filterIsInstance<GlobalSearchDrilldownAction.LoadMore>()
            .transformLatest(GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        action.filterIsInstance<GlobalSearchDrilldownAction.Subscribe>()
            .transformLatest(GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        action.filterIsInstance<GlobalSearchDrilldownAction.SubmitQuery>()
            .transformLatest(GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
        action.filterIsInstance<GlobalSearchDrilldownAction.NavigateToDetail>()
            .transformLatest(GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
        (GlobalSearchDrilldownInteractorActionProcessorInlinedFilterIsInstanceClosure6(action) as Flow<GlobalSearchDrilldownAction.NavigateToFeedback>)
            .transformLatest(GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
    ) as Flow<GlobalSearchDrilldownResult>

    // Once the catch handler has emitted an Error, the flow completes, so a failure ends this
    // subscription.
    internal fun subscribe(action: GlobalSearchDrilldownAction.Subscribe): Flow<GlobalSearchDrilldownResult> {
        // distinctUntilChanged stops an equal repeated search model from building a new Loaded
        // result.
        val searchModels = GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure(
            globalSearchAllResultsRepository.observeSearchResults(action.type.toDomainModel()),
            this,
        ).distinctUntilChanged()
        // The toggle model is reduced to its searchFeedback flag, so a change to any other toggle
        // is dropped here and causes no new result.
        val features = GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure2(
            featureToggleRepository.observeCombinedToggles(),
        ).distinctUntilChanged()
        // The combined value has the shape ((query, search model), feedback flag), which is the
        // input SubscribeMap3FlowCollector expects.
        return GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure3(
            combineLatestWithPair(searchModels, features).distinctUntilChanged(),
            this,
            action,
        ).catch(GlobalSearchDrilldownInteractorSubscribeClosure2())
    }

    // transformLatest restarts on each new query and cancels the load that was still running for
    // the old query. flowOn moves all of the upstream work onto the IO dispatcher.
    internal fun load(action: GlobalSearchDrilldownAction.Load): Flow<GlobalSearchDrilldownResult> {
        return queryStateFlow
            .asStateFlow()
            .transformLatest(GlobalSearchDrilldownInteractorLoadInlinedFlatMapLatestClosure(this, action))
            .flowOn(ioDispatcher)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun findFileByEidCo(eid: String): Flow<SearchDocumentModel> {
        // All three finders are built the same way and differ only in the item type they ask the
        // repository for and the model type they narrow to.
        val items = globalSearchAllResultsRepository.observeSearchItem(SearchItemType.DOCUMENT, eid).filterSome()
        return GlobalSearchDrilldownInteractorFindFileByEidCoInlinedFilterIsInstanceClosure(items) as Flow<SearchDocumentModel>
    }

    @Suppress("UNCHECKED_CAST")
    internal fun findImageByEidCo(eid: String): Flow<SearchImageModel> {
        val items = globalSearchAllResultsRepository.observeSearchItem(SearchItemType.IMAGE, eid).filterSome()
        return GlobalSearchDrilldownInteractorFindImageByEidCoInlinedFilterIsInstanceClosure(items) as Flow<SearchImageModel>
    }

    @Suppress("UNCHECKED_CAST")
    internal fun findVideoByEidCo(eid: String): Flow<SearchVideoModel> {
        val items = globalSearchAllResultsRepository.observeSearchItem(SearchItemType.VIDEO, eid).filterSome()
        return GlobalSearchDrilldownInteractorFindVideoByEidCoInlinedFilterIsInstanceClosure(items) as Flow<SearchVideoModel>
    }

    // The fixed string argument is passed to the feedback URL use case unchanged. Any failure is
    // handed to the catch handler and does not reach the collector as an exception.
    internal fun navigateToFeedback(
        action: GlobalSearchDrilldownAction.NavigateToFeedback,
    ): Flow<GlobalSearchDrilldownResult> =
        GlobalSearchDrilldownInteractorNavigateToFeedbackInlinedMapClosure(getFeedbackFormUrlUseCase.executeCo("HkHTl6eI"))
            .catch(GlobalSearchDrilldownInteractorNavigateToFeedbackClosure2())

    // Only updates the query; the load flow reacts to every new value
    internal fun submitQuery(action: GlobalSearchDrilldownAction.SubmitQuery): Flow<GlobalSearchDrilldownResult> = flow {
        // tryEmit on a MutableStateFlow does not fail, so this flow emits no results and completes
        // at once; its only effect is the new query, with null stored as empty.
        queryStateFlow.tryEmit(action.query.orEmpty())
    }

    // flowOf(Unit) gives a one-element source, so the detail closure runs exactly once for each
    // action.
    internal fun navigateToDetail(action: GlobalSearchDrilldownAction.NavigateToDetail): Flow<GlobalSearchDrilldownResult> =
        flowOf(Unit).transformLatest(GlobalSearchDrilldownInteractorNavigateToDetailInlinedFlatMapLatestClosure(action, this))

    // The download closure receives the arguments in a different order from this method's
    // parameters: fileUrl, filename, mimeType, networkEid. If the permission check emits again,
    // transformLatest cancels the earlier run.
    internal fun getDownloadFile(
        mimeType: String,
        networkEid: String,
        filename: String,
        fileUrl: String,
    ): Flow<GlobalSearchDrilldownResult> =
        checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .transformLatest(
                GlobalSearchDrilldownInteractorGetDownloadFileInlinedFlatMapLatestClosure(
                    this,
                    fileUrl,
                    filename,
                    mimeType,
                    networkEid,
                ),
            )

    // Fetches one page starting at offset. The boolean returned by the use case is emitted as
    // HasMoreChanges, and the start, success and error closures wrap this single emission.
    internal fun getSearchFlow(
        networkEid: String,
        query: String,
        type: SearchItemType,
        offset: Int,
    ): Flow<GlobalSearchDrilldownResult> = flow<GlobalSearchDrilldownResult> {
        val hasMore = globalSearchForAllResultsUseCase.executeCo(networkEid, query, type, offset)
        emit(GlobalSearchDrilldownResult.HasMoreChanges(hasMore))
    }
        .onStart(GlobalSearchDrilldownInteractorGetSearchFlowClosure2())
        .onSuccessfulCompletion(GlobalSearchDrilldownInteractorGetSearchFlowClosure3())
        .catch(GlobalSearchDrilldownInteractorGetSearchFlowClosure4())

    // take(1) reads only the current query, so unlike load, a later query change does not trigger
    // another page.
    internal fun loadMore(
        action: GlobalSearchDrilldownAction.LoadMore,
    ): Flow<GlobalSearchDrilldownResult> = queryStateFlow.asStateFlow()
        .take(1)
        .transformLatest(GlobalSearchDrilldownInteractorLoadMoreInlinedFlatMapLatestClosure(this, action))
        .flowOn(ioDispatcher)

    // A null navigation is still emitted, as Navigate(null).
    internal fun toFlow(navigation: SearchNavigation?) = flowOf(
        GlobalSearchDrilldownResult.Navigate(navigation),
    )

    // Both UPDATE and APP_UPDATE map to SearchNavigation.Update. For example, ("e1", APP_UPDATE)
    // gives Update("e1"). A null type or any type not listed gives null.
    internal fun mapCommentNavigation(eid: String, type: MessageModel.Type?): SearchNavigation? = when (type) {
        MessageModel.Type.EVENT -> SearchNavigation.Event(eid)
        MessageModel.Type.UPDATE -> SearchNavigation.Update(eid)
        MessageModel.Type.POLL -> SearchNavigation.Poll(eid)
        MessageModel.Type.APP_UPDATE -> SearchNavigation.Update(eid)
        MessageModel.Type.NEWS -> SearchNavigation.News(eid)
        else -> null
    }
}
