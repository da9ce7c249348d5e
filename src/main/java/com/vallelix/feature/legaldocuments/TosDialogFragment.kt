/*
 * Asks the user to accept a network's terms of use and routes the dialog's two buttons. The view
 * model loads the terms in onCreate, and its state drives render, which sets the message, the
 * spinner and the positive button. That button reads the terms once they are loaded and retries
 * after a failure. Reading opens the terms screen through an activity result launcher. Only a
 * RESULT_OK with data stores the terms state, posts the fragment result and dismisses the dialog.
 * The dismiss listener runs on each dismissal, whatever caused it.
 */
package com.vallelix.feature.legaldocuments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.legaldocuments.TermsOfUseViewModel.TermsState
import com.vallelix.service.NavigationService
import com.vallelix.ui.activities.Extra
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argument
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * Tells the user that the terms of use of the network must be accepted. "Read and accept" opens the terms
 * ([TermsOfUseAcceptanceActivity]); once accepted there, the terms state is stored, the dialog reports the network's
 * EID as fragment result [REQUEST_KEY] (key [Extra.NETWORK_EID]) and closes. Declining logs the user out.
 */
class TosDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /** Called when the dialog goes away (e.g. to remove what it covered). */
    var tosDialogDismissListener: (() -> Unit)? = null

    /**
     * Read through argument(); both are set in getInstance before the fragment is used.
     */
    private var networkEid: String by argument()
    private var networkName: String by argument()

    private lateinit var viewModel: TermsOfUseViewModel

    private var messageView: TextView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onTermsResult(it)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory and services are ready for onCreate
        // and onCreateDialog.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so after recreation loadTermsIfNeeded finds a state and does
        // not fetch again.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermsOfUseViewModel::class.java)
        viewModel.loadTermsIfNeeded(networkEid)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_tos, null)
        messageView = view.findViewById(R.id.tos_dialog_message)
        progressBar = view.findViewById(R.id.tos_dialog_progress)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.TOS_DIALOG_TITLE)
            .setView(view)
            // The buttons get their listeners once shown, so that a click does not close the dialog
            .setPositiveButton(R.string.TOS_DIALOG_READ, null)
            .setNegativeButton(R.string.TOS_DIALOG_DECLINE, null)
            .create()
        // Buttons exist only once the dialog is shown, so their listeners are attached here.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onPositiveClicked() }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { onDeclineClicked() }
            // Re-renders the current state because an earlier observer call found no button to
            // enable or relabel.
            viewModel.state.value?.let { render(it) }
        }
        viewModel.state.observe(this) { render(it) }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        tosDialogDismissListener?.invoke()
    }

    private fun render(state: TermsState) {
        // Null before the dialog is shown; the message and spinner are still updated then.
        val positiveButton = (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
        progressBar?.visibility = if (state is TermsState.Loading) View.VISIBLE else View.GONE
        when (state) {
            is TermsState.Loading -> {
                messageView?.text = getString(R.string.TOS_DIALOG_LOADING, networkName)
                positiveButton?.isEnabled = false
            }
            is TermsState.Loaded -> {
                messageView?.text = getString(R.string.TOS_DIALOG_MESSAGE, networkName, state.title)
                // The label is reset because an earlier Error state turned it into Retry.
                positiveButton?.setText(R.string.TOS_DIALOG_READ)
                positiveButton?.isEnabled = true
            }
            is TermsState.Error -> {
                messageView?.text = state.message
                // Matches onPositiveClicked, which reloads when the state is Error.
                positiveButton?.setText(R.string.ACTION_RETRY)
                positiveButton?.isEnabled = true
            }
        }
    }

    private fun onPositiveClicked() {
        // Acts on the state at click time: Loaded opens the terms with acceptance required, Error
        // reloads, and Loading or no state does nothing.
        when (val state = viewModel.state.value) {
            is TermsState.Loaded -> termsLauncher.launch(
                TermsOfUseAcceptanceActivity.getIntent(requireContext(), networkEid, state.title, isAcceptanceRequired = true)
            )
            is TermsState.Error -> viewModel.loadTerms(networkEid)
            else -> Unit
        }
    }

    private fun onDeclineClicked() {
        dismiss()
        navigationService.logOut()
    }

    private fun onTermsResult(result: ActivityResult) {
        val data = result.data
        // A cancelled terms screen or a result without data leaves the dialog open, so the user
        // can read again or decline.
        if (result.resultCode != Activity.RESULT_OK || data == null) return

        sharedStorageUtils.storeIsTermsPending(data.getBooleanExtra(Extra.HAS_PENDING_TERMS, false))
        // Defaults to true when the extra is missing.
        sharedStorageUtils.storeIsForceShowTermsAccepted(data.getBooleanExtra(Extra.IS_FORCE_SHOW_TERMS_ACCEPTED, true))
        // Listeners on the parent fragment manager for REQUEST_KEY receive the network EID under
        // Extra.NETWORK_EID.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(Extra.NETWORK_EID to networkEid))
        dismiss()
    }

    companion object {
        const val TAG = "TosDialogFragment"
        const val REQUEST_KEY = "TosDialogFragment.accepted"

        @JvmStatic
        fun getInstance(networkEid: String, networkName: String): TosDialogFragment =
            TosDialogFragment().apply {
                this.networkEid = networkEid
                this.networkName = networkName
            }
    }
}
