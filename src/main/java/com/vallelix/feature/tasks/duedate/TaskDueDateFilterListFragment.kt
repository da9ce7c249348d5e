/*
 * Shows the due date filters as check boxes and hands every change straight to the previous back
 * stack entry, where the sort and filter screen's filter page reads it. The selection starts from
 * saved state or else the navigation argument, both arrays of DueDateFilter ordinals, and is saved
 * in the same form when the fragment's state is saved.
 */
package com.vallelix.feature.tasks.duedate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTaskDueDateFilterListBinding

/**
 * Picks the due date filters of the task list; every change is handed back at once to the sort and filter
 * screen (its back stack entry), which keeps it until that screen is saved or cancelled.
 */
class TaskDueDateFilterListFragment : Fragment() {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    private val binding by ViewBindingDelegate(FragmentTaskDueDateFilterListBinding::inflate)
    /**
     * A set, so checking a box twice can't add a filter twice.
     */
    private val selection = linkedSetOf<DueDateFilter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen before viewModelsFactory is used below.
        AndroidSupportInjection.inject(this)
        val activity = requireActivity()
        if (activity is BridgeViewModel) {
            ViewModelProvider(activity, viewModelsFactory)[FragmentBridgeViewModel::class.java].updateActivityConfiguration(
                R.id.taskDueDateFilterScreen,
                ActivityConfiguration(getString(R.string.TASK_FILTER_DUE_DATE), 0f, FabState.NONE, false, false),
            )
        }
        // Saved state wins over the argument, so a recreated page keeps the ticks made here; with
        // neither, nothing is selected.
        val initial = savedInstanceState?.getIntArray(RESULT_DUE_DATE_FILTERS)
            ?: requireArguments().getIntArray(ARG_DUE_DATE_FILTERS) ?: IntArray(0)
        // Each ordinal indexes DueDateFilter.values(); one outside that range throws.
        selection.addAll(initial.map { DueDateFilter.values()[it] })
        with(binding) {
            // Boxes are ticked before listeners are attached, so restoring the selection hands
            // nothing back.
            checkBoxDueWithin24Hours.isChecked = DueDateFilter.DUE_IN_A_WEEK in selection
            checkBoxOverdue.isChecked = DueDateFilter.OVERDUE in selection
            checkBoxDueWithin24Hours.setOnCheckedChangeListener { _, checked -> toggle(DueDateFilter.DUE_IN_A_WEEK, checked) }
            checkBoxOverdue.setOnCheckedChangeListener { _, checked -> toggle(DueDateFilter.OVERDUE, checked) }
            // Unticking fires each box's listener, so every removal is handed back and render
            // hides this button.
            btnClearFilters.root.setOnClickListener {
                checkBoxDueWithin24Hours.isChecked = false
                checkBoxOverdue.isChecked = false
            }
        }
        render()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntArray(RESULT_DUE_DATE_FILTERS, selected())
    }

    private fun toggle(filter: DueDateFilter, checked: Boolean) {
        if (checked) selection.add(filter) else selection.remove(filter)
        // The result goes out on every tick, not on leaving the page.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_DUE_DATE_FILTERS, selected())
        render()
    }

    /**
     * Ordinals come out in enum declaration order, whatever order the boxes were ticked in.
     */
    private fun selected() = DueDateFilter.values().filter { it in selection }.map { it.ordinal }.toIntArray()

    private fun render() {
        binding.btnClearFilters.root.isVisible = selection.isNotEmpty()
    }

    companion object {
        private const val ARG_DUE_DATE_FILTERS = "dueDateFilters"
        /**
         * The same key serves saved instance state and the result handed back.
         */
        const val RESULT_DUE_DATE_FILTERS = "dueDateFilterSelection"
    }
}
