package com.vallelix.feature.search.global.drilldown

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

private const val SEARCH_FEEDBACK_TYPEFORM_TOKEN = "HkHTl6eI"

internal class GlobalSearchDrilldownInteractor @Inject constructor(
    private val dispatchTrigger: DispatchTriggerUseCase,
    internal val getLocalizedGroupUseCase: LocalizedGroupUseCase,
    private val paginatedSearchUseCase: PaginatedSearchUseCase,
    private val featureToggleUseCases: FeatureToggleUseCases,
    private val tokenUseCase: TokenUseCase,
    private val userUseCase: UserUseCase,
    private val internalNetworkUrlUseCase: InternalNetworkUrlUseCase
) {

    fun subscribe(action: GlobalSearchDrilldownAction.Subscribe): Flow<GlobalSearchDrilldownResult> {
        val searchFlow =
            paginatedSearchUseCase.invoke(PaginatedSearchUseCase.Params.simpleParams(action.query, action.networkEid, action.searchItemType))
                .map { action.query to it }

        val searchFeedbackToggleFlow = GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure2(
            featureToggleUseCases.featureToggleStatusChangeUseCase.invoke()
        )

        val searchDrilldownModelFlow = combine(
            searchFlow,
            searchFeedbackToggleFlow
        ) { search, searchFeedback ->
            search to searchFeedback
        }

        return GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure3(searchDrilldownModelFlow, this, action)
            .catch<GlobalSearchDrilldownResult>(GlobalSearchDrilldownInteractorSubscribeClosure2())
    }

    fun handleAddGroup(action: GlobalSearchDrilldownAction.AddGroup): Flow<GlobalSearchDrilldownResult> {
        return flowOf(
            dispatchTrigger(DispatchTrigger.Action.RouteTrigger(RouteTrigger.AddGroups(action.networkEid, action.type, action.page, action.pageSize)))
                .map {
                    GlobalSearchDrilldownResult.AddGroup
                },
            flowOf(GlobalSearchDrilldownResult.Error(IllegalStateException("addgroup by type is not supported")))
        )
            .flattenConcat().catch { t ->
                emit(GlobalSearchDrilldownResult.Error(t))
            }
    }

    fun handleSearchForFeedback(action: GlobalSearchDrilldownAction.SearchForFeedback): Flow<GlobalSearchDrilldownResult> {
        return flowOf(
            combine(
                userUseCase.loadCurrentSuspendable(action.networkEid),
                internalNetworkUrlUseCase(action.networkEid),
                tokenUseCase.getToken(action.networkEid)
            ) { user, networkUrl, token ->
                TypeformUtils.getTypeformUri(
                    SEARCH_FEEDBACK_TYPEFORM_TOKEN,
                    networkUrl,
                    user.email,
                    user.eid,
                    token
                )
            }.map {
                GlobalSearchDrilldownResult.SearchForFeedback(it)
            },
            flowOf(GlobalSearchDrilldownResult.Error(IllegalArgumentException("Search Feedback feature toggle not supported")))
        ).flattenConcat()
            .catch { t ->
                emit(GlobalSearchDrilldownResult.Error(t))
            }
    }

}
