/*
 * Turns a tapped search item into a flow of drilldown results and emits all of it into the given
 * collector. The item's type selects the flow: most types wrap one navigation target with
 * interactor.toFlow, while documents, images and videos first look the item up by its id. Failures
 * raised by the chosen flow reach the collector as an Error result instead of an exception.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchNavigation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Emits the navigation result for the tapped search item; failures are emitted as an error result.
 */
class GlobalSearchDrilldownInteractorNavigateToDetailInlinedFlatMapLatestClosure(
    private val action: GlobalSearchDrilldownAction.NavigateToDetail,
    private val interactor: GlobalSearchDrilldownInteractor,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, Unit) -> Unit {

    /**
     * The Unit argument carries no data; the result depends only on the tapped item held in
     * action.
     */
    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, unit: Unit) {
        collector.emitAll(with(action.searchItemUiModel) {
            when (type) {
                SearchItemUiModel.SearchItemType.USER -> interactor.toFlow(SearchNavigation.User(targetEid))
                SearchItemUiModel.SearchItemType.UPDATE -> interactor.toFlow(SearchNavigation.Update(targetEid))
                // mapCommentNavigation runs while the flow is being chosen, so an exception it
                // throws leaves invoke before the catch below is attached.
                SearchItemUiModel.SearchItemType.COMMENT -> interactor.toFlow(
                    interactor.mapCommentNavigation(targetEid, parentType),
                )
                SearchItemUiModel.SearchItemType.PRIVATE_MESSAGE -> interactor.toFlow(SearchNavigation.Conversation(targetEid))
                SearchItemUiModel.SearchItemType.NEWS -> interactor.toFlow(SearchNavigation.News(targetEid))
                // transformLatest cancels the transform still running for an earlier lookup value
                // when the lookup flow emits a new one.
                SearchItemUiModel.SearchItemType.DOCUMENT -> interactor.findFileByEidCo(action.searchItemUiModel.targetEid)
                    .transformLatest(GlobalSearchDrilldownInteractorClosure(interactor, action))

                SearchItemUiModel.SearchItemType.EVENT -> interactor.toFlow(SearchNavigation.Event(targetEid))
                SearchItemUiModel.SearchItemType.IMAGE -> interactor.findImageByEidCo(targetEid)
                    .transformLatest(GlobalSearchDrilldownInteractorClosure2(interactor))

                SearchItemUiModel.SearchItemType.VIDEO -> interactor.findVideoByEidCo(targetEid)
                    .transformLatest(GlobalSearchDrilldownInteractorClosure3(interactor))

                // Groups, business units and departments all lead to the same Group navigation
                // target.
                SearchItemUiModel.SearchItemType.GROUP -> interactor.toFlow(SearchNavigation.Group(targetEid))
                SearchItemUiModel.SearchItemType.BUSINESS_UNIT -> interactor.toFlow(SearchNavigation.Group(targetEid))
                SearchItemUiModel.SearchItemType.DEPARTMENT -> interactor.toFlow(SearchNavigation.Group(targetEid))
                SearchItemUiModel.SearchItemType.POLL -> interactor.toFlow(SearchNavigation.Poll(targetEid))
                // Unknown items yield an empty flow, so the collector receives nothing, not even
                // an error.
                SearchItemUiModel.SearchItemType.UNKNOWN -> emptyFlow()
            }
        }.catch { error ->
            emit(GlobalSearchDrilldownResult.Error(error))
        })
    }
}
