/*
 * Drives the news detail screen as a reducer: callers post actions, and stateReducer folds each
 * result into a new NewsItemState. Message actions and HTML body handling come from two delegates,
 * whose interfaces this class re-exports by delegation and whose posts go through the same
 * postAction. Loading, translation and read acknowledgement are expressed as NewsItemAction
 * values.
 */
package com.vallelix.feature.news.detail

import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result

class NewsDetailViewModel @javax.inject.Inject constructor(
    interactor: NewsInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val stringProvider: StringProvider
) : CoViewModel<Action, Result, NewsItemState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate {

    init {
        // Both delegates need this reference before they post anything, so their actions enter
        // this ViewModel's stream and their results are reduced here alongside the news results.
        messageActionsViewModelDelegate.setPostAction(::postAction)
        htmlBodyViewModelDelegate.setPostAction(::postAction)
    }

    override val defaultState: NewsItemState get() = NewsItemState(
        true,
        false,
        null,
        emptyMap(),
        OneShot.empty(),
        OneShot.empty(),
        OneShot.empty(),
        OneShot.empty(),
        OneShot.empty(),
        false
    )

    /**
     * The success branch keeps only FileAttachmentModel attachments, keyed by name; if two files
     * share a name, toMap keeps the later mimeType. isPublished is true only for the PUBLISHED
     * status.
     */
    override fun stateReducer(): (NewsItemState, Result) -> NewsItemState = { state: NewsItemState, result: Result ->
        when (result) {
            // Clearing loadingFailed here lets a retry hide an earlier failure. Success leaves
            // isLoading alone; only LoadingFinished or LoadingFailed turn it off.
            NewsItemResult.LoadingStarted -> state.copy(isLoading = true, loadingFailed = false)
            is NewsItemResult.LoadingSucceed ->
                state.copy(
                    newsTile = uiMessageMapper.mapToNewsTileUiModel(
                        newsModel = result.newsItem,
                        activeUserEid = result.activeUserEid,
                        includeReadBy = false,
                        translation = result.translation,
                        activeUserFeatureToggle = result.featureToggle
                    ),
                    attachments = result.newsItem.attachments
                        .filterIsInstance<FileAttachmentModel>()
                        .map { it.name to it.mimeType }
                        .toMap(),
                    isPublished = result.newsItem.status == HasStatusModel.Status.PUBLISHED
                )
            NewsItemResult.LoadingFinished -> state.copy(isLoading = false)
            is NewsItemResult.LoadingFailed -> state.copy(isLoading = false, loadingFailed = true)

            is MessageDetailResult.Navigation -> state.copy(navigation = OneShot(result.navigateTo))
            is HtmlBodyResult.RequestStoragePermission -> state.copy(
                permissionRequest = OneShot(
                    Unit
                )
            )
            is MessageDetailResult.Error -> state.copy(error = OneShot(result.error))

            is HtmlBodyResult.FileDownloadStarted,
            MessageDetailResult.FileDownloadStarted -> state.copy(
                message = OneShot(
                    stringProvider.fileDownloadStartedMessage
                )
            )
            // Each event is wrapped in a new OneShot, replacing any message still held in the
            // state.
            MessageDetailResult.MessageReported -> state.copy(message = OneShot(reportMessageSuccessText))
            MessageDetailResult.UserReported -> state.copy(message = OneShot(reportUserSuccessText))
            MessageDetailResult.UserBlocked -> state.copy(message = OneShot(blockUserSuccessText))
            else -> {
                // Unknown results are reported and the state comes back as an unchanged copy
                // rather than throwing.
                logger.report("Unhandled result: ${result.javaClass.simpleName}")
                state.copy()
            }
        }
    }

    override fun translateMessage(
        networkEid: String,
        messageEid: String
    ) {
        messageActionsViewModelDelegate.translateMessage(networkEid, messageEid)
        // The delegate call runs first, then the item is reloaded with withTranslation set, so the
        // translated text arrives through LoadingSucceed.
        loadNewsItem(networkEid, messageEid, withTranslation = true)
    }

    fun loadNewsItem(
        networkEid: String,
        newsEid: String,
        withTranslation: Boolean = false
    ) {
        // Loading and marking read are one action, and by default no translation is requested.
        postAction(NewsItemAction.LoadDataAndRead(networkEid, newsEid, withTranslation))
    }

    fun acknowledgeRead(
        networkEid: String,
        messageEid: String
    ) {
        postAction(NewsItemAction.AcknowledgeRead(networkEid, messageEid))
    }
}
