/*
 * Shows an alert with destructive styling that asks the user to confirm deleting a task, offering
 * a delete button and a cancel button. The action run on delete comes in through setListener and
 * is kept in a field. The positive-button handler reads that field only when tapped, so the
 * listener may be set before or after onCreateDialog.
 */
package com.vallelix.ui.fragments.tasks

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import nl.vallelix.mytao.R

private typealias DeleteTaskClickListener = () -> Unit

class DeleteTaskConfirmationDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = DeleteTaskConfirmationDialogFragment::class.java.simpleName
    }

    /**
     * This stays null until setListener is called, and a delete tap while it is null only closes
     * the dialog.
     */
    private var deleteClickListener: DeleteTaskClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = AlertDialog.Builder(
            requireContext(),
            R.style.AppCompatAlertDialogStyle_Destructive
        )
        alertDialogBuilder.setTitle(getString(R.string.TASK_CONFIRM_DELETE))
        alertDialogBuilder.setMessage(getString(R.string.TASK_CONFIRM_DELETE_BODY))
        alertDialogBuilder.setPositiveButton(getString(R.string.ACTION_DELETE)) { _, _ ->
            deleteClickListener?.invoke()
        }
        alertDialogBuilder.setNegativeButton(getString(R.string.ACTION_CANCEL), null)

        return alertDialogBuilder.create()
    }

    fun setListener(listener: () -> Unit) {
        deleteClickListener = listener
    }
}
