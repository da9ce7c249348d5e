/*
 * Shows the filter page of the sort and filter screen and forwards its clicks and switch changes
 * to the view model it shares with the parent fragment. Each state from that model redraws the
 * rows, switches and value texts, and may also open the tags screen or navigate to the due date
 * page. Results come back on two paths, the tags screen through an activity result and the due
 * date page through this screen's back stack entry, and both are passed to the view model, which
 * then posts a new state.
 */
package com.vallelix.feature.tasks.sorting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.vallelix.dagger.MainDispatcher
import com.vallelix.feature.tasks.duedate.TaskDueDateFilterListFragment
import com.vallelix.feature.tasks.tags.SelectTagsActivity
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTaskFilterOptionsBinding

/** The filter page of the sort and filter screen: tags, due date, assignee, completed tasks, assigned by me. */
class TaskFilterOptionsFragment : Fragment(), Observer<TaskSortAndFilterState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Scoped to the parent fragment, so this page and the parent work on the same sort and filter
     * state.
     */
    private lateinit var viewModel: TaskSortAndFilterViewModel
    /**
     * True while onChanged sets the switches, whose listeners would otherwise send the rendered
     * value back to the view model.
     */
    private var isRendering = false
    private val binding by ViewBindingDelegate(TaskFilterOptionsFragmentBindingClosure2)

    /**
     * Registered as a field, since activity result callbacks must be registered before the
     * fragment is created.
     */
    private val selectTags = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Ignored when the screen returns no tag selection.
            SelectTagsActivity.selectedTags(result.data)?.let { viewModel.newTagSelection(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireParentFragment(), viewModelsFactory)[TaskSortAndFilterViewModel::class.java]
        with(binding) {
            filterOptionTag.txtFilterName.setText(R.string.TASK_FILTER_TAGS)
            filterOptionDueDate.txtFilterName.setText(R.string.TASK_FILTER_DUE_DATE)
            filterOptionAssignee.txtFilterName.setText(R.string.TASK_FILTER_ASSIGNEE)
            // These clicks only ask the view model; the screen opens when its state carries the
            // selection to show.
            filterOptionTag.root.setOnClickListener { viewModel.openSelectTagsScreen() }
            filterOptionDueDate.root.setOnClickListener { viewModel.openDueDateFilterScreen() }
            switchShowCompletedTasks.setOnCheckedChangeListener { _, checked ->
                if (!isRendering) viewModel.showOrHideCompletedTasks(checked)
            }
            switchAssignedByMe.setOnCheckedChangeListener { _, checked ->
                if (!isRendering) viewModel.showAssignedByMe(checked)
            }
            btnClearFilters.root.setOnClickListener {
                analyticsWrapper.logEvent(Event.SimpleEvent("[TF] Clear filters"))
                // The rows and texts refresh from the state the view model posts afterwards.
                viewModel.clearFilters()
            }
        }
        // "Assigned by me" only applies to the single task list of the task permission model
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            // first takes only the current toggle value, and the launch is cancelled with the
            // view.
            val singleList = TaskFilterOptionsFragmentOnViewCreatedInvokeSuspendInlinedMapClosure1x1(
                featureToggleRepositoryCo.observeCombinedToggles(),
            ).first()
            binding.txtAssignedByMe.isVisible = singleList
            binding.switchAssignedByMe.isVisible = singleList
            binding.dividerAssignedByMe.root.isVisible = singleList
        }
        // The due date page hands its selection back through this screen's back stack entry
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<IntArray>(TaskDueDateFilterListFragment.RESULT_DUE_DATE_FILTERS)
                .observe(viewLifecycleOwner) { selection ->
                    selection ?: return@observe
                    // Ordinals are turned back into DueDateFilter values in the order the due date
                    // page sent them.
                    viewModel.newDueDateFiltersSelection(selection.map { DueDateFilter.values()[it] })
                    // Clearing the entry stops a re-created view from receiving the same selection
                    // again, since the live data hands its latest value to each new observer; the
                    // null check above skips that cleared value.
                    handle.set<IntArray?>(TaskDueDateFilterListFragment.RESULT_DUE_DATE_FILTERS, null)
                }
        }
        // Subscribed last, so listeners and the result observer exist before the first state
        // arrives.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onChanged(state: TaskSortAndFilterState?) {
        state ?: return
        with(binding) {
            filterOptionTag.root.isVisible = state.isTagsEnabled
            filterOptionDueDate.root.isVisible = state.isDueDateFilterEnabled
            // The assignee row needs both the feature and at least one assignee in the criteria.
            filterOptionAssignee.root.isVisible = state.isAssigneeFilterEnabled && state.criteria?.filters?.assigneeFilterList?.isNotEmpty() == true
            btnClearFilters.root.isVisible = state.hasActiveFilters
            // Without filters in the criteria the switches and value texts keep what they show.
            state.criteria?.filters?.let { filters ->
                isRendering = true
                switchShowCompletedTasks.isChecked = filters.showCompletedTask
                switchAssignedByMe.isChecked = filters.showAssignedByMe
                isRendering = false
                // countText: 0 shows the none text, 3 shows 3.
                filterOptionTag.txtFilterValue.text = countText(filters.tagEidList.size)
                filterOptionAssignee.txtFilterValue.text = countText(filters.assigneeFilterList.size)
                filterOptionDueDate.txtFilterValue.text = if (filters.dueDateFilterList.isEmpty()) {
                    getString(R.string.TASK_FILTER_NONE)
                } else {
                    // Labels are joined with the default ", " separator in list order.
                    filters.dueDateFilterList.joinToString { getString(dueDateLabel(it)) }
                }
            }
        }
        // A non-null tag selection opens the tags screen with those tags preselected; its answer
        // arrives in selectTags.
        state.tagSelection.get(state)?.let { preSelected ->
            selectTags.launch(SelectTagsActivity.intent(requireContext(), preSelected))
        }
        // The due date page receives the current filters as ordinals, the form it reads and hands
        // back.
        state.dueDateSelection.get(state)?.let { selected ->
            findNavController().navigate(
                TaskSortAndFilterFragmentDirections.actionToTaskDueDateFilterScreen(selected.map { it.ordinal }.toIntArray()),
            )
        }
    }

    private fun countText(count: Int) = if (count == 0) getString(R.string.TASK_FILTER_NONE) else count.toString()

    companion object {
        fun newInstance() = TaskFilterOptionsFragment()

        // An exhaustive when, so a new DueDateFilter value won't compile until it gets a label
        // here.
        fun dueDateLabel(filter: DueDateFilter) = when (filter) {
            DueDateFilter.DUE_IN_A_WEEK -> R.string.TASK_FILTER_DUE_IN_A_WEEK
            DueDateFilter.OVERDUE -> R.string.TASK_FILTER_OVERDUE
        }
    }
}
