/*
 * Hosts a two-page pager where the user picks task sort and filter options, then saves them and
 * returns to the previous screen. onViewCreated injects dependencies, builds the tabs, gets the
 * activity-scoped bridge view model and this fragment's own view model, pushes the toolbar
 * configuration, and then starts the options subscription. While the screen exists it claims back
 * presses through the bridge. An activity back press logs a cancel event and navigates up. The
 * done action asks the view model to save, and the resulting state logs an apply event and
 * navigates up. onDestroy releases the back-press claim.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.vallelix.error.ErrorHandler
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTaskSortAndFilterBinding

class TaskSortAndFilterFragment : Fragment(), Observer<TaskSortAndFilterState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    /**
     * Nullable because it is only assigned when the host activity implements BridgeViewModel.
     * Every use goes through a safe call, so other hosts skip the toolbar and back-press wiring.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    private lateinit var viewModel: TaskSortAndFilterViewModel
    val args: TaskSortAndFilterFragmentArgs by navArgs()
    private val binding by ViewBindingDelegate(FragmentTaskSortAndFilterBinding::inflate)
    private val adapter by ViewLifecycleAwareDelegate {
        ViewPagerAdapter(childFragmentManager, object : ViewPagerAdapter.ViewPagerDelegate {
            // Position 0 gives the sort page and every other position gives the filter page. With
            // a count of 2, position 1 is therefore filters.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    PAGE_SORT_OPTIONS -> TaskSortOptionsFragment.newInstance()
                    else -> TaskFilterOptionsFragment.newInstance()
                }
            }

            override fun getName(position: Int): String {
                return when (position) {
                    PAGE_SORT_OPTIONS -> getString(R.string.TITLE_SORT)
                    else -> getString(R.string.TITLE_FILTER)
                }
            }

            override fun getCount(): Int = PAGE_COUNT
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before initViewModel, which reads viewModelsFactory. Otherwise the
        // lateinit access throws.
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
        initViews()
        initViewModel()
        // Runs after initViewModel because that call assigns fragmentBridgeViewModel. Before it,
        // the field is null and this update would be silently skipped.
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.taskSortAndFilterScreen, getActivityConfiguration())
        // Called only after observeUiState has registered this fragment as observer in
        // initViewModel.
        viewModel.subscribeToOptions()
    }

    private fun initViews() {
        with(binding) {
            NetworkColorUtils.updateTabLayoutColors(tabLayout)
            tabLayout.setupWithViewPager(viewPager)
            viewPager.adapter = adapter
            // The page listener is added after this call, so this initial selection is not logged
            // as a tab click.
            viewPager.setCurrentItem(PAGE_SORT_OPTIONS)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    logTabSelection(position)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    private fun initViewModel() {
        requireActivity().run {
            // Scoped to the activity, so the bridge view model is shared with the activity rather
            // than owned by this fragment.
            val factory = ViewModelProvider(this, viewModelsFactory)
            if (this is BridgeViewModel) {
                fragmentBridgeViewModel = factory.get(FragmentBridgeViewModel::class.java)
                fragmentBridgeViewModel?.run {
                    // Passing true claims back presses for this destination. onDestroy passes
                    // false to give them back.
                    overrideBackPress(R.id.taskSortAndFilterScreen, true)
                    // Back press from the activity cancels the sorting and leaves this screen
                    observeActivityCalls(viewLifecycleOwner) {
                        // Only back presses addressed to this screen's id cancel and leave; the
                        // rest are ignored here.
                        if (it.onBackPressed.get(it) == R.id.taskSortAndFilterScreen) {
                            logCancelSortingEvent()
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
        // Scoped to this fragment, unlike the bridge view model above.
        viewModel = ViewModelProvider(this, viewModelsFactory).get(TaskSortAndFilterViewModel::class.java).apply {
            observeUiState(viewLifecycleOwner, this@TaskSortAndFilterFragment)
        }
    }

    override fun onChanged(state: TaskSortAndFilterState?) {
        state?.run {
            // Errors and save results are checked independently, so one state can both report an
            // error and trigger navigation.
            error.get(this)?.let { ErrorHandler.handleError(requireActivity(), it) }
            // The save result carries the saved criteria, so the logged values match what was
            // stored before leaving the screen.
            saveSuccessful.get(this)?.let {
                logApplySortingEvent(it.order, it.sortBy, it.filters)
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionDone -> {
                saveSortAndFilterOptions()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Releases the back-press claim taken in initViewModel before the fragment is torn down.
        fragmentBridgeViewModel?.overrideBackPress(R.id.taskSortAndFilterScreen, false)
        super.onDestroy()
    }

    private fun saveSortAndFilterOptions() = viewModel.saveOptions()

    private fun logApplySortingEvent(
        order: TaskSortAndFilterCriteria.Order,
        sortBy: TaskSortAndFilterCriteria.Sorting,
        filters: TaskSortAndFilterCriteria.Filters
    ) {
        // Values are turned into readable strings. For example, showCompletedTask true becomes
        // "True", three tags become "3", and an empty due-date or assignee list becomes "None".
        // Two due-date entries are joined as "a, b" by joinToString's default separator.
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "[TS] Apply Task Sorting ",
                mapOf(
                    "Sorting order" to when (order) {
                        TaskSortAndFilterCriteria.Order.ASCENDING -> "Ascending"
                        TaskSortAndFilterCriteria.Order.DESCENDING -> "Descending"
                    },
                    "Sorting options" to when (sortBy) {
                        TaskSortAndFilterCriteria.Sorting.DUE_DATE -> "Due date"
                        TaskSortAndFilterCriteria.Sorting.CREATION_DATE -> "Creation Date"
                        TaskSortAndFilterCriteria.Sorting.ASSIGNEE -> "Assignee"
                        TaskSortAndFilterCriteria.Sorting.TASK_NAME -> "Task name"
                    },
                    "Task tab" to getTabName(args.sourceTabIndex),
                    "Show completed" to filters.showCompletedTask.toString()
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                    "No. of tags" to filters.tagEidList.size.toString(),
                    "Due date selection" to if (filters.dueDateFilterList.isEmpty()) "None" else filters.dueDateFilterList.joinToString { it.value },
                    "Type of assignee" to if (filters.assigneeFilterList.isNotEmpty()) filters.assigneeFilterList.joinToString { it.type.value } else "None"
                )
            )
        )
    }

    /**
     * Uses the same tab-name mapping as the apply event, so both events name the originating tab
     * alike.
     */
    private fun logCancelSortingEvent() {
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "[TS] Cancel Task Sorting",
                mapOf("Task tab" to getTabName(args.sourceTabIndex))
            )
        )
    }

    private fun logTabSelection(position:Int) {
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                when(position) {
                    // Position 0 logs a sort-tab click and any other position logs a filter-tab
                    // click, matching the pager's page order.
                    PAGE_SORT_OPTIONS -> "[TS] Click Sort Tab"
                    else -> "[TF] Click Filter Tab"
                }
            )
        )
    }

    private fun getActivityConfiguration() = ActivityConfiguration(
        getString(R.string.TITLE_SORT_AND_FILTER),
        0f,
        FabState.NONE,
        false,
        false
    )

    /**
     * Index 0 maps to "My tasks". Any other value, including negative ones, maps to "Other tasks".
     */
    private fun getTabName(sourceTabIndex: Int) = when(sourceTabIndex) {
        0 -> "My tasks"
        else -> "Other tasks"
    }

    companion object {
        private const val PAGE_SORT_OPTIONS = 0
        private const val PAGE_FILTER_OPTIONS = 1
        /**
         * Must match the pages the adapter's when branches produce, since any extra position would
         * also fall through to the filter page.
         */
        private const val PAGE_COUNT = 2
    }
}
