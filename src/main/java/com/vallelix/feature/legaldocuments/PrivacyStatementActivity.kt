/*
 * The privacy statement screen, built on LegalDocumentActivity. It wires the accept button and the
 * acceptance flag into PrivacyStatementPresenter and implements the view calls for accepting. On
 * acceptance it finishes with the accepted version as its result, which
 * PrivacyStatementDialogFragment reads.
 */
package com.vallelix.feature.legaldocuments

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.activities.Extra
import javax.inject.Inject

/**
 * Shows the privacy statement of a network. Opened with [EXTRA_IS_ACCEPTANCE_REQUESTED] it also lets the user accept
 * a version not accepted yet, and returns RESULT_OK with [Extra.ACCEPTED_PRIVACY_STATEMENT_VERSION].
 */
class PrivacyStatementActivity : LegalDocumentActivity(), AcceptableLegalDocumentView {

    @Inject
    lateinit var presenter: PrivacyStatementPresenter

    override fun bindPresenter(networkEid: String) {
        // The click listener is set before bind, so the button works as soon as the presenter
        // shows it.
        acceptButton.setOnClickListener { presenter.onAcceptClicked() }
        // Without the extra, acceptance is not requested.
        presenter.bind(this, networkEid, intent.getBooleanExtra(EXTRA_IS_ACCEPTANCE_REQUESTED, false))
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
        // Accept failures go to the app's shared error handling.
        ErrorHandler.handleError(this, throwable)
    }

    override fun onDocumentAccepted(version: String) {
        // The version goes back under Extra.ACCEPTED_PRIVACY_STATEMENT_VERSION before the screen
        // closes.
        setResult(Activity.RESULT_OK, Intent().putExtra(Extra.ACCEPTED_PRIVACY_STATEMENT_VERSION, version))
        finish()
    }

    companion object {
        const val EXTRA_IS_ACCEPTANCE_REQUESTED = "is_privacy_statement_acceptance_requested"

        @JvmStatic
        fun getIntent(context: Context, networkEid: String, isAcceptanceRequested: Boolean): Intent =
            Intent(context, PrivacyStatementActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_IS_ACCEPTANCE_REQUESTED, isAcceptanceRequested)
    }
}
