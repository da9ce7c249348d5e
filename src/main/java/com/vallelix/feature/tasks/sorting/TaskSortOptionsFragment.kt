/*
 * Shows the sort field and the sort order as two radio groups and reports each user change to the
 * TaskSortAndFilterViewModel owned by the parent fragment. Incoming state is written into the
 * buttons with isRendering set, so the listeners fired by those programmatic checks do not send
 * the stored criteria back as a change. Picking a field also resets the order, with the order
 * listener detached, so one pick sends one sortOptionsChanged. The order listener is attached only
 * by a render or a field pick, so order clicks made before either are not reported.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTaskSortOptionsBinding

class TaskSortOptionsFragment : Fragment(), Observer<TaskSortAndFilterState> {

    private lateinit var viewModel: TaskSortAndFilterViewModel
    /**
     * True only while onChanged writes state into the views; both listeners check it.
     */
    private var isRendering = false

    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory

    private val binding by ViewBindingDelegate(FragmentTaskSortOptionsBinding::inflate)

    /**
     * The same listener instance is reattached after each render and each field pick.
     */
    private val groupSortOrderListener by ViewLifecycleAwareDelegate {
        RadioGroup.OnCheckedChangeListener { _, _ ->
            if (!isRendering) saveSortOptions()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the next line, which reads viewModelsFactory.
        AndroidSupportInjection.inject(this)
        // Scoped to the parent fragment, so any fragment asking the same parent gets the same view
        // model instance.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelsFactory).get(TaskSortAndFilterViewModel::class.java)
        viewModel.observeUiState(viewLifecycleOwner, this)
        setupViews()
    }

    private fun setupViews() {
        binding.radioGrpSortBy.setOnCheckedChangeListener { _, sortById ->
            if (isRendering) return@setOnCheckedChangeListener
            // Detached so that the order check below does not call saveSortOptions through the
            // order listener in addition to the call at the end.
            binding.radioGrpSortOrder.setOnCheckedChangeListener(null)
            // Creation date defaults to descending order; every other field defaults to ascending.
            if (sortById == R.id.radioSortByCreationDate) {
                binding.radioSortDescending.isChecked = true
            } else {
                binding.radioSortAscending.isChecked = true
            }
            binding.radioGrpSortOrder.setOnCheckedChangeListener(groupSortOrderListener)
            saveSortOptions()
        }
    }

    private fun saveSortOptions() {
        viewModel.sortOptionsChanged(getSortBySelection(), getSortOrderSelection())
    }

    /**
     * A null state or null criteria leaves the views unchanged.
     */
    override fun onChanged(state: TaskSortAndFilterState?) {
        state?.criteria?.run {
            // Showing the stored criteria is not a change of them
            isRendering = true
            // The field listener fires here but returns early because isRendering is set, so the
            // stored order is not overwritten by the default.
            setSortBySelection(sortBy)
            setSortingOrderSelection(order)
            binding.radioGrpSortOrder.setOnCheckedChangeListener(groupSortOrderListener)
            isRendering = false
        }
    }

    private fun setSortBySelection(sortBy: Sorting) {
        when (sortBy) {
            Sorting.DUE_DATE -> binding.radioSortByDueDate.isChecked = true
            Sorting.CREATION_DATE -> binding.radioSortByCreationDate.isChecked = true
            Sorting.ASSIGNEE -> binding.radioSortByAssignee.isChecked = true
            Sorting.TASK_NAME -> binding.radioSortByTaskName.isChecked = true
            else -> {}
        }
    }

    private fun setSortingOrderSelection(order: Order) {
        when(order) {
            Order.ASCENDING -> binding.radioSortAscending.isChecked = true
            Order.DESCENDING -> binding.radioSortDescending.isChecked = true
            else -> {}
        }
    }

    /**
     * checkedRadioButtonId is -1 when no button is checked, which reaches the else branch and
     * throws.
     */
    private fun getSortBySelection(): Sorting {
        return when (binding.radioGrpSortBy.checkedRadioButtonId) {
            R.id.radioSortByAssignee -> Sorting.ASSIGNEE
            R.id.radioSortByCreationDate -> Sorting.CREATION_DATE
            R.id.radioSortByDueDate -> Sorting.DUE_DATE
            R.id.radioSortByTaskName -> Sorting.TASK_NAME
            else -> throw IllegalStateException("Unknown sortBy id!")
        }
    }

    /**
     * Same rule as getSortBySelection: with no order checked, this throws.
     */
    private fun getSortOrderSelection(): Order =
        when (binding.radioGrpSortOrder.checkedRadioButtonId) {
            R.id.radioSortAscending -> Order.ASCENDING
            R.id.radioSortDescending -> Order.DESCENDING
            else -> throw IllegalStateException("Unknown sortOrder id!")
        }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from the parent's view model.
         */
        fun newInstance(): TaskSortOptionsFragment = TaskSortOptionsFragment()
    }
}
