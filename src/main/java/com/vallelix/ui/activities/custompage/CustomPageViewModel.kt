/*
 * Holds the custom page screen's state: loadDynamicPage posts a LoadDynamicPage action to the
 * interactor passed to CoViewModel, and stateReducer folds each Result that comes back into
 * PageState. The HTML body delegate shares this action stream because init hands it postAction.
 */
package com.vallelix.ui.activities.custompage

import javax.inject.Inject
import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result

class CustomPageViewModel @Inject constructor(
    interactor: CustomPageInteractor,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val logger: Logger
) : CoViewModel<Action, Result, PageState>(interactor),
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate {

    init {
        // Lets actions raised by the delegate enter this view model's own action pipeline.
        htmlBodyViewModelDelegate.postAction = ::postAction
    }

    /**
     * Starting state: empty strings, no attachments and no pending one-shot events.
     */
    override val defaultState: PageState
        get() = PageState(
            "",
            "",
            "",
            mapOf(),
            OneShot.empty(),
            OneShot.empty(),
            OneShot.empty()
        )

    fun loadDynamicPage(networkEid: String, pageEid: String) {
        postAction(PageAction.LoadDynamicPage(networkEid, pageEid))
    }

    /**
     * PageLoaded rebuilds the whole state and clears any pending event, while the other handled
     * results only set one one-shot event on the previous state.
     */
    override fun stateReducer(): (PageState, Result) -> PageState =
        { prevState, result ->
            when (result) {
                is PageResult.PageLoaded -> with(result) {
                    PageState(
                        body,
                        icon,
                        title,
                        pageModel.attachments.filterIsInstance<FileAttachmentModel>().associate { it.name to it.mimeType },
                        OneShot.empty(),
                        OneShot.empty(),
                        OneShot.empty()
                    )
                }
                is PageResult.PageLoadingError -> prevState.copy(
                    error = OneShot(result.error)
                )
                is HtmlBodyResult.RequestStoragePermission -> prevState.copy(
                    askForStoragePermission = OneShot(Unit)
                )
                is MessageDetailResult.Navigation -> prevState.copy(
                    navigateTo = OneShot(result.navigateTo)
                )
                else -> {
                    // Unknown results are reported and the state stays as it was.
                    logger.report("Unhandled result: ${result::class.java.simpleName}")
                    prevState.copy()
                }
            }
        }
}
