/*
 * Bottom sheet offering edit, duplicate and delete actions for one task item. newInstance stores
 * the three permission flags, and onViewCreated reads them to show or hide each action row. A tap
 * maps the clicked view to an Option and passes it to the callback given through setListener, then
 * the sheet closes. The callback is kept in a plain field, so it has to be set before the user
 * taps an action, or that selection goes nowhere.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentOptionsTaskItemBinding

class TaskItemOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Each flag is set only in newInstance and controls whether its matching action row is shown.
     */
    private var canEditTask by argument<Boolean>()
    private var canDuplicateTask by argument<Boolean>()
    private var canDeleteTask by argument<Boolean>()
    private val binding: FragmentOptionsTaskItemBinding by ViewBindingDelegate(FragmentOptionsTaskItemBinding::inflate)
    /**
     * Null until setListener is called, and while it is null taps only dismiss the sheet.
     */
    private var listener: ((TaskItemOptionsFragment.Option) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            editTaskTextView.setOnClickListener(this@TaskItemOptionsFragment)
            duplicateTaskTextView.setOnClickListener(this@TaskItemOptionsFragment)
            deleteTaskTextView.setOnClickListener(this@TaskItemOptionsFragment)

            // GONE rather than INVISIBLE removes the row from the layout, so hidden actions leave
            // no empty gap in the sheet.
            editTaskTextView.visibility = if (canEditTask) View.VISIBLE else View.GONE
            duplicateTaskTextView.visibility = if (canDuplicateTask) View.VISIBLE else View.GONE
            deleteTaskTextView.visibility = if (canDeleteTask) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View) {
        // Any other view id yields null, so no callback fires, but the sheet is still dismissed
        // below.
        when (view.id) {
            R.id.editTaskTextView -> Option.EDIT_TASK
            R.id.duplicateTaskTextView -> Option.DUPLICATE_TASK
            R.id.deleteTaskTextView -> Option.DELETE_TASK
            else -> null
        }.also {
            if (it != null) listener?.invoke(it)
        }
        // Runs after the callback on every click, so the listener sees the choice before the sheet
        // closes.
        dismiss()
    }

    /**
     * Replaces any earlier listener, because only one callback is held at a time.
     */
    fun setListener(listener: (TaskItemOptionsFragment.Option) -> Unit) {
        this.listener = listener
    }

    enum class Option { EDIT_TASK, DUPLICATE_TASK, DELETE_TASK }

    companion object {
        val TAG: String = TaskItemOptionsFragment::class.java.simpleName

        /**
         * For example, newInstance(true, false, true) shows the edit and delete rows and hides the
         * duplicate row.
         */
        fun newInstance(canEditTask: Boolean, canDuplicateTask: Boolean, canDeleteTask: Boolean) =
            TaskItemOptionsFragment().apply {
                this.canEditTask = canEditTask
                this.canDuplicateTask = canDuplicateTask
                this.canDeleteTask = canDeleteTask
            }
    }
}
