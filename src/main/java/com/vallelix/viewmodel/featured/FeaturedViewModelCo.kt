/*
 * Turns featured-content results into screen state and turns user requests into actions. Each
 * public method posts an action that carries the network id read at construction, and any
 * parameters it needs. Results come back through the reducer, which builds each new state by
 * copying the previous one. A successful load splits the fetched links into web links and
 * downloadable files. Navigation, download and invalid-URL events are stored as OneShot values in
 * the state.
 */
package com.vallelix.viewmodel.featured

import javax.inject.Inject
import com.vallelix.module.data.model.domain.LinkValue
import com.vallelix.ui.models.FileUiModel
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import java.text.DateFormat
import java.text.SimpleDateFormat

class FeaturedViewModelCo @Inject constructor(
    featuredInteractor: FeaturedInteractorCo,
    sharedStorageUtils: SharedStorageUtils
) : CoViewModel<FeaturedAction, FeaturedResult, FeaturedState>(featuredInteractor) {

    /**
     * Read once with a non-null assertion, so construction throws if storage holds no network id.
     */
    private var networkEid = sharedStorageUtils.networkEid!!

    companion object {
        /**
         * Shared by every instance; formats dates in long style and times in short style.
         */
        val formatter: DateFormat =
            SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG, SimpleDateFormat.SHORT)
    }

    /**
     * Builds a fresh state on each read: loading on, both lists empty, no error, and all four
     * events empty.
     */
    override val defaultState: FeaturedState get() {
        return FeaturedState(
            true,
            emptyList(),
            emptyList(),
            false,
            OneShot.empty(),
            OneShot.empty(),
            OneShot.empty(),
            OneShot.empty()
        )
    }

    /**
     * LoadingSucceed replaces both lists but leaves isLoading as it was, so a LoadingFinished is
     * needed to clear it. Result types not listed here leave the state unchanged.
     */
    override fun stateReducer(): (FeaturedState, FeaturedResult) -> FeaturedState =
        { previousState, result ->
            when (result) {
                is FeaturedResult.LoadingStarted ->
                    previousState.copy(
                        isLoading = true,
                        isError = false
                    )
                is FeaturedResult.LoadingFailed ->
                    previousState.copy(
                        isLoading = false,
                        isError = true
                    )
                is FeaturedResult.LoadingFinished ->
                    previousState.copy(isLoading = false)
                is FeaturedResult.LoadingSucceed ->
                    previousState.copy(
                        links = collectLinks(result),
                        files = collectFiles(result)
                    )
                is FeaturedResult.OpenUrl ->
                    previousState.copy(
                        navigateToUrl = OneShot(result.uri)
                    )
                is FeaturedResult.FileDownloadStarted ->
                    previousState.copy(
                        fileDownloadStarted = OneShot(Unit)
                    )
                is FeaturedResult.FileDownloadFailed ->
                    previousState.copy(
                        fileDownloadFailed = OneShot(Unit)
                    )
                is FeaturedResult.NotValidUrl ->
                    previousState.copy(
                        nonValidUrl = OneShot(result.uri))
                else ->
                    previousState
            }
        }

    fun initialize(locale: String?) {
        postAction(FeaturedAction.SubscribeToData(networkEid, locale))
    }

    fun loadData(locale: String?) {
        postAction(FeaturedAction.LoadData(networkEid, locale))
    }

    fun downloadFile(file: FileUiModel) {
        postAction(FeaturedAction.DownloadFile(file.url, file.title, file.mimeType, networkEid))
    }

    fun openLink(link: LinkUiModel) {
        postAction(FeaturedAction.OpenLink(link.url))
    }

    /**
     * Keeps only file links, in their original order, so the cast below cannot fail. Each file's
     * modified date becomes text through the shared formatter.
     */
    private fun collectFiles(result: FeaturedResult.LoadingSucceed): List<FileUiModel> {
        return result.links
            .filter { it.linkValue is LinkValue.FileModel }
            .map { link ->
                val linkValue = link.linkValue as LinkValue.FileModel
                FileUiModel(link.title,
                    linkValue.fileEid,
                    linkValue.mimeType,
                    formatter.format(linkValue.dateModified),
                    linkValue.url) }
    }

    /**
     * Keeps only URL links in their original order. A link that is neither a URL nor a file
     * appears in neither list.
     */
    private fun collectLinks(result: FeaturedResult.LoadingSucceed): List<LinkUiModel> {
        return result.links
            .filter { it.linkValue is LinkValue.UrlModel }
            .map { link ->
                val linkValue = link.linkValue as LinkValue.UrlModel
                LinkUiModel(link.linkId, link.title, linkValue.url) }
    }
}
