/*
 * Hosts the tasks screen, showing either one task list or two tabs (my tasks and other tasks) in a
 * ViewPager, depending on a permission flag read once from the combined feature toggles. onCreate
 * injects dependencies and connects the task-update listener, and onDestroy disconnects it.
 * onViewCreated resolves the flag (suspending only until it is first known) and then setupViews
 * wires the view model, the options menu and the create button. TasksState updates arrive in
 * onChanged, which shows errors and a refresh snackbar and updates the sorting flag and badge
 * count. Each of those updates invalidates the options menu, so onCreateOptionsMenu and
 * onPrepareOptionsMenu rebuild it from the cached fields.
 */
package com.vallelix.ui.fragments.tasks

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.dagger.MainDispatcher
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.makeSnackbar
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.fragments.ViewPagerAdapter
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.tasks.TasksState
import com.vallelix.viewmodel.tasks.TasksViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentTasksBinding

/**
 * The fragment is its own state observer, its own tab-adapter delegate and the listener for both
 * option sheets, so those collaborators call back into this instance.
 */
class TasksFragment :
    Fragment(),
    UiStateRender<TasksState>,
    Observer<TasksState>,
    ViewPagerAdapter.ViewPagerDelegate,
    TaskCreateOptionsFragment.TaskCreateOptionsSelectionListener,
    TaskOptionsFragment.TaskOptionsSelectionListener {

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Assigned in initViewModel, which setupViews calls, so any member that reads it before
     * setupViews has run throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TasksViewModel
    /**
     * Stays null unless the host activity is a BridgeViewModel, and then the
     * activity-configuration update in setupViews is skipped through the safe call.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    private var snackbar: Snackbar? = null

    /**
     * Matches the two branches of createFragment and getName: position 0 is my tasks and every
     * other position is other tasks.
     */
    private val pageCount = 2

    private val binding: FragmentTasksBinding by ViewBindingDelegate(TasksFragmentBindingClosure2)
    /**
     * The adapter is given this fragment as its delegate, so getCount, createFragment and getName
     * below supply its pages.
     */
    private val adapter: ViewPagerAdapter by ViewLifecycleAwareDelegate { ViewPagerAdapter(childFragmentManager, this) }

    /**
     * Makes viewModel.subscribe run once per fragment instance, while subscribeToEmitter runs on
     * every view creation.
     */
    private var isFirstOpen = true
    /**
     * Null until a state carrying the flag arrives, and while it is null onCreateOptionsMenu
     * inflates no menu at all.
     */
    private var taskSortingEnabled: Boolean? = null
    private var badgeCount = 0

    private var taskPermissionEnabled = false
    /**
     * Both fields outlive the view, so once the toggle has been read, a recreated view takes the
     * synchronous path in onViewCreated.
     */
    private var hasTaskPermissionToggle = false

    private fun setBadgeCount(badgeCount: Int) {
        this.badgeCount = badgeCount
        // Invalidation leads to onPrepareOptionsMenu, which redraws the badge from this field.
        requireActivity().invalidateOptionsMenu()
    }

    private fun setTaskSortingEnabled(taskSortingEnabled: Boolean) {
        this.taskSortingEnabled = taskSortingEnabled
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before connect, because listenForTaskUpdatesUseCase is a lateinit
        // field filled by the injector.
        AndroidSupportInjection.inject(this)
        listenForTaskUpdatesUseCase.connect()
    }

    override fun onDestroy() {
        // Paired with connect in onCreate, so updates are listened for across the fragment's
        // lifetime, not just while its view exists.
        listenForTaskUpdatesUseCase.disconnect()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (hasTaskPermissionToggle) {
            setupViews()
        } else {
            // Scoped to the view lifecycle: if the view is destroyed before first() returns, the
            // coroutine is cancelled, hasTaskPermissionToggle stays false and the next view
            // retries the read.
            viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                // Maps the combined feature toggles to whether the task permission is enabled
                taskPermissionEnabled = TasksFragmentOnViewCreatedInvokeSuspendInlinedMapClosure1x1(featureToggleRepositoryCo.observeCombinedToggles()).first()

                hasTaskPermissionToggle = true
                setupViews()
            }
        }
    }

    private fun setupViews() {
        // The menu itself stays empty until taskSortingEnabled is set from a state.
        setHasOptionsMenu(true)
        setupTaskList()
        initViewModel()
        // Observation is tied to viewLifecycleOwner, so onChanged stops when the view is
        // destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
        if (isFirstOpen) {
            viewModel.subscribe()
            isFirstOpen = false
        }
        viewModel.subscribeToEmitter()
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.tasksScreen, getActivityConfiguration())
        binding.createTaskFab.setState(FabState.SINGLE(FabAction.ADD))
        // Selections on the create button are handled by the closure built with this fragment.
        binding.createTaskFab.setSelectionListener(TasksFragmentOnViewCreatedSetupViewsClosure(this))
    }

    override fun onChanged(state: TasksState?) {
        // Each field below is read through get(state) and acted on only when it returns non-null,
        // so a state without that field leaves its part of the screen unchanged.
        state ?: return
        state.error.get(state)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }
        if (state.newTasksAvailable.get(state) != null) {
            // The snackbar stays until the user acts on it or it is dismissed. The reference is
            // kept so that onTaskCreateOptionSelected can dismiss it before navigating.
            snackbar = requireActivity().makeSnackbar(R.string.TASKS_REFRESH_CTA, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ACTION_VIEW) {
                    fetchTasks()
                }
            snackbar?.show()
        }
        state.taskSortingEnabled.get(state)?.let { setTaskSortingEnabled(it) }
        state.sortAndFilterOptionsChanged.get(state)?.let { fetchTasks() }
        // Runs for every state, so every update invalidates the options menu.
        setBadgeCount(state.filterCount)
    }

    private fun setupTaskList() {
        // The flag chosen here also decides which fetch calls fetchTasks makes, so the layout and
        // the data requests stay in step.
        if (taskPermissionEnabled) {
            setupSingleTaskList()
        } else {
            setupTabLayout()
        }
    }

    private fun setupSingleTaskList() {
        val tasksListFragment = TasksListFragment.tasksInstance
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, tasksListFragment)
            .commit()

        binding.groupTaskTabs.isVisible = false
        binding.fragmentContainer.isVisible = true
    }

    private fun setupTabLayout() {
        NetworkColorUtils.updateTabLayoutColors(binding.tabLayout)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        // Only page selection is handled, logging which tab the user opened.
        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    sendAnalyticsEventForTabTracking(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        )

        // Shows the tab group and hides the single-list container, the inverse of
        // setupSingleTaskList.
        binding.groupTaskTabs.isVisible = true
        binding.fragmentContainer.isVisible = false
    }

    private fun fetchTasks() {
        // With the permission flag one combined list is fetched, otherwise both tab lists are
        // fetched separately.
        if (taskPermissionEnabled) {
            viewModel.fetchTasksData()
        } else {
            viewModel.fetchMyTasksData()
            viewModel.fetchOtherTasksData()
        }
    }

    override fun getCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            TasksListFragment.myTasksInstance
        } else {
            TasksListFragment.othersInstance
        }

    override fun getName(position: Int): String =
        if (position == 0) {
            requireContext().getString(R.string.TASK_LIST_TAB_TITLE_MY_TASKS)
        } else {
            requireContext().getString(R.string.TASK_LIST_TAB_TITLE_OTHER_TASKS)
        }

    private fun setupBadge(menu: Menu) {
        val badgeMenuItem = menu.findItem(R.id.task_action_sort_and_filter)
        // Does nothing if the current menu has no sort-and-filter item, for example when the plain
        // tasks_menu was inflated.
        badgeMenuItem?.let { badgeItem ->
            val badgeCountTextView = badgeItem.actionView.findViewById<TextView>(R.id.txtBadgeCount)
            val defaultBadgeDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(NetworkColors.getInstance().statusBarColor)
                val strokeWidth = UiUtils.convertDpsToPixels(requireContext(), 2f)
                val strokeColor = NetworkColors.getInstance().toolbarFgColor
                setStroke(strokeWidth, strokeColor)
            }
            badgeCountTextView.background = defaultBadgeDrawable
            badgeCountTextView.setTextColor(NetworkColors.getInstance().toolbarFgColor)
            badgeCountTextView.text = badgeCount.toString()
            // The badge is a circle in the status-bar color with a 2dp toolbar-colored ring. A
            // count of 3 shows "3", and a count of 0 hides the badge.
            badgeCountTextView.isVisible = badgeCount > 0
            // A menu item with a custom action view does not deliver its own clicks, so the click
            // is forwarded to onOptionsItemSelected by hand.
            badgeItem.actionView.setOnClickListener {
                onOptionsItemSelected(badgeMenuItem)
            }
        }
    }

    override fun onTaskCreateOptionSelected(taskType: TaskType) {
        // Dismisses the refresh snackbar so it does not stay over the creation screen.
        snackbar?.dismiss()
        sendAnalyticsForInitiateTaskCreation(taskType)
        val navDirection = TasksFragmentDirections.actionToCreateTaskScreen(TaskOperation.Create(taskType))
        findNavController().navigate(navDirection)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu variant follows the sorting flag: true inflates the sort-and-filter menu, false
        // the plain one.
        taskSortingEnabled?.let {
            if (it) {
                inflater.inflate(R.menu.tasks_menu_sort_and_filter, menu)
            } else {
                inflater.inflate(R.menu.tasks_menu, menu)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        setupBadge(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.task_action_options -> {
                // The options sheet opens with the view model's current pending-only setting, and
                // its choice comes back through onTaskOptionSelected.
                TaskOptionsFragment
                    .newInstance(viewModel.showingOnlyPendingTasks)
                    .show(
                        childFragmentManager,
                        TaskOptionsFragment.TAG
                    )
                true
            }

            R.id.task_action_sort_and_filter -> {
                logSortFilterClickEvent()
                // Passes the current tab index (0 for my tasks, 1 for other tasks) to the
                // sort-and-filter screen.
                val navDirection = TasksFragmentDirections.actionTasksScreenToTaskSortAndFilterScreen(binding.viewPager.currentItem)
                findNavController().navigate(navDirection)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    private fun logSortFilterClickEvent() {
        // The event records which tab was active, using the same index rule as the tabs: 0 is "My
        // tasks" and any other index is "Other tasks".
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "[TS] Click on Task Sorting",
                mapOf(
                    "Task tab" to if (binding.viewPager.currentItem == 0) {
                        "My tasks"
                    } else {
                        "Other tasks"
                    }
                )
            )
        )
    }

    override fun onTaskOptionSelected(option: TaskOptionsFragment.TaskOptionsSelectionListener.Option) {
        // Any option other than SHOW_COMPLETED_TASKS hides completed tasks.
        if (option == TaskOptionsFragment.TaskOptionsSelectionListener.Option.SHOW_COMPLETED_TASKS) {
            viewModel.showCompletedTasks()
        } else {
            viewModel.hideCompletedTasks()
        }
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // Scoped to the activity, so TasksViewModel and FragmentBridgeViewModel are shared with
        // other fragments of that activity and survive this fragment's view.
        val viewModelProvider = ViewModelProvider(requireActivity(), viewModelsFactory)
        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel = viewModelProvider[FragmentBridgeViewModel::class.java]
        }
        viewModel = viewModelProvider[TasksViewModel::class.java]
    }

    /**
     * Sent to the activity through the bridge view model in setupViews, with the tasks title as
     * its text.
     */
    private fun getActivityConfiguration(): ActivityConfiguration =
        ActivityConfiguration(
            getString(R.string.TASKS_TITLE),
            0f,
            FabState.NONE,
            false,
            false
        )

    private fun sendAnalyticsEventForTabTracking(position: Int) {
        // Position 0 logs the my-tasks event, and any other position logs the other-tasks event.
        val analyticsEvent = if (position == 0) {
            Event.SimpleEvent(
                "[TM] My tasks"
            )
        } else {
            Event.SimpleEvent(
                "[TM] Other tasks"
            )
        }
        analyticsWrapper.logEvent(analyticsEvent)
    }

    private fun sendAnalyticsForInitiateTaskCreation(type: TaskType) {
        // The event records the type string of the chosen task type before navigation to the
        // creation screen.
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "[TM] Initiate task creation",
                mapOf("Task Type" to type.type)
            )
        )
    }

    companion object {
        @JvmField
        val FULL_TAG: String = TasksFragment::class.java.name
    }
}
