/*
 * Shows a bottom sheet of three task-type choices and reports the chosen TaskType to the parent
 * fragment. onCreateView registers the fragment itself as the click listener of all three
 * containers, so every tap reaches onClick. onClick maps the view id to a TaskType and passes it
 * on only if the parent implements TaskCreateOptionsSelectionListener. The sheet is then dismissed
 * in every case.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentOptionsTaskCreateBinding

class TaskCreateOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    interface TaskCreateOptionsSelectionListener {
        fun onTaskCreateOptionSelected(taskType: TaskType)
    }

    companion object {
        val TAG: String = TaskCreateOptionsFragment::class.java.simpleName

        fun newInstance(): TaskCreateOptionsFragment {
            return TaskCreateOptionsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOptionsTaskCreateBinding.inflate(inflater)
        binding.personalTaskContainer.setOnClickListener(this)
        binding.sharedGroupTaskContainer.setOnClickListener(this)
        binding.individualGroupTaskContainer.setOnClickListener(this)

        return binding.root
    }

    override fun onClick(view: View) {
        val parentFragment = parentFragment
        // With no parent fragment, or one that lacks the interface, the choice is dropped but the
        // sheet still closes.
        val selectionListener = if (parentFragment is TaskCreateOptionsSelectionListener) parentFragment else null
        val selectedTaskType =
            when(view.id) {
                R.id.personalTaskContainer -> TaskType.INDIVIDUAL
                R.id.sharedGroupTaskContainer -> TaskType.SHARED
                R.id.individualGroupTaskContainer -> TaskType.SPLIT
                else -> null
            }

        selectedTaskType?.let {
            selectionListener?.onTaskCreateOptionSelected(selectedTaskType)
        }

        dismiss()
    }
}
