package com.vallelix.ui.activities.custompage

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.PageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.FetchCustomPageUseCase
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegateCo
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Turns a stream of UI actions into results for a custom page by splitting page loads and HTML
 * body actions into separate streams and merging them back.
 */
class CustomPageInteractor @Inject constructor(
    private val fetchCustomPageUseCase: FetchCustomPageUseCase,
    private val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegateCo,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /**
     * Both branches collect the same action flow, each keeping only the action type it handles.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        // transformLatest cancels an unfinished load when a newer LoadDynamicPage arrives, so only
        // the latest page request keeps emitting.
        val loadDynamicPageView = action
            .filterIsInstance<PageAction.LoadDynamicPage>()
            .transformLatest { emitAll(loadDynamicPage(it)) }

        // Each HtmlBodyAction is wrapped as a one-item flow for the delegate, and a newer action
        // cancels the delegate's work for the previous one.
        val htmlPageView = action
            .filterIsInstance<HtmlBodyAction>()
            .transformLatest { emitAll(htmlBodyInteractorDelegate.actionProcessor(flowOf(it))) }

        // Results from the two branches interleave as they are produced, and neither waits for the
        // other.
        return merge(
            loadDynamicPageView,
            htmlPageView
        )
    }

    /**
     * The page is fetched again each time the combined toggles emit. flowOn runs the toggle
     * collection and the fetch on the IO dispatcher, and catch handles errors from all of that
     * upstream work.
     */
    private fun loadDynamicPage(action: PageAction.LoadDynamicPage): Flow<PageResult> =
        featureToggleRepositoryCo.observeCombinedToggles()
            .map { toggles ->
                val customPage = fetchCustomPageUseCase.execute(
                    action.networkEid,
                    action.pageEid,
                    toggles.multipleDynamicPages
                )
                // A null type or messageType is replaced with a fixed literal before conversion to
                // a PageModel.
                val pageModel = PageModel.fromLegacyMessage(
                    MessageResponse(
                        eid = customPage.eid,
                        type = customPage.type ?: "fakeType",
                        messageType = customPage.messageType ?: "fakeMessageType",
                        embedded = customPage.embedded
                    )
                )
                PageResult.PageLoaded(customPage.body, customPage.icon, customPage.title, pageModel)
            }
            .flowOn(ioDispatcher)
            .catch(CustomPageInteractorLoadDynamicPageClosure2())
}
