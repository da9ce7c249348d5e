/*
 * Turns the featured screen's actions into results. The action stream is split by type into four
 * branches, which are then merged. flatMapLatest in each branch cancels running work when a newer
 * action of the same type arrives. For example, a second LoadData stops the first load, and a new
 * SubscribeToData replaces the old observation. loadData and downloadFile each end in a catch, so
 * their failures are handled inside their own flows. Observation reads the repository held by the
 * load use case.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.LoadFeaturedUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/** The featured links and files of a network or a group: loaded from the server, observed in the repository. */
class FeaturedInteractorCo @Inject constructor(
    private val loadFeaturedUseCase: LoadFeaturedUseCase,
    internal val downloadFileUseCase: DownloadFileUseCaseCo
) : CoInteractor<FeaturedAction, FeaturedResult> {

    override fun actionProcessor(action: Flow<FeaturedAction>): Flow<FeaturedResult> = merge(
        action.filterIsInstance<FeaturedAction.LoadData>().flatMapLatest { loadData(it) },
        action.filterIsInstance<FeaturedAction.DownloadFile>().flatMapLatest {
            // The DownloadFile, OpenLink and SubscribeToData branches run closure objects inside a
            // new flow, and each closure is given this interactor, the flow's collector and the
            // action.
            flow { FeaturedInteractorCoActionProcessorInlinedFlatMapLatestClosure2(this@FeaturedInteractorCo)(this, it) }
        },
        action.filterIsInstance<FeaturedAction.OpenLink>().flatMapLatest {
            flow { FeaturedInteractorCoActionProcessorInlinedFlatMapLatestClosure3(this@FeaturedInteractorCo)(this, it) }
        },
        action.filterIsInstance<FeaturedAction.SubscribeToData>().flatMapLatest {
            flow { FeaturedInteractorCoActionProcessorInlinedFlatMapLatestClosure4(this@FeaturedInteractorCo)(this, it) }
        }
    )

    /**
     * The use case's flow is mapped to results, and null values are dropped. catch follows
     * onStart, so a failure in the start step is caught too. onCompletion comes last, so it runs
     * after success and also after a failure that catch handled.
     */
    internal fun loadData(action: FeaturedAction.LoadData): Flow<FeaturedResult> =
        FeaturedInteractorCoLoadDataInlinedMapClosure(loadFeaturedUseCase.execute(action.network, action.group))
            .filterNotNull()
            .onStart(FeaturedInteractorCoLoadDataClosure2())
            .catch(FeaturedInteractorCoLoadDataClosure4())
            .onCompletion(FeaturedInteractorCoLoadDataClosure3())

    fun downloadFile(action: FeaturedAction.DownloadFile): Flow<FeaturedResult> =
        flow(FeaturedInteractorCoDownloadFileClosure(action, this)).catch(FeaturedInteractorCoDownloadFileClosure2())

    fun openLink(action: FeaturedAction.OpenLink): Flow<FeaturedResult> = flow(FeaturedInteractorCoOpenLinkClosure(action))

    /**
     * There is no catch here, so an error from observe reaches whoever collects this flow.
     */
    fun observeFeatureRepository(action: FeaturedAction.SubscribeToData): Flow<FeaturedResult> =
        FeaturedInteractorCoObserveFeatureRepositoryInlinedMapClosure(
            loadFeaturedUseCase.featuredRepository.observe(action.network, action.group)
        )
}
