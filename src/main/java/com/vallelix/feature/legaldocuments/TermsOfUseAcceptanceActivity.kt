package com.vallelix.feature.legaldocuments

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.activities.Extra
import javax.inject.Inject

/**
 * Shows the terms of use of a network. With [Extra.HAS_PENDING_TERMS] the user must accept them: the accept button
 * sends the acceptance and the screen returns RESULT_OK with the new terms state ([Extra.HAS_PENDING_TERMS] false,
 * [Extra.IS_FORCE_SHOW_TERMS_ACCEPTED] true) for the caller to store.
 */
class TermsOfUseAcceptanceActivity : LegalDocumentActivity(), AcceptableLegalDocumentView {

    @Inject
    lateinit var presenter: TermsOfUsePresenter

    override fun bindPresenter(networkEid: String) {
        acceptButton.setOnClickListener { presenter.onAcceptClicked() }
        intent.getStringExtra(Extra.TERMS_AND_CONDITIONS_NAME)?.let { title = it }
        presenter.bind(this, networkEid, intent.getBooleanExtra(Extra.HAS_PENDING_TERMS, false))
    }

    override fun unbindPresenter() {
        presenter.unbind()
    }

    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    override fun setAcceptVisible(isVisible: Boolean) {
        setAcceptButtonVisible(isVisible)
    }

    override fun showAcceptError(throwable: Throwable) {
        ErrorHandler.handleError(this, throwable)
    }

    override fun onDocumentAccepted(version: String) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(Extra.HAS_PENDING_TERMS, false)
                .putExtra(Extra.IS_FORCE_SHOW_TERMS_ACCEPTED, true)
        )
        finish()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, termsName: String?, isAcceptanceRequired: Boolean): Intent =
            Intent(context, TermsOfUseAcceptanceActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.TERMS_AND_CONDITIONS_NAME, termsName)
                .putExtra(Extra.HAS_PENDING_TERMS, isAcceptanceRequired)
    }
}
