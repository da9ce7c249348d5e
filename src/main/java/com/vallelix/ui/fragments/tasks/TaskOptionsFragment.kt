/*
 * The single flag passed to newInstance decides which of the two option rows is visible, so
 * exactly one option is offered. A tap maps the clicked view to an Option and reports it to the
 * parent fragment, then the sheet closes. Only a parent fragment that implements
 * TaskOptionsSelectionListener receives the choice.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.extensions.setVisible
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentOptionsTaskBinding

/**
 * Bottom sheet with options to show or hide completed tasks.
 */
class TaskOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * When true, only the show-completed row is visible. When false, only the hide-completed row
     * is visible.
     */
    private var showPendingTasks by argument<Boolean>()
    private val binding: FragmentOptionsTaskBinding by ViewBindingDelegate(FragmentOptionsTaskBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // For example, with showPendingTasks false, the hide row shows and the show row is
            // hidden.
            hideCompletedTasksOption.setVisible(!showPendingTasks)
            hideCompletedTasksOption.setOnClickListener(this@TaskOptionsFragment)
            showCompletedTasksOption.setVisible(showPendingTasks)
            showCompletedTasksOption.setOnClickListener(this@TaskOptionsFragment)
        }
    }

    override fun onClick(view: View) {
        // An unknown view id gives null, which skips the callback without failing.
        when (view.id) {
            R.id.hideCompletedTasksOption -> TaskOptionsSelectionListener.Option.HIDE_COMPLETED_TASKS
            R.id.showCompletedTasksOption -> TaskOptionsSelectionListener.Option.SHOW_COMPLETED_TASKS
            else -> null
        }?.let {
            (parentFragment as? TaskOptionsSelectionListener)?.onTaskOptionSelected(it)
        }
        // Dismisses on every click, whether or not a listener received the option.
        dismiss()
    }

    /**
     * The hosting fragment implements this to learn which option was picked.
     */
    interface TaskOptionsSelectionListener {
        enum class Option { SHOW_COMPLETED_TASKS, HIDE_COMPLETED_TASKS }

        fun onTaskOptionSelected(option: Option)
    }

    companion object {
        val TAG: String = TaskOptionsFragment::class.java.simpleName

        /**
         * Show the result through a fragment's child fragment manager, so that parentFragment is
         * set for the callback.
         */
        fun newInstance(showPendingTasks: Boolean) =
            TaskOptionsFragment().apply {
                this.showPendingTasks = showPendingTasks
            }
    }
}
