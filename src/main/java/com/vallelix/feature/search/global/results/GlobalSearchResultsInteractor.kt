/*
 * Turns search screen actions into results for the view model. Two shared state flows drive it.
 * queryFlow holds the current text and whether it was submitted (RESULT) or is still being typed
 * (SUGGESTION), and resultFlag is reset on each submit. submitQuery and changeQuery only write
 * queryFlow, while load and subscribe watch it with transformLatest, so each new query cancels the
 * work for the previous one. Navigation actions map an item type to a SearchNavigation and emit
 * it. Documents, images and videos are first looked up in the search repository.
 */
package com.vallelix.feature.search.global.results

import android.Manifest
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.usecase.GlobalSearchUseCase
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.search.GlobalSearchRepository
import com.vallelix.storage.repository.search.SearchSuggestionsRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.GetLocalizedGroupUseCase
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.SearchDocumentModel
import com.vallelix.usecase.model.SearchImageModel
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchVideoModel
import com.vallelix.util.combineLatestWithPair
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

@Suppress("LongParameterList", "TooManyFunctions", "UNCHECKED_CAST")
class GlobalSearchResultsInteractor @Inject constructor(
    internal val searchUseCase: GlobalSearchUseCase,
    internal val getSuggestionsUseCase: com.vallelix.usecase.search.GetSuggestionsUseCase,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    internal val downloadFileUseCase: DownloadFileUseCaseCo,
    internal val searchRepository: GlobalSearchRepository,
    private val suggestionsRepository: SearchSuggestionsRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    internal val getLocalizedGroupUseCase: GetLocalizedGroupUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : com.vallelix.viewmodel.rx.CoInteractor<GlobalSearchResultsAction, GlobalSearchResultsResult> {

    /**
     * Starts with no text in RESULT mode. A StateFlow drops writes equal to its current value, so
     * setting an identical Query does not restart the flows watching it.
     */
    internal val queryFlow = MutableStateFlow(Query(null, Query.Type.RESULT))

    // True once the results of the current submitted query are stored
    internal val resultFlag = MutableStateFlow(false)

    /**
     * Splits the single action stream by type and merges the outputs of all branches, which run
     * concurrently. Within a branch, transformLatest means a new action of that kind cancels the
     * handler still running for the previous one; for example, a second NavigateToDetail abandons
     * a pending file lookup.
     */
    override fun actionProcessor(action: Flow<GlobalSearchResultsAction>): Flow<GlobalSearchResultsResult> = merge(
        (GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure(action) as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        (GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure2(action) as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        (action.filterIsInstance<GlobalSearchResultsAction.Subscribe>() as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        (action.filterIsInstance<GlobalSearchResultsAction.Load>() as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
        (action.filterIsInstance<GlobalSearchResultsAction.NavigateToDetail>() as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
        (action.filterIsInstance<GlobalSearchResultsAction.NavigateToDetailFromSuggestion>() as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
        (action.filterIsInstance<GlobalSearchResultsAction.NavigateToDrilldown>() as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
        action.filterIsInstance<GlobalSearchResultsAction.NavigateToFeedback>()
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
        (GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure9(action) as Flow<GlobalSearchResultsAction.ChangeQuery>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure9(this)),
        (GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure10(action) as Flow<Any?>)
            .transformLatest(GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure10(this)),
    ) as Flow<GlobalSearchResultsResult>

    /**
     * The returned flow emits nothing. Its effect is the write to the shared flows when it is
     * collected.
     */
    internal fun submitQuery(action: GlobalSearchResultsAction.SubmitQuery): Flow<GlobalSearchResultsResult> = flow {
        // Reset before the new query is published, so the transform keyed on resultFlag sees false
        // for the new query rather than the previous query's value.
        resultFlag.value = false
        // Trimming makes " cats " and "cats" the same Query, so resubmitting the same text is not
        // a change for the StateFlow.
        queryFlow.value = Query(action.query?.trim(), Query.Type.RESULT)
    }

    internal fun changeQuery(action: GlobalSearchResultsAction.ChangeQuery): Flow<GlobalSearchResultsResult> = flow {
        // A late change carrying the text of the query just submitted leaves its results shown
        if (queryFlow.value != Query(action.query.trim(), Query.Type.RESULT)) {
            // Any other text, blank included, switches back to suggestion mode. For example,
            // submitting "cat" and then typing "cats" yields Query("cats", SUGGESTION).
            queryFlow.value = Query(action.query.trim(), Query.Type.SUGGESTION)
        }
    }

    /**
     * Restarts on each queryFlow value and drops the previous query's loading. The work runs on
     * the injected IO dispatcher.
     */
    internal fun load(action: GlobalSearchResultsAction.Load): Flow<GlobalSearchResultsResult> =
        queryFlow.transformLatest(GlobalSearchResultsInteractorLoadInlinedFlatMapLatestClosure(this, action)).flowOn(dispatcher)

    internal fun subscribe(action: GlobalSearchResultsAction.Subscribe): Flow<GlobalSearchResultsResult> {
        // For each query, yields a triple of the query, a nullable list of search models and a
        // list of suggestion models; the cast fixes that element type.
        val data = queryFlow.transformLatest(GlobalSearchResultsInteractorSpecialInlinedFlatMapLatestClosure(this))
            as Flow<kotlin.Triple<Query, List<com.vallelix.usecase.model.SearchModel>?, List<com.vallelix.usecase.model.SuggestionModel>>>
        // Joins the query data with the combined feature toggles through combineLatestWithPair.
        // transformLatest cancels the handler for an older pair when a newer one arrives. catch
        // passes an upstream exception to emitSubscribeToFilterError, after which this flow
        // completes.
        return combineLatestWithPair(data, featureToggleRepository.observeCombinedToggles())
            .transformLatest(GlobalSearchResultsInteractorSubscribeInlinedFlatMapLatestClosure(this, action))
            .catch { emitSubscribeToFilterError(it) }
    }

    internal fun subscribeToFilter(action: GlobalSearchResultsAction.Subscribe): Flow<GlobalSearchResultsResult> =
        flowOf(listOf(FilterModel(null, true)) + SearchItemType.values().filter { it != SearchItemType.UNKNOWN }.map { FilterModel(it, false) })
            .transformLatest(GlobalSearchResultsInteractorSubscribeToFilterInlinedFlatMapLatestClosure(this, action))
            .catch { emitSubscribeToFilterError(it) }

    /**
     * Keyed on resultFlag rather than queryFlow. Each flag change, such as the reset to false in
     * submitQuery, restarts the transform for this query.
     */
    internal fun searchResultDataFlow(query: Query) =
        resultFlag.transformLatest(GlobalSearchResultsInteractorSearchResultDataFlowInvokeInlinedFlatMapLatestClosure1x1(this, query))

    /**
     * A null query text is observed as the empty string.
     */
    internal fun suggestionDataFlow(query: Query) =
        GlobalSearchResultsInteractorSuggestionDataFlowInvokeInlinedMapClosure1x1(suggestionsRepository.observe(query.query.orEmpty()), query)

    internal fun selectFilter(action: GlobalSearchResultsAction.SelectFilter): Flow<GlobalSearchResultsResult> =
        GlobalSearchResultsInteractorSelectFilterInlinedMapClosure(flowOf(action.filterModel))
            .catch(GlobalSearchResultsInteractorSelectFilterClosure3())

    internal fun navigateToDrilldown(action: GlobalSearchResultsAction.NavigateToDrilldown): Flow<GlobalSearchResultsResult> =
        SearchNavigation.AllResults(action.type, queryFlow.value.query).toFlow()

    internal fun navigateToFeedback(): Flow<GlobalSearchResultsResult> =
        GlobalSearchResultsInteractorNavigateToFeedbackInlinedMapClosure(getFeedbackFormUrlUseCase.executeCo(SEARCH_FEEDBACK_TYPEFORM_TOKEN))
            .catch(GlobalSearchResultsInteractorNavigateToFeedbackClosure2())

    internal fun navigateToDetailFromSuggestions(
        action: GlobalSearchResultsAction.NavigateToDetailFromSuggestion
    ): Flow<GlobalSearchResultsResult> = with(action.suggestion) {
        // Suggestions lead only to users, groups, news, events and polls. Any other type gives an
        // empty flow, so the click does nothing.
        when (type) {
            SearchItemUiModel.SearchItemType.USER -> SearchNavigation.User(eid).toFlow()
            SearchItemUiModel.SearchItemType.GROUP -> SearchNavigation.Group(eid).toFlow()
            SearchItemUiModel.SearchItemType.NEWS -> SearchNavigation.News(eid).toFlow()
            SearchItemUiModel.SearchItemType.EVENT -> SearchNavigation.Event(eid).toFlow()
            SearchItemUiModel.SearchItemType.POLL -> SearchNavigation.Poll(eid).toFlow()
            else -> emptyFlow()
        }
    }.catch(GlobalSearchResultsInteractorNavigateToDetailFromSuggestionsClosure())

    internal fun navigateToDetail(action: GlobalSearchResultsAction.NavigateToDetail): Flow<GlobalSearchResultsResult> =
        with(action.searchItemUiModel) {
            when (type) {
                SearchItemUiModel.SearchItemType.USER -> SearchNavigation.User(targetEid).toFlow()
                SearchItemUiModel.SearchItemType.UPDATE -> SearchNavigation.Update(targetEid).toFlow()
                // A comment opens its parent. Events, polls and news go to their own screens, and
                // any other parent type opens as an update; each uses the item's targetEid.
                SearchItemUiModel.SearchItemType.COMMENT -> when (parentType) {
                    MessageModel.Type.EVENT -> SearchNavigation.Event(targetEid).toFlow()
                    MessageModel.Type.POLL -> SearchNavigation.Poll(targetEid).toFlow()
                    MessageModel.Type.NEWS -> SearchNavigation.News(targetEid).toFlow()
                    else -> SearchNavigation.Update(targetEid).toFlow()
                }
                SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE -> SearchNavigation.Conversation(targetEid).toFlow()
                SearchItemUiModel.SearchItemType.NEWS -> SearchNavigation.News(targetEid).toFlow()
                SearchItemUiModel.SearchItemType.EVENT -> SearchNavigation.Event(targetEid).toFlow()
                SearchItemUiModel.SearchItemType.POLL -> SearchNavigation.Poll(targetEid).toFlow()
                SearchItemUiModel.SearchItemType.GROUP, SearchItemUiModel.SearchItemType.BUSINESS_UNIT,
                SearchItemUiModel.SearchItemType.DEPARTMENT -> SearchNavigation.Group(targetEid).toFlow()
                // Documents, images and videos are first looked up by eid in the search
                // repository. The matching model then feeds the named transform, and for documents
                // that transform also gets the networkEid.
                SearchItemUiModel.SearchItemType.DOCUMENT -> findFileByEid(targetEid)
                    .transformLatest(GlobalSearchResultsInteractorToNavigationResultInlinedFlatMapLatestClosure(this@GlobalSearchResultsInteractor, action.networkEid))
                SearchItemUiModel.SearchItemType.IMAGE -> findImageByEid(targetEid)
                    .transformLatest(GlobalSearchResultsInteractorToNavigationResultInlinedFlatMapLatestClosure2(this@GlobalSearchResultsInteractor))
                SearchItemUiModel.SearchItemType.VIDEO -> findVideoByEid(targetEid)
                    .transformLatest(GlobalSearchResultsInteractorToNavigationResultInlinedFlatMapLatestClosure3(this@GlobalSearchResultsInteractor))
                // UNKNOWN ends without emitting, so the click is ignored.
                SearchItemUiModel.SearchItemType.UNKNOWN -> emptyFlow()
            }
        }.catch(GlobalSearchResultsInteractorNavigateToDetailClosure())

    private fun findFileByEid(eid: String): Flow<SearchDocumentModel> =
        GlobalSearchResultsInteractorFindFileByEidInlinedFilterIsInstanceClosure(
            searchRepository.observeSearchItem(eid, SearchItemType.DOCUMENT).filterSome()
        ) as Flow<SearchDocumentModel>

    private fun findImageByEid(eid: String): Flow<SearchImageModel> =
        GlobalSearchResultsInteractorFindImageByEidInlinedFilterIsInstanceClosure(
            searchRepository.observeSearchItem(eid, SearchItemType.IMAGE).filterSome()
        ) as Flow<SearchImageModel>

    private fun findVideoByEid(eid: String): Flow<SearchVideoModel> =
        GlobalSearchResultsInteractorFindVideoByEidInlinedFilterIsInstanceClosure(
            searchRepository.observeSearchItem(eid, SearchItemType.VIDEO).filterSome()
        ) as Flow<SearchVideoModel>

    /**
     * Checks the storage write permission first. Each permission emission restarts the transform
     * built from the url, file name, MIME type and network.
     */
    internal fun getDownloadFileFlow(mimeType: String, networkEid: String, fileName: String, url: String): Flow<GlobalSearchResultsResult> =
        checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .transformLatest(GlobalSearchResultsInteractorGetDownloadFileFlowInlinedFlatMapLatestClosure(this, url, fileName, mimeType, networkEid))

    /**
     * Wraps one navigation target as a result flow. Drill-downs and the plain detail branches
     * above use it.
     */
    internal fun SearchNavigation.toFlow(): Flow<GlobalSearchResultsResult> =
        flow(GlobalSearchResultsInteractorToFlowClosure(this))

}
