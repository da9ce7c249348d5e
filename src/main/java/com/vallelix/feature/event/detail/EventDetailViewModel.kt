/*
 * Drives the event detail screen by turning results into a single EventState. Message actions,
 * HTML body handling and event actions come from three delegates. Each delegate is given this view
 * model's postAction, so actions they raise go through the same pipeline as the view model's own.
 * The screen starts a load through loadEvent. stateReducer then folds loading, error, navigation
 * and message results into state copies.
 */
package com.vallelix.feature.event.detail

import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import java.time.ZonedDateTime

class EventDetailViewModel @javax.inject.Inject constructor(
    interactor: EventInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val eventActionsViewModelDelegate: EventActionsViewModelDelegate.Impl,
    private val stringProvider: StringProvider
) : CoViewModel<Action, Result, EventState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate,
    EventActionsViewModelDelegate by eventActionsViewModelDelegate {

    init {
        // Each delegate needs this callback before it can dispatch anything, so the wiring happens
        // at construction.
        messageActionsViewModelDelegate.setPostAction(::postAction)
        htmlBodyViewModelDelegate.setPostAction(::postAction)
        eventActionsViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * The getter builds a fresh state on each access. It starts in loading with no event, no
     * attachments and every one-shot empty.
     */
    override val defaultState: EventState
        get() = EventState(
            isLoading = true,
            hasLoadFailed = false,
            eventItem = null,
            attachmentTypes = emptyMap(),
            error = OneShot.empty(),
            OneShot.empty(),
            message = OneShot.empty(),
            requestStoragePermission = OneShot.empty(),
            navigateTo = OneShot.empty()
        )

    /**
     * Every branch returns a copy of the previous state, so fields a result does not touch are
     * carried over.
     */
    override fun stateReducer(): (EventState, Result) -> EventState = { state, result ->
        when (result) {
            is MessageDetailResult.Error -> state.copy(error = OneShot(result.error))
            is MessageDetailResult.Navigation -> state.copy(navigateTo = OneShot(result.navigateTo))
            MessageDetailResult.MessageReported -> state.copy(message = OneShot(reportMessageSuccessText))
            MessageDetailResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
            is MessageDetailResult.FileDownloadStarted -> state.copy(message = OneShot(stringProvider.fileDownloadStartedMessage))
            MessageDetailResult.UserBlocked -> state.copy(message = OneShot(blockUserSuccessText))
            MessageDetailResult.UserReported -> state.copy(message = OneShot(reportUserSuccessText))
            is EventItemResult.Error -> state.copy(error = OneShot(result.throwable))
            is EventItemResult.LoadingFailed -> state.copy(hasLoadFailed = true, isLoading = false)
            // Success alone does not clear the spinner; LoadingFinished is what sets isLoading
            // back to false.
            EventItemResult.LoadingFinished -> state.copy(isLoading = false)
            // Clearing hasLoadFailed here lets a retry after a failure hide the failure view while
            // loading again.
            EventItemResult.LoadingStarted -> state.copy(isLoading = true, hasLoadFailed = false)
            is HtmlBodyResult.FileDownloadStarted -> state.copy(message = OneShot(stringProvider.fileDownloadStartedMessage))
            is HtmlBodyResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
            is EventItemResult.LoadingSucceed -> {
                // The tile is mapped against the current time, outside inbox mode, with the
                // feature toggles carried by the result.
                state.copy(
                    eventItem = uiMessageMapper.mapToEventTileUiModel(
                        event = result.event,
                        time = ZonedDateTime.now(),
                        isInbox = false,
                        featureToggles = result.featureToggle,
                    ),
                    attachmentTypes = result.event.attachments.filterIsInstance<FileAttachmentModel>().associate {
                        // Only file attachments enter the map. With duplicate names the later
                        // entry wins, so "a.pdf" as PDF and then as text maps to the text type.
                        it.name to it.mimeType
                    }
                )
            }
            else -> {
                // Unknown results are reported to the logger, and the state is kept as it was.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state.copy()
            }
        }
    }

    /**
     * The newsEid argument fills the action's messageEid field.
     */
    fun loadEvent(networkEid: String, newsEid: String, audienceSize: Int) {
        postAction(EventItemAction.LoadData(networkEid, newsEid, audienceSize))
    }
}
