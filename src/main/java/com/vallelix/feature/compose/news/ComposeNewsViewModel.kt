/*
 * Runs the screen for writing a news item. It keeps the draft's title, body, flags, recipient,
 * cover image and attachment uploads, and reports them through two LiveData streams: one for
 * screen states and one for one-shot events. initialize must be called first, because it sets the
 * lateinit networkEid that cover uploads, recipient retries and sending all read, and it starts
 * watching the uploads keyed by a temporary message id. Text, recipient, upload and sending
 * changes all go through updateSendingEnabled, which sets isSendingMessageEnabled and pushes the
 * send-button event. onSendClicked builds a NewMessageRequest from finished uploads and the cover
 * id, creates the item, fetches it back after a delay, logs analytics and closes the screen.
 */
package com.vallelix.feature.compose.news

import javax.inject.Inject
import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.news.usecase.GetNewsDetailUseCase
import com.vallelix.feature.options.AttachmentOption
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.MessageRecipientRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.models.mappers.AttachmentUiMappers
import com.vallelix.ui.state.composenews.ComposeNewsUiEvent
import com.vallelix.ui.state.composenews.ComposeNewsUiState
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.usecase.UploadNewsCoverUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo
import com.vallelix.usecase.uploader.StartUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.util.FileUtils
import com.vallelix.util.Logger
import com.vallelix.util.NetworkUtils
import com.vallelix.util.deleteSafely
import com.vallelix.viewmodel.ViewModelUiEvents
import com.vallelix.viewmodel.ViewModelUiState
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Persistent screen content goes out through uiState. One-shot actions such as opening screens or
 * showing dialogs go out through uiEventState, wrapped in Event.
 */
class ComposeNewsViewModel @Inject constructor(
    private val messageRepository: MessageRepository,
    private val getNewsDetailUseCase: GetNewsDetailUseCase,
    private val networkUtils: NetworkUtils,
    private val uploadNewsCoverUseCase: UploadNewsCoverUseCase,
    private var fileUtils: FileUtils,
    private val startUploadUseCase: StartUploadUseCaseCo,
    internal val cancelUploadUseCase: CancelUploadUseCaseCo,
    private val uploadRepository: UploadRepository,
    internal val attachmentUiMappers: AttachmentUiMappers,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val recipientsHelper: RecipientsHelper,
    private val analyticsWrapper: AnalyticsWrapper,
    @IoDispatcher
    internal val dispatcher: CoroutineDispatcher,
    featureToggleRepository: FeatureToggleRepositoryCo,
    private val logger: Logger
) : ViewModel(), ViewModelUiState<ComposeNewsUiState>, ViewModelUiEvents<ComposeNewsUiEvent> {

    /**
     * Computed once on first use. The same value keys the uploads started in uploadFile and both
     * subscriptions in observeUploads, so every attachment of this draft is tied to one temporary
     * message.
     */
    private val tempMessageEid: String by lazy(ComposeNewsViewModelTempMessageEidClosure2)

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String
    internal var recipient: RecipientModel? = null

    /**
     * Id of the uploaded cover. It stays null while no cover is chosen, while a cover upload is
     * pending, after a failed upload and after deletion. Null leaves headerBackground empty in the
     * request.
     */
    private var headerBackgroundEid: String? = null

    internal val uiState: MutableLiveData<ComposeNewsUiState> = MutableLiveData()

    internal val uiEventState: MutableLiveData<Event<ComposeNewsUiEvent>> = MutableLiveData()

    /**
     * Sending is allowed only when every entry is Finished. hasContent, hasEnoughContent and the
     * analytics counts all read this list.
     */
    internal var uploads: List<UploadModel> = emptyList()

    private var titleText: String = ""
    private var bodyText: String = ""
    private var isCommentable: Boolean = false
    private var isAcknowledgeable: Boolean = false
    /**
     * Mirrors the last value pushed as SendButtonEnabled. onSendClicked uses it as the gate.
     */
    private var isSendingMessageEnabled: Boolean = false
    /**
     * True while the create request is in flight, which stops updateSendingEnabled from turning
     * sending back on.
     */
    private var isSendingInProgress: Boolean = false

    /**
     * The empty file handed to the camera, the captured photo and the cropped result. Each is
     * tracked so it can be deleted when replaced, and all three are deleted in onCleared.
     */
    private var lastCapturedCoverImageEmptyFile: File? = null
    private var lastCapturedCoverImageFile: File? = null
    private var lastCroppedCoverImageFile: File? = null

    override fun observeUiState(owner: LifecycleOwner, observer: Observer<ComposeNewsUiState>) {
        uiState.observe(owner, observer)
    }

    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<ComposeNewsUiEvent>) {
        uiEventState.observe(owner, observer)
    }

    override fun onCleared() {
        super.onCleared()

        //clean up
        lastCapturedCoverImageEmptyFile?.deleteSafely()
        lastCapturedCoverImageFile?.deleteSafely()
        lastCroppedCoverImageFile?.deleteSafely()
    }

    init {
        viewModelScope.launch(block = ComposeNewsViewModelClosure(featureToggleRepository, this))
    }

    fun initialize(networkEid: String, recipientEid: String, isSingleRecipient: Boolean) {
        this.networkEid = networkEid
        // Set at once so the UI shows the not-available state until the recipient flow produces
        // something.
        uiState.value = ComposeNewsUiState.RecipientNotAvailable
        viewModelScope.launch {
            // The recipient groups are loaded first. The flow built from them has its upstream
            // moved to the IO dispatcher by flowOn, while the onEach, catch and collect stages
            // after it run in the viewModelScope context.
            val recipientGroups = loadRecipientUseCase.executeCo(networkEid, recipientEid, MessageModel.Type.NEWS)
            ComposeNewsViewModelInitializeInvokeSuspendInlinedMapClosure1x1(
                recipientGroups,
                this@ComposeNewsViewModel,
                isSingleRecipient
            )
                .flowOn(dispatcher)
                .onEach(ComposeNewsViewModelInitializeClosure1x2(this@ComposeNewsViewModel))
                .catch(ComposeNewsViewModelInitializeClosure1x3(this@ComposeNewsViewModel))
                .collect(ComposeNewsViewModelInitializeInvokeSuspendInlinedCollectClosure1x1())
        }
        // Upload tracking starts only here, so uploads are observed only after initialize. Each
        // extra call to initialize adds another pair of subscriptions.
        observeUploads()
    }

    @SuppressLint("CheckResult")
    private fun observeUploads() {
        // Two subscriptions on the uploads of the temporary message.

        viewModelScope.launch {
            // First subscription: each upload list emitted for the temporary message passes
            // through onEach and two mapping stages. Everything before flowOn runs on the IO
            // dispatcher.
            val uploadsFlow = uploadRepository.observeUploadByMessageIdCo(tempMessageEid)
                .onEach(ComposeNewsViewModelObserveUploadsClosure1x1(this@ComposeNewsViewModel))
            val mappedUploads = ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedMapClosure1x1(
                uploadsFlow,
                this@ComposeNewsViewModel
            )
            ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedMapClosure1x2(mappedUploads)
                .flowOn(dispatcher)
                .collect(ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedCollectClosure1x1(this@ComposeNewsViewModel))
        }

        viewModelScope.launch {
            // Second subscription on the same source. transformLatest cancels the work for an
            // older list as soon as a newer one arrives, so only the latest emission's transform
            // runs to completion before filtering.
            val latestUploads = uploadRepository.observeUploadByMessageIdCo(tempMessageEid)
                .transformLatest(ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedFlatMapLatestClosure2x1())
            ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedFilterClosure2x1(latestUploads)
                .onEach(ComposeNewsViewModelObserveUploadsClosure2x3(this@ComposeNewsViewModel))
                .flowOn(dispatcher)
                .collect(ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedCollectClosure2x1(this@ComposeNewsViewModel))
        }
    }

    fun onOptionsMenuCreated() {
        // Re-sends the current enabled flag so a freshly created menu matches the state computed
        // earlier.
        uiEventState.value = Event(ComposeNewsUiEvent.SendButtonEnabled(isSendingMessageEnabled))
    }

    fun onRemoveRecipientClicked() {
        recipient = null
        // Disables sending directly rather than through updateSendingEnabled, because a missing
        // recipient always blocks sending.
        setSendingEnabled(false)
        uiState.value = ComposeNewsUiState.RecipientRemoved
    }

    fun onSelectRecipientClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenRecipientsList)
    }

    fun onAttachmentsButtonClicked() {
        val options = mutableSetOf<AttachmentOption>(
            AttachmentOption.ImageCamera,
            AttachmentOption.ImageGallery,
            AttachmentOption.VideoGallery(uploads.none { it.uploadType == "video" }),
            AttachmentOption.Attachment
        )

        uiEventState.value = Event(ComposeNewsUiEvent.ShowAttachmentsMenu(options))
    }

    fun onCoverImageButtonClicked() {
        // True only while a cropped cover file is held, which is after a crop and before a
        // confirmed delete.
        uiEventState.value = Event(ComposeNewsUiEvent.ShowCoverImageMenu(
            lastCroppedCoverImageFile != null
        ))
    }

    fun onCaptureImageAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenCaptureImageAttachmentScreen)
    }

    fun onSelectVideoAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenSelectVideoAttachmentScreen)
    }

    fun onSelectImageAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenSelectImageAttachmentScreen)
    }

    fun onAddAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenAddAttachmentScreen)
    }

    fun onCaptureCoverImageClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenCaptureCoverImageScreen)
    }

    fun onSelectCoverImageClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenSelectCoverImageScreen)
    }

    fun onDeleteCoverImageClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.ShowDeleteCoverImageDialog)
    }

    fun onDeleteCoverImageConfirmed() {
        // Clearing the id means a later send omits the header background.
        headerBackgroundEid = null

        lastCroppedCoverImageFile?.deleteSafely()
        lastCroppedCoverImageFile = null

        uiState.value = ComposeNewsUiState.ShowCoverImage(null)
    }

    fun onCoverImageCaptureStarted(lastCapturedCoverImageEmptyFile: File?) {
        // Only stores the target file. onCoverImageCaptured later promotes it to the captured
        // file.
        this.lastCapturedCoverImageEmptyFile = lastCapturedCoverImageEmptyFile
    }

    fun onCoverImageCaptured() {
        // The previous capture is deleted before it is replaced, so at most one captured file is
        // kept.
        lastCapturedCoverImageFile?.deleteSafely()

        val fileForPhoto = lastCapturedCoverImageEmptyFile
        lastCapturedCoverImageFile = fileForPhoto
        lastCapturedCoverImageEmptyFile = null

        val imageUri = fileForPhoto?.toURI().toString()
        uiEventState.value = Event(ComposeNewsUiEvent.OpenImageCropper(imageUri))
    }

    fun onCoverImageSelected(uriString: String) {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenImageCropper(uriString))
    }

    fun onCoverImageCropped(uriString: String) {
        try {
            // This runs first so that, if it throws, no file has been deleted and the shown cover
            // is unchanged.
            val coverCroppedImage = fileUtils.createLocalImageAttachment(uriString)

            lastCapturedCoverImageFile?.deleteSafely()

            lastCroppedCoverImageFile?.deleteSafely()
            lastCroppedCoverImageFile = File(uriString)

            // The upload finishes asynchronously, so the cover is shown before headerBackgroundEid
            // is set.
            uploadCoverImage(coverCroppedImage)

            uiState.value = ComposeNewsUiState.ShowCoverImage(uriString)
        } catch (e: IllegalArgumentException) {
            uiEventState.value = Event(ComposeNewsUiEvent.ReadingImageFileError)
        }
    }

    fun onRecipientSelected(recipient: RecipientModel) {
        this.recipient = recipient
        updateSendingEnabled()
        // showRemove takes its default false here.
        uiState.value = getRecipientNameState(recipient.parentName, recipient.name)
    }

    fun onRecipientSelectedWithException(exception: Serializable?) {
        // A no-connection error gets its own event and is not reported. Other ApiErrors are
        // reported. Anything else, including null, only produces RecipientError.
        if (exception is ApiError && exception.code == ApiError.Code.NO_CONNECTION) {
            uiEventState.value = Event(ComposeNewsUiEvent.NoConnectionErrorForRecipients)
        } else {
            if (exception is ApiError) {
                logger.report(throwable = exception)
            }
            uiEventState.value = Event(ComposeNewsUiEvent.RecipientError)
        }
    }

    fun onRetryRecipientsClicked() {
        // Both callbacks are empty, and the recipients list opens right away without waiting for
        // this load.
        recipientsHelper.loadRecipientGroups(networkEid, MessageModel.Type.NEWS, {}, {})
        uiEventState.value = Event(ComposeNewsUiEvent.OpenRecipientsList)
    }

    fun onRetrySendingMessageClicked() {
        onSendClicked()
    }

    /**
     * Example: name "Class 3" with parent "Year 1" gives RecipientWithParent. The same name with a
     * null parent gives Recipient. A null or empty name gives RecipientEmpty.
     */
    internal fun getRecipientNameState(parentName: String?, name: String?, showRemove: Boolean = false): ComposeNewsUiState {
        return when {
            name.orEmpty().isNotBlank() && parentName.orEmpty().isNotEmpty() ->
                ComposeNewsUiState.RecipientWithParent(name.orEmpty(), parentName.orEmpty(), showRemove)
            name.isNullOrEmpty().not() -> ComposeNewsUiState.Recipient(name.orEmpty(), showRemove)
            else -> ComposeNewsUiState.RecipientEmpty(showRemove)
        }
    }
    fun onTitleTextChanged(titleText: String) {
        this.titleText = titleText
        // Recomputes only when the title became blank, which can disable sending, or when sending
        // is off, which can enable it. If sending is on and the title is non-blank, this edit
        // cannot change the outcome.
        if (titleText.isBlank() || !isSendingMessageEnabled) {
            updateSendingEnabled()
        }
    }

    fun onBodyTextChanged(bodyText: String) {
        this.bodyText = bodyText
        // Same reasoning as for the title: while sending is on, a non-blank body keeps
        // hasEnoughContent true.
        if (bodyText.isBlank() || !isSendingMessageEnabled) {
            updateSendingEnabled()
        }
    }

    /**
     * These flags do not affect send enablement. They are read only when the request is built.
     */
    fun onIsCommentableChanged(isCommentable: Boolean) {
        this.isCommentable = isCommentable
    }

    fun onIsAcknowledgeableChanged(isAcknowledgeable: Boolean) {
        this.isAcknowledgeable = isAcknowledgeable
    }

    fun onSendClicked() {
        // When sending is disabled, the only feedback is the upload-in-progress event. Otherwise
        // the click is ignored.
        if (isSendingMessageEnabled.not()) {
            if (this.hasNotFinishedUploads()) {
                uiEventState.value = Event(ComposeNewsUiEvent.ShowUploadInProgress)
            }
            return
        }

        // Checked before anything is sent, and it reuses the recipients' no-connection event.
        if (!networkUtils.isConnectedToInternet()) {
            uiEventState.value = Event(ComposeNewsUiEvent.NoConnectionErrorForRecipients)
            return
        }

        sendCreateNewsItemRequest()

        // Sent once the request has been started, before its result arrives.
        uiEventState.value = Event(ComposeNewsUiEvent.HideKeyboard)
    }

    private fun uploadCoverImage(coverCroppedImage: LocalAttachment) {
        // Cleared first so that a send during this upload leaves out the previous cover. Only
        // onSuccess sets it again; onFailure emits an event and leaves it null.
        headerBackgroundEid = null

        uploadNewsCoverUseCase.uploadImage(networkEid, coverCroppedImage, object : UploadNewsCoverUseCase.Listener {
            override fun onSuccess(coverEid: String) {
                headerBackgroundEid = coverEid
            }

            override fun onFailure(throwable: Throwable) {
                uiEventState.value = Event(ComposeNewsUiEvent.UploadCoverImageError)
            }
        })
    }

    private fun sendCreateNewsItemRequest() {
        // Without a recipient nothing is sent and isSendingInProgress is left untouched.
        val recipient = recipient ?: return
        val finishedUploads = uploads.filter { it.state is UploadModel.State.Finished }
        val videoUploads = uploads.filter { it.uploadType == "video" }
        // Images are the finished uploads minus the video uploads, so finished "file" uploads also
        // go into the images list. Example: finished image, video and file give images = [image,
        // file] and videos = [video].
        val messageRequest = getNewMessage(recipient, finishedUploads.minus(videoUploads), videoUploads)

        // Set before updateSendingEnabled so the button turns off for the duration of the request.
        isSendingInProgress = true

        updateSendingEnabled()

        messageRepository.createMessage(networkEid, messageRequest, { newsItem, _ ->
            isSendingInProgress = false
            // Longer delay before fetching the created item when uploads are attached
            val timeout = if (uploads.isNotEmpty()) 3000L else 100L
            Handler().postDelayed({ sendFetchNewsItemRequest(newsItem.eid) }, timeout)
        }, { throwable ->
            isSendingInProgress = false
            // On failure the state is re-evaluated so the user can send again.
            updateSendingEnabled()
            logger.report(throwable = throwable)
            uiEventState.value = Event(ComposeNewsUiEvent.ErrorCreatingNewsItem)
        })
    }

    private fun getNewMessage(
        receiver: RecipientModel,
        imageUploads: List<UploadModel>,
        videoUploads: List<UploadModel>
    ): NewMessageRequest {
        val text = bodyText.trim()
        // Trimming happens only here. Enablement only checks that the title is non-blank, so the
        // trimmed title is never empty.
        val title = titleText.trim()
        val recipients = listOf(MessageRecipientRequest(receiver.eid, receiver.type))
        // The cast to Finished holds because sending is enabled only when no upload is unfinished.
        val images = imageUploads.map { MessageAttachmentRequest((it.state as UploadModel.State.Finished).uploadEid) }
        val videos = videoUploads.map { MessageAttachmentRequest((it.state as UploadModel.State.Finished).uploadEid) }
        val coverImage = headerBackgroundEid?.let { MessageAttachmentRequest(it) }

        return NewMessageRequest(
            messageType = "news",
            body = text,
            isCommentable = isCommentable,
            isAcknowledgeable = isAcknowledgeable,
            title = title,
            status = "published",
            recipients = recipients,
            images = images,
            videos = videos,
            headerBackground = coverImage
        )
    }

    private fun sendFetchNewsItemRequest(messageEid: String) {
        // A set, so duplicate ids collapse. Example: a "group" recipient "g1" in network "n1"
        // gives {"g1", "n1"}; any other type gives {"g1"}.
        val networksToAuthorize = mutableSetOf<String>()
        recipient?.let {
            networksToAuthorize.add(it.eid)
            if (it.type == "group") {
                networksToAuthorize.add(networkEid)
            }
        }

        getNewsDetailUseCase.getNewsDetails(networkEid, messageEid, CacheOptions.UPDATE_ONLY, object : GetNewsDetailUseCase.Listener {
            override fun onSuccess(newsItem: NewsModel, resultOrigin: MessageRepository.ResultOrigin) {
                // Counts come from the local uploads. Acknowledgement is read from the fetched
                // item, while commenting uses the local flag.
                val videoCount: Int = uploads.count { it.uploadType == "video" }
                val imageCount: Int = uploads.count { it.uploadType == "image" }
                val fileCount: Int = uploads.count { it.uploadType == "file" }

                analyticsWrapper.logEvent(com.vallelix.usecase.kvi.Event.SimpleEvent(
                    "Create a news article",
                    mapOf(
                        "Acknowledgement needed" to newsItem.isAcknowledgeable.toString(),
                        "Amount images" to imageCount.toString(),
                        "Amount videos" to videoCount.toString(),
                        "Amount files" to fileCount.toString(),
                        "Commenting enabled" to isCommentable.toString()
                    )
                ))

                notifyNewsCreated()
            }

            override fun onFailure(throwable: Throwable) {
                // The item was already created, so a failed fetch still closes the screen; only
                // the analytics event is skipped.
                notifyNewsCreated()
            }
        }, networksToAuthorize)
    }

    private fun notifyNewsCreated() {
        // The second argument is true when any upload has type "video".
        uiEventState.value = Event(ComposeNewsUiEvent.CloseScreenOnSuccess(
            0L,
            uploads.any { it.uploadType == "video" }
        ))
    }

    fun onBackPressed(): Boolean {
        // The keyboard is hidden in every case. Returning true consumes the back press and shows
        // the discard dialog when there are unfinished uploads or any content; false lets the
        // caller navigate back.
        uiEventState.value = Event(ComposeNewsUiEvent.HideKeyboard)
        return if (hasNotFinishedUploads() || hasContent()) {
            uiEventState.value = Event(ComposeNewsUiEvent.ShowDiscardMessageDialog)
            true
        } else {
            false // go back immediately
        }
    }

    /**
     * Enabling goes through the full check, so a caller cannot force sending on. Disabling applies
     * directly.
     */
    internal fun trySetSendingEnabled(enabled: Boolean) {
        if (enabled) {
            updateSendingEnabled()
        } else {
            setSendingEnabled(false)
        }
    }

    internal fun updateSendingEnabled() {
        val uploadInProgress: Boolean = hasNotFinishedUploads()
        // All four must hold. Example: recipient set, title "Hi", body empty, one finished upload
        // and no request in flight gives true. If that upload is still running, it gives false.
        setSendingEnabled(recipient != null && hasEnoughContent() && !isSendingInProgress && !uploadInProgress)
    }

    private fun setSendingEnabled(enabled: Boolean) {
        isSendingMessageEnabled = enabled
        uiEventState.value = Event(ComposeNewsUiEvent.SendButtonEnabled(enabled))
    }

    /**
     * An empty list gives false.
     */
    private fun hasNotFinishedUploads() = uploads.any { it.state !is UploadModel.State.Finished }

    /**
     * Any title, body or upload counts as content for the discard dialog.
     */
    private fun hasContent() = titleText.isNotBlank() || bodyText.isNotBlank() || uploads.isNotEmpty()

    /**
     * A title is required, plus a body or at least one upload. Title "" with body "text" gives
     * false.
     */
    private fun hasEnoughContent() = titleText.isNotBlank() && (bodyText.isNotBlank() || uploads.isNotEmpty())

    fun uploadFile(fileUri: String, networkEid: String, uploadType: String?) {
        viewModelScope.launch {
            // Keyed to tempMessageEid, so new uploads appear in the observeUploads streams.
            startUploadUseCase.execute(fileUri, networkEid, tempMessageEid, uploadType)
                .flowOn(dispatcher)
                .collect(ComposeNewsViewModelUploadFileInvokeSuspendInlinedCollectClosure1x1())
        }
    }

    fun deleteAttachment(upload: ComposeAttachmentUiModel) {
        viewModelScope.launch {
            // The deletion block runs as a flow on the IO dispatcher and is collected in
            // viewModelScope.
            flow(ComposeNewsViewModelDeleteAttachmentClosure1x1(this@ComposeNewsViewModel, upload))
                .flowOn(dispatcher)
                .collect(ComposeNewsViewModelDeleteAttachmentInvokeSuspendInlinedCollectClosure1x1())
        }
    }
}
