/*
 * Loads a network's legal notice through GetLegalNoticeUseCase and shows it on the bound view. It
 * keeps the last loaded notice, so a later bind shows it without another request. unbind only
 * drops the view; a response that arrives while unbound is stored but not shown.
 */
package com.vallelix.feature.legaldocuments

import com.vallelix.feature.legaldocuments.usecase.GetLegalNoticeUseCase
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.usecase.StringProvider
import javax.inject.Inject

/** Loads the network's current legal notice for [LegalNoticeActivity]. */
class LegalNoticePresenter @Inject constructor(
    private val getLegalNoticeUseCase: GetLegalNoticeUseCase,
    private val stringProvider: StringProvider
) {
    private var view: LegalDocumentView? = null
    private var networkEid: String? = null
    /**
     * Stays null after a failure, so the next bind loads again.
     */
    private var legalNotice: LegalNoticeResponse? = null

    fun bind(view: LegalDocumentView, networkEid: String) {
        this.view = view
        this.networkEid = networkEid
        legalNotice?.let { showLegalNotice(view, it) } ?: loadLegalNotice(networkEid)
    }

    fun unbind() {
        view = null
    }

    fun onRetryClicked() {
        networkEid?.let { loadLegalNotice(it) }
    }

    private fun loadLegalNotice(networkEid: String) {
        view?.setLoadingVisible(true)
        getLegalNoticeUseCase.getCurrentLegalNotice(networkEid, object : GetLegalNoticeUseCase.Listener {
            override fun onSuccess(response: LegalNoticeResponse) {
                legalNotice = response
                view?.let {
                    it.setLoadingVisible(false)
                    showLegalNotice(it, response)
                }
            }

            override fun onFailure() {
                view?.let {
                    it.setLoadingVisible(false)
                    it.showLoadError(stringProvider.getLegalDocumentLoadError())
                }
            }
        })
    }

    private fun showLegalNotice(view: LegalDocumentView, legalNotice: LegalNoticeResponse) {
        val url = legalNotice.url
        // A notice without a URL is shown as a load error.
        if (url.isNullOrEmpty()) {
            view.showLoadError(stringProvider.getLegalDocumentLoadError())
        } else {
            // The notice's own name is the title; a null name is replaced by the default legal
            // notice title.
            view.showDocument(legalNotice.name ?: stringProvider.getLegalNoticeTitle(), url)
        }
    }
}
