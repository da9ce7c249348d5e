/*
 * Drives a screen that shows one update message. loadUpdate posts a LoadData action into the
 * CoViewModel pipeline built on the given interactor, and stateReducer folds each resulting Result
 * into an UpdateState. Report, block, translate and download actions go through
 * MessageActionsViewModelDelegate.Impl, which posts its actions through this view model's
 * postAction. Its results land in the same reducer. One-time events such as errors, navigation,
 * toasts and the storage permission request sit in OneShot fields, apart from the lasting loading
 * and tile fields.
 */
package com.vallelix.viewmodel.update

import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result

class UpdateDetailViewModel @javax.inject.Inject constructor(
    interactor: UpdateInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val stringProvider: StringProvider,
) : CoViewModel<Action, Result, UpdateState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate {

    init {
        // Gives the delegate this view model's postAction, so actions it starts enter the same
        // pipeline as LoadData. This runs during construction, before any delegate method can be
        // reached from outside.
        messageActionsViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * Starts with isLoading true and no tiles, so the screen shows loading until a load result
     * arrives. The getter builds a new instance on each read.
     */
    override val defaultState get() = UpdateState(
        isLoading = true,
        loadingFailed = false,
        updateTile = null,
        appUpdateTile = null,
        error = OneShot.empty(),
        navigateTo = OneShot.empty(),
        toastMessage = OneShot.empty(),
        requestStoragePermission = OneShot.empty(),
    )

    override fun stateReducer(): (UpdateState, Result) -> UpdateState =
        { prevState: UpdateState, result: Result ->
            when {
                result is UpdateResult.LoadingFailed ->
                    prevState.copy(
                        isLoading = false,
                        loadingFailed = true,
                    )
                result is MessageDetailResult.Error ->
                    prevState.copy(
                        error = OneShot(result.error),
                    )
                // Clears an earlier failure, so a retry leaves the error view, while tiles from a
                // previous load stay in place.
                result == UpdateResult.LoadingStarted ->
                    prevState.copy(
                        isLoading = true,
                        loadingFailed = false,
                    )
                result == UpdateResult.LoadingFinished ->
                    prevState.copy(isLoading = false)
                // Each result fills at most one tile. If both update and appUpdate are present,
                // only updateTile is set, and a result with neither throws inside the reducer.
                result is UpdateResult.LoadingSucceed -> when {
                    result.update != null ->
                        prevState.copy(
                            updateTile = uiMessageMapper.mapToUpdateTileUiModel(
                                update = result.update,
                                translation = result.translation,
                                activeUserEid = result.activeUserEid,
                                isEdited = false,
                                featureToggleModel = result.featureToggleModel,
                            ),
                        )
                    result.appUpdate != null ->
                        prevState.copy(
                            appUpdateTile = uiMessageMapper.mapToAppUpdateTileUiModel(
                                message = result.appUpdate,
                                translation = result.translation,
                                activeUserEid = result.activeUserEid,
                                isEdited = false,
                            ),
                        )
                    else -> throw RuntimeException("Unexpected UpdateResult")
                }
                result is MessageDetailResult.Navigation ->
                    prevState.copy(navigateTo = OneShot(result.navigateTo))
                result == MessageDetailResult.MessageReported ->
                    prevState.copy(
                        toastMessage = OneShot(reportMessageSuccessText),
                    )
                result == MessageDetailResult.UserReported ->
                    prevState.copy(
                        toastMessage = OneShot(reportUserSuccessText),
                    )
                result == MessageDetailResult.UserBlocked ->
                    prevState.copy(
                        toastMessage = OneShot(blockUserSuccessText),
                    )
                result == MessageDetailResult.FileDownloadStarted ->
                    prevState.copy(
                        toastMessage = OneShot(stringProvider.fileDownloadStartedMessage),
                    )
                // Unit is the payload because the event itself is the whole signal.
                result == MessageDetailResult.RequestStoragePermission ->
                    prevState.copy(
                        requestStoragePermission = OneShot(Unit),
                    )
                else -> {
                    // Unknown results are reported instead of thrown, and copy() with no arguments
                    // keeps every field as it was.
                    logger.report("Unhandled result: ${result.javaClass.simpleName}")
                    prevState.copy()
                }
            }
        }

    override fun translateMessage(networkEid: String, messageEid: String) {
        // The delegate handles the translate request first, and then the same message is reloaded
        // with withTranslation set to true.
        messageActionsViewModelDelegate.translateMessage(networkEid, messageEid)
        loadUpdate(networkEid, messageEid, true)
    }

    /**
     * The update id travels as the action's messageEid, so loadUpdate("n1", "u7") posts
     * LoadData("n1", "u7", false).
     */
    fun loadUpdate(networkEid: String, updateEid: String, withTranslation: Boolean = false) {
        postAction(UpdateAction.LoadData(networkEid, updateEid, withTranslation))
    }
}
