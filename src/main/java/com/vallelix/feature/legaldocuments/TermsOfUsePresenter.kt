/*
 * Drives an AcceptableLegalDocumentView for the terms of use. bind, load and show work as in the
 * privacy statement presenter, but acceptance is sent to the server and its answer is awaited. The
 * loaded terms and the isAccepting flag outlive unbind, so a view that binds again sees the terms
 * without a reload. That view also does not get the accept button back while a request is running.
 * A load failure, a null response and unusable terms all end in the same load error message.
 */
package com.vallelix.feature.legaldocuments

import com.vallelix.feature.legaldocuments.usecase.AcceptTermsAndConditionsUseCase
import com.vallelix.feature.legaldocuments.usecase.GetTermsAndConditionsUseCase
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.usecase.StringProvider
import javax.inject.Inject

/**
 * Loads the network's current terms of use for [TermsOfUseAcceptanceActivity] and, when the user must accept them,
 * sends the acceptance of that version.
 */
class TermsOfUsePresenter @Inject constructor(
    private val getTermsUseCase: GetTermsAndConditionsUseCase,
    private val acceptTermsUseCase: AcceptTermsAndConditionsUseCase,
    private val stringProvider: StringProvider
) {
    private var view: AcceptableLegalDocumentView? = null
    private var networkEid: String? = null
    private var isAcceptanceRequired = false
    private var terms: TermsResponse? = null
    /**
     * True from the moment an acceptance is sent until either listener callback runs.
     */
    private var isAccepting = false

    fun bind(view: AcceptableLegalDocumentView, networkEid: String, isAcceptanceRequired: Boolean) {
        this.view = view
        this.networkEid = networkEid
        this.isAcceptanceRequired = isAcceptanceRequired
        terms?.let { showTerms(view, it) } ?: loadTerms(networkEid)
    }

    fun unbind() {
        view = null
    }

    fun onRetryClicked() {
        networkEid?.let { loadTerms(it) }
    }

    fun onAcceptClicked() {
        val networkEid = networkEid ?: return
        val version = terms?.version ?: return
        // Taps while a request is pending are ignored, so only one acceptance is sent at a time.
        if (isAccepting) return
        isAccepting = true
        // The button is hidden and the spinner shown before the request starts, so the user sees
        // progress and cannot tap again.
        view?.setAcceptVisible(false)
        view?.setLoadingVisible(true)

        acceptTermsUseCase.acceptTerms(networkEid, version, object : AcceptTermsAndConditionsUseCase.Listener {
            override fun onSuccess() {
                isAccepting = false
                view?.let {
                    it.setLoadingVisible(false)
                    it.onDocumentAccepted(version)
                }
            }

            override fun onFailure(e: Throwable) {
                isAccepting = false
                view?.let {
                    it.setLoadingVisible(false)
                    // The button comes back on failure so the user can try again; the throwable
                    // itself goes to the view.
                    it.setAcceptVisible(true)
                    it.showAcceptError(e)
                }
            }
        })
    }

    private fun loadTerms(networkEid: String) {
        view?.setLoadingVisible(true)
        getTermsUseCase.getRecentTerms(networkEid, object : GetTermsAndConditionsUseCase.Listener {
            override fun onSuccess(termsResponse: TermsResponse?) {
                // A null response is cached as null, so the next bind or retry loads again.
                terms = termsResponse
                view?.let {
                    it.setLoadingVisible(false)
                    if (termsResponse == null) {
                        it.showLoadError(stringProvider.getLegalDocumentLoadError())
                    } else {
                        showTerms(it, termsResponse)
                    }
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

    private fun showTerms(view: AcceptableLegalDocumentView, terms: TermsResponse) {
        val url = terms.url
        // Terms without a version cannot be accepted
        if (url.isNullOrEmpty() || (isAcceptanceRequired && terms.version == null)) {
            view.showLoadError(stringProvider.getLegalDocumentLoadError())
            return
        }
        view.showDocument(terms.name ?: stringProvider.getTermsOfUseTitle(), url)
        // Stays hidden while an acceptance is pending, for example when the view binds again
        // mid-request.
        view.setAcceptVisible(isAcceptanceRequired && !isAccepting)
    }
}
