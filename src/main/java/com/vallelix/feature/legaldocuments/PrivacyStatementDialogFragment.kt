/*
 * Two paths lead to acceptance, and both end in onAccepted. The positive button calls the accept
 * use case with the statement's version. The statement screen, opened through the activity result
 * launcher, returns RESULT_OK with a version. onAccepted then stores the version, posts the
 * fragment result and dismisses the dialog.
 */
package com.vallelix.feature.legaldocuments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.vallelix.feature.legaldocuments.usecase.AcceptPrivacyStatementUseCase
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.ui.activities.Extra
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * Asks the user to accept the network's privacy statement before entering the network: a link opens the statement
 * ([PrivacyStatementActivity], where it can be accepted too), "Accept" accepts the given version. After acceptance
 * the version is stored as accepted on this device and the dialog reports the network's EID as fragment result
 * [REQUEST_KEY] (key [Extra.NETWORK_EID]) and closes. "Not now" leaves the user on the current screen.
 */
class PrivacyStatementDialogFragment : DialogFragment() {

    @Inject
    lateinit var acceptPrivacyStatementUseCase: AcceptPrivacyStatementUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Assigned only in getInstance, and read when the dialog is built and on acceptance.
     */
    private var networkEid: String by argument()
    private var networkName: String by argument()
    private var privacyStatement: PrivacyStatementResponse? by argumentOrNull()

    /**
     * Registered at construction, before the fragment reaches CREATED, which
     * registerForActivityResult needs.
     */
    private val privacyStatementLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPrivacyStatementResult(it) }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the use case and storage are set before the dialog is
        // built.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_privacy_statement, null)
        view.findViewById<TextView>(R.id.privacy_statement_dialog_message).text =
            getString(R.string.PRIVACY_DIALOG_MESSAGE, networkName)
        view.findViewById<TextView>(R.id.privacy_statement_dialog_link).apply {
            // Falls back to the generic title when the statement or its name is null.
            text = privacyStatement?.name ?: getString(R.string.LEGAL_PRIVACY_STATEMENT_TITLE)
            setOnClickListener {
                privacyStatementLauncher.launch(
                    PrivacyStatementActivity.getIntent(requireContext(), networkEid, isAcceptanceRequested = true)
                )
            }
        }

        val version = privacyStatement?.version
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.PRIVACY_DIALOG_TITLE)
            .setView(view)
            .setPositiveButton(R.string.LEGAL_DOCUMENT_ACCEPT) { _, _ -> version?.let { accept(it) } }
            .setNegativeButton(R.string.PRIVACY_DIALOG_NOT_NOW) { _, _ -> dismiss() }
            .create()
        // Without a known version only the statement's own screen can accept it
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = version != null }
        return dialog
    }

    private fun accept(version: String) {
        acceptPrivacyStatementUseCase.acceptPrivacyStatement(networkEid, version)
        // Runs right after the use case call returns, without waiting for any result from it.
        onAccepted(version)
    }

    private fun onPrivacyStatementResult(result: ActivityResult) {
        val version = result.data?.getStringExtra(Extra.ACCEPTED_PRIVACY_STATEMENT_VERSION)
        // A cancelled screen or a result without a version leaves the dialog open.
        if (result.resultCode == Activity.RESULT_OK && version != null) {
            onAccepted(version)
        }
    }

    private fun onAccepted(version: String) {
        // The version is stored before the result is posted, so code listening on REQUEST_KEY runs
        // after it is saved.
        sharedStorageUtils.saveLocallyAcceptedPrivacyStatementVersion(version)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(Extra.NETWORK_EID to networkEid))
        dismiss()
    }

    companion object {
        const val TAG = "PrivacyStatementDialogFragment"
        const val REQUEST_KEY = "PrivacyStatementDialogFragment.accepted"

        @JvmStatic
        fun getInstance(
            networkEid: String,
            networkName: String,
            privacyStatement: PrivacyStatementResponse?
        ): PrivacyStatementDialogFragment = PrivacyStatementDialogFragment().apply {
            // These assignments go through the argument delegates right after construction, before
            // the fragment is added.
            this.networkEid = networkEid
            this.networkName = networkName
            this.privacyStatement = privacyStatement
        }
    }
}
