/*
 * Turns actions from a message's HTML body into navigation results. An image click reads the
 * message once from the repository. If the clicked URL matches an image attachment, it yields a
 * gallery navigation opened at that image. A link click passes the URL to a use case that resolves
 * navigation destinations and downloads files. Each action kind is filtered by type and processed
 * separately, then merged into one result stream.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.util.Logger
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class HtmlBodyInteractorDelegateCo @javax.inject.Inject constructor(
    private val messageRepository: MessageRepository,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    internal val downloadFileUseCase: DownloadFileUseCaseCo,
    internal val logger: Logger
) : CoInteractorDelegate<HtmlBodyAction, Result> {

    /**
     * flatMapLatest cancels the flow of an earlier click of the same kind when a new one arrives,
     * so only the latest image click or the latest link click completes; an image click never
     * cancels a link click.
     */
    override fun actionProcessor(action: Flow<HtmlBodyAction>): Flow<Result> =
        merge(
            action.filterIsInstance<HtmlBodyAction.ImageClicked>().flatMapLatest { imageLinkClicked(it) },
            action.filterIsInstance<HtmlBodyAction.LinkClicked>().flatMapLatest { linkClicked(it) }
        )

    /**
     * filterSome skips absent values and take(1) stops after the first present message, so later
     * repository updates don't emit the navigation again.
     */
    private fun imageLinkClicked(action: HtmlBodyAction.ImageClicked): Flow<Result> =
        messageRepository
            .observeByEidCo(action.messageEid)
            .filterSome()
            .take(1)
            .map { message ->
                // FIXME: make sure it's safe, although it should always be
                val attachments = (message as HasAttachmentsModel).attachments
                val imageAttachments = attachments.filterIsInstance<ImageModel>()
                // Either URL form counts as a match. With three images, where the second one's
                // previewUrl equals action.url, the index is 1 and the gallery opens on that
                // zero-based page; it is -1 when nothing matches.
                val clickedImageIndex = imageAttachments.indexOfFirst { image ->
                    image.previewUrl == action.url || image.url == action.url
                }
                // Titles and URLs keep attachment order, so index i in each list refers to the
                // same image as clickedImageIndex.
                val imageTitles = imageAttachments.map { it.name }
                val imagePreviewUrls = imageAttachments.map { it.url }
                if (clickedImageIndex != -1 && imageAttachments.isNotEmpty()) {
                    MessageDetailResult.Navigation(
                        NavigateToImagesScreen(
                            imageUrls = imagePreviewUrls,
                            imageTitles = imageTitles,
                            initialPagePosition = clickedImageIndex
                        )
                    )
                } else {
                    // The report logs the counts behind the mismatch. The null that follows is
                    // dropped by filterNotNull, so the click yields no result.
                    logger.report(
                        "Can't find matching ImageModel attachment. ImageModels found: " +
                                "${imageAttachments.size}, position: $clickedImageIndex, attachments: ${attachments.size}"
                    )
                    null
                }
            }
            .filterNotNull()

    private fun linkClicked(action: HtmlBodyAction.LinkClicked): Flow<Result> {
        val destinations: Flow<NavigateTo> = getNavigationFromUrlAndDownloadFileUseCase.execute(action.url)
        // catch covers exceptions from the use case and the mapping stage upstream of it, not
        // failures raised downstream.
        return HtmlBodyInteractorDelegateCoLinkClickedInlinedMapClosure(destinations, this)
            .catch(HtmlBodyInteractorDelegateCoLinkClickedClosure2())
    }
}
