/*
 * Drives an AcceptableLegalDocumentView for the privacy statement. bind stores the view, the
 * network EID and whether acceptance was requested, then either redraws a statement kept from an
 * earlier load or fetches it. The response is kept in the presenter, not in the view, so a view
 * that unbinds and binds again is shown the statement without a new request. Each callback checks
 * for a bound view, so a result that arrives after unbind only fills the cache.
 */
package com.vallelix.feature.legaldocuments

import com.vallelix.feature.legaldocuments.usecase.AcceptPrivacyStatementUseCase
import com.vallelix.feature.legaldocuments.usecase.GetPrivacyStatementUseCase
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject

/**
 * Loads the network's current privacy statement for [PrivacyStatementActivity]; when the screen was opened to accept
 * it and this version is not accepted yet, lets the user accept it.
 */
class PrivacyStatementPresenter @Inject constructor(
    private val getPrivacyStatementUseCase: GetPrivacyStatementUseCase,
    private val acceptPrivacyStatementUseCase: AcceptPrivacyStatementUseCase,
    private val stringProvider: StringProvider,
    private val sharedStorageUtils: SharedStorageUtils
) {
    /**
     * Null between unbind and the next bind; callbacks that find it null skip all UI work.
     */
    private var view: AcceptableLegalDocumentView? = null
    private var networkEid: String? = null
    private var isAcceptanceRequested = false
    private var privacyStatement: PrivacyStatementResponse? = null

    fun bind(view: AcceptableLegalDocumentView, networkEid: String, isAcceptanceRequested: Boolean) {
        this.view = view
        this.networkEid = networkEid
        this.isAcceptanceRequested = isAcceptanceRequested
        // Only a successful load fills the cache, so after a failed load binding again starts a
        // new request.
        privacyStatement?.let { showPrivacyStatement(view, it) } ?: loadPrivacyStatement(networkEid)
    }

    fun unbind() {
        view = null
    }

    fun onRetryClicked() {
        networkEid?.let { loadPrivacyStatement(it) }
    }

    fun onAcceptClicked() {
        // Does nothing if bind never ran or no loaded statement has a version.
        val networkEid = networkEid ?: return
        val version = privacyStatement?.version ?: return
        // Stores the accepted version locally at once; the server is told in the background
        acceptPrivacyStatementUseCase.acceptPrivacyStatement(networkEid, version)
        view?.let {
            it.setAcceptVisible(false)
            it.onDocumentAccepted(version)
        }
    }

    private fun loadPrivacyStatement(networkEid: String) {
        view?.setLoadingVisible(true)
        getPrivacyStatementUseCase.getCurrentPrivacyStatement(networkEid, object : GetPrivacyStatementUseCase.Listener {
            override fun onSuccess(response: PrivacyStatementResponse) {
                privacyStatement = response
                view?.let {
                    it.setLoadingVisible(false)
                    showPrivacyStatement(it, response)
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

    private fun showPrivacyStatement(view: AcceptableLegalDocumentView, privacyStatement: PrivacyStatementResponse) {
        val url = privacyStatement.url
        // A statement with a null or empty URL cannot be shown, so it is reported like a failed
        // load.
        if (url.isNullOrEmpty()) {
            view.showLoadError(stringProvider.getLegalDocumentLoadError())
            return
        }
        view.showDocument(privacyStatement.name ?: stringProvider.getPrivacyStatementTitle(), url)
        val version = privacyStatement.version
        // Visible only when the screen was opened to accept, the statement has a version, and that
        // version is not stored as accepted locally. For example, if version "3" was accepted
        // earlier, the button stays hidden even when acceptance is requested.
        view.setAcceptVisible(
            isAcceptanceRequested && version != null && !sharedStorageUtils.isPrivacyStatementAcceptedLocally(version)
        )
    }
}
