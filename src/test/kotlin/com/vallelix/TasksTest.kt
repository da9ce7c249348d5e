/*
 * Drives the tasks tab of the main screen and checks results both in the lists shown and in the
 * server's task store. The helpers find views by walking the whole window's view tree (all, rows,
 * title) and reach nested fragments with descendants. tasksTab opens the tab and returns a lambda
 * that reads its top fragment. openSortAndFilter opens the sort and filter screen, and pick and
 * pickTags run picker Activities started for a result and pass their result back. Each test hands
 * TestServer.newMember its own map of feature flags and seeds tasks and tags on the server before
 * opening the tab. Rows are matched by title, and their order is read from the list's laid-out
 * children.
 */
package com.vallelix

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterFragment
import com.vallelix.feature.tasks.tags.SelectTagsActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.fragments.tasks.CreateTaskFragment
import com.vallelix.ui.fragments.tasks.TaskCreateOptionsFragment
import com.vallelix.ui.fragments.tasks.TaskItemOptionsFragment
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The tasks tab lists, completes, creates, duplicates, sorts and filters tasks. */
@RunWith(RobolectricTestRunner::class)
class TasksTest : AppTest() {

    /**
     * Returns the view and all its descendants depth first, parent before children; a group with
     * two leaf children gives three views, the group first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } }.orEmpty())

    @Test
    fun myTasksAreListedOneIsCompletedAndAnotherOpensAndIsCompleted() {
        // newMember is destructured here as (email, user, network).
        val (email, user, network) = TestServer.newMember("Tasks", features = mapOf("task_management" to true))
        // A second user is made and added to the network, so the tasks below come from someone
        // other than the user.
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        // Both tasks are made by the colleague for the user, due in one day (86_400 seconds) and
        // in two days.
        val milk = server.tasks.addTask(network, colleague, "Buy milk", user, dueDate = java.time.Instant.now().plusSeconds(86_400))
        val room = server.tasks.addTask(network, colleague, "Book a room", user, dueDate = java.time.Instant.now().plusSeconds(2 * 86_400))

        val main = openMainScreen(email, "Tasks")
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.tasksScreen
        // Collects the children of every shown RecyclerView with id recyclerView in the window;
        // only rows laid out are found.
        fun rows() = main.window.decorView.all().filterIsInstance<RecyclerView>().filter { it.id == R.id.recyclerView && it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        fun View.title() = findViewById<TextView>(R.id.titleTextView).text.toString()
        waitUntil { rows().size == 2 }
        // The default sort is by due date, soonest first
        assertEquals(listOf("Buy milk", "Book a room"), rows().map { it.title() })

        // The row's own checkbox completes the task without opening it.
        rows().first { it.title() == "Buy milk" }.findViewById<CheckBox>(R.id.completedCheckBox).performClick()
        waitUntil { user in server.tasks.tasks.getValue(milk).completedBy }

        rows().first { it.title() == "Book a room" }.performClick()
        // Searches the whole window, since the detail screen is a fragment reached through the
        // tab's navigation; its status checkbox carries the task's title as its text.
        fun detailBox() = main.window.decorView.all().filterIsInstance<CheckBox>().firstOrNull { it.id == R.id.taskStatusCheckBox && it.isShown }
        waitUntil { detailBox()?.text?.toString() == "Book a room" }
        assertEquals(false, detailBox()!!.isChecked)
        detailBox()!!.performClick()
        waitUntil { user in server.tasks.tasks.getValue(room).completedBy }
    }

    /**
     * Lists every nested child fragment, depth first, without the fragment itself; a fragment with
     * no children gives an empty list.
     */
    private fun Fragment.descendants(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    /**
     * The returned lambda reads the host's last child on every call, so callers always see the
     * screen on top after later navigation.
     */
    private fun tasksTab(email: String, networkName: String): Pair<MainActivity, () -> Fragment?> {
        val main = openMainScreen(email, networkName)
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.tasksScreen
        // Same tag scheme as the other tabs: "main_tab_" plus the tasks menu item id.
        val host = main.supportFragmentManager.findFragmentByTag("main_tab_${R.id.tasksScreen}") as NavHostFragment
        return main to { host.childFragmentManager.fragments.lastOrNull() }
    }

    /**
     * Same collection as the local rows in the first test, as an extension so every other test can
     * use it.
     */
    private fun MainActivity.rows(): List<View> = window.decorView.all().filterIsInstance<RecyclerView>().filter { it.id == R.id.recyclerView && it.isShown }
        .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun View.title() = findViewById<TextView>(R.id.titleTextView).text.toString()

    /**
     * The menu item exists only after the tasks screen has built its options menu, so it is waited
     * for before clicking.
     */
    private fun openSortAndFilter(main: MainActivity, shown: () -> Fragment?): View {
        waitUntil { shadowOf(main).optionsMenu?.findItem(R.id.task_action_sort_and_filter) != null }
        shadowOf(main).clickMenuItem(R.id.task_action_sort_and_filter)
        // all() is true for an empty list, so the size check is what demands the screen's two
        // nested fragments; both must also have their views.
        waitUntil { (shown() as? TaskSortAndFilterFragment)?.descendants()?.all { it.view != null } == true && shown()!!.descendants().size == 2 }
        return shown()!!.requireView()
    }

    @Test
    fun aTaskIsCreatedFromTheFabDuplicatedUnderAnotherTitleAndDeleted() {
        val (email, user, network) = TestServer.newMember("Create", features = mapOf("task_management" to true))
        val (main, shown) = tasksTab(email, "Create")

        // The button that creates a task is clicked only once it is shown on the top screen.
        waitUntil { shown()?.view?.findViewById<View>(R.id.createTaskFab)?.isShown == true }
        shown()!!.requireView().findViewById<View>(R.id.createTaskFab).performClick()
        waitUntil { shown()!!.descendants().any { it is TaskCreateOptionsFragment && it.view != null } }
        // Choosing the personal option opens the task form.
        shown()!!.descendants().first { it is TaskCreateOptionsFragment }.requireView().findViewById<View>(R.id.personalTaskContainer).performClick()
        // The form is ready once its assignee field has been filled in.
        waitUntil { (shown() as? CreateTaskFragment)?.view?.findViewById<TextView>(R.id.assigneeTextView)?.text?.isNotEmpty() == true }
        // Reads the title field of the form on top, or null while another screen is on top.
        fun title() = (shown() as? CreateTaskFragment)?.view?.findViewById<EditText>(R.id.titleEditText)
        shadowOf(main).clickMenuItem(R.id.actionDone)
        // Without a title nothing is sent
        assertEquals("A task needs a title", title()!!.error?.toString())
        title()!!.setText("Order chairs")
        shadowOf(main).clickMenuItem(R.id.actionDone)
        // A personal task goes to the user who created it.
        waitUntil { server.tasks.tasks.values.any { it.networkEid == network && it.title == "Order chairs" && it.recipientEid == user } }
        // Exactly one task exists in the network, so the attempt without a title sent nothing.
        assertEquals(1, server.tasks.tasks.values.count { it.networkEid == network })

        waitUntil { main.rows().any { it.title() == "Order chairs" } }
        // The row's more icon opens the task's options sheet as a nested fragment.
        main.rows().first { it.title() == "Order chairs" }.findViewById<View>(R.id.taskMoreIcon).performClick()
        waitUntil { shown()!!.descendants().any { it is TaskItemOptionsFragment && it.view != null } }
        // Duplicating opens the form filled with the original's title.
        shown()!!.descendants().first { it is TaskItemOptionsFragment }.requireView().findViewById<View>(R.id.duplicateTaskTextView).performClick()
        waitUntil { title()?.text?.toString() == "Order chairs" }
        title()!!.setText("Order tables")
        shadowOf(main).clickMenuItem(R.id.actionDone)
        waitUntil { server.tasks.tasks.values.any { it.networkEid == network && it.title == "Order tables" && it.recipientEid == user } }
        // The original is still there once, so duplicating creates a second task rather than
        // renaming the first.
        assertEquals(1, server.tasks.tasks.values.count { it.networkEid == network && it.title == "Order chairs" })

        // Deleted only once the confirmation is accepted
        waitUntil { main.rows().any { it.title() == "Order chairs" } }
        main.rows().first { it.title() == "Order chairs" }.findViewById<View>(R.id.taskMoreIcon).performClick()
        waitUntil { shown()!!.descendants().any { it is TaskItemOptionsFragment && it.view != null } }
        shown()!!.descendants().first { it is TaskItemOptionsFragment }.requireView().findViewById<View>(R.id.deleteTaskTextView).performClick()
        // The delete option asks first; the dialog must be showing before its positive button is
        // clicked.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The task is gone from the server, and then from the list on screen.
        waitUntil { server.tasks.tasks.values.none { it.networkEid == network && it.title == "Order chairs" } }
        waitUntil { main.rows().none { it.title() == "Order chairs" } }
    }

    @Test
    fun sortingByNameAndShowingCompletedTasksChangesTheList() {
        val (email, user, network) = TestServer.newMember("Sorting", features = mapOf("task_management" to true, "task_sorting" to true, "task_permission" to true))
        // Seconds in one day.
        val day = 86_400L
        server.tasks.addTask(network, user, "Water plants", user, dueDate = java.time.Instant.now().plusSeconds(day))
        server.tasks.addTask(network, user, "Book a room", user, dueDate = java.time.Instant.now().plusSeconds(2 * day))
        val done = server.tasks.addTask(network, user, "Call Bob", user, dueDate = java.time.Instant.now().plusSeconds(3 * day))
        // The third task is completed, so the default list, which hides completed tasks, shows
        // only two.
        server.tasks.setCompleted(done, user, true)
        val (main, shown) = tasksTab(email, "Sorting")
        waitUntil { main.rows().size == 2 }
        // By due date, soonest first: one day, then two days.
        assertEquals(listOf("Water plants", "Book a room"), main.rows().map { it.title() })

        // Back cancels the choice
        openSortAndFilter(main, shown).findViewById<RadioButton>(R.id.radioSortByTaskName).performClick()
        // Back leaves the sort screen without applying the name sort just clicked.
        main.onBackPressed()
        waitUntil { main.rows().size == 2 }
        val screen = openSortAndFilter(main, shown)
        // Reopened, the screen still shows the due date sort, so the dropped choice left no trace.
        assertEquals(true, screen.findViewById<RadioButton>(R.id.radioSortByDueDate).isChecked)

        screen.findViewById<RadioButton>(R.id.radioSortByTaskName).performClick()
        screen.findViewById<View>(R.id.switchShowCompletedTasks).performClick()
        shadowOf(main).clickMenuItem(R.id.actionDone)
        // Sorted by name with completed tasks shown: "Book a room", "Call Bob", "Water plants".
        waitUntil { main.rows().map { it.title() } == listOf("Book a room", "Call Bob", "Water plants") }
    }

    @Test
    fun theOverdueFilterChosenOnTheDueDateScreenLeavesOnlyOverdueTasks() {
        val (email, user, network) = TestServer.newMember("Overdue", features = mapOf("task_management" to true, "task_sorting" to true, "task_permission" to true, "task_filter_by_due_date" to true))
        // Due one day ago, so overdue; the other task is due in three days.
        server.tasks.addTask(network, user, "Pay invoice", user, dueDate = java.time.Instant.now().minusSeconds(86_400))
        server.tasks.addTask(network, user, "Plan party", user, dueDate = java.time.Instant.now().plusSeconds(3 * 86_400))
        val (main, shown) = tasksTab(email, "Overdue")
        waitUntil { main.rows().size == 2 }

        openSortAndFilter(main, shown)
        // Reads the due date option row from the screen on top, or null while another screen is on
        // top.
        fun dueDate() = shown()?.view?.findViewById<View>(R.id.filterOptionDueDate)
        waitUntil { dueDate()?.isShown == true }
        dueDate()!!.performClick()
        waitUntil { shown()?.view?.findViewById<CheckBox>(R.id.checkBoxOverdue) != null }
        shown()!!.requireView().findViewById<CheckBox>(R.id.checkBoxOverdue).performClick()
        // Here Back leaves only the due date screen and returns to the sort screen with the
        // overdue choice kept, shown as "Overdue" in the option's value.
        main.onBackPressed()
        waitUntil { dueDate()?.findViewById<TextView>(R.id.txtFilterValue)?.text?.toString() == "Overdue" }
        shadowOf(main).clickMenuItem(R.id.actionDone)
        // Only the overdue task is left once the filter is applied with Done.
        waitUntil { main.rows().map { it.title() } == listOf("Pay invoice") }
    }

    /**
     * Inline and reified so the Activity class can be read as A::class.java.
     */
    private inline fun <reified A : Activity> pick(main: MainActivity, act: (A) -> Unit) {
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes each entry it returns, so requests for other
        // Activities are dropped until one for A arrives, which is kept.
        waitUntil { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == A::class.java.name }?.also { started = it } != null }
        // Builds the picker from the requested intent and runs setup, so act can use its views at
        // once.
        val picker = Robolectric.buildActivity(A::class.java, started!!.intent).setup().get()
        act(picker)
        // The picker's result is handed back by hand for the request made with that intent.
        shadowOf(main).receiveResult(started!!.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Each named tag is clicked and must show as checked before the next one, then Done returns
     * the choice.
     */
    private fun pickTags(main: MainActivity, vararg names: String) = pick<SelectTagsActivity>(main) { tags ->
        val list = tags.findViewById<RecyclerView>(R.id.tagsRecyclerView)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }.firstOrNull { it.text.toString() == name }
        for (name in names) {
            waitUntil { row(name) != null }
            row(name)!!.performClick()
            waitUntil { row(name)?.isChecked == true }
        }
        shadowOf(tags).clickMenuItem(R.id.actionDone)
    }

    @Test
    fun aTaskWithAnAssigneeADueDateAndTwoTagsIsCreatedListedAndOpensInItsDetail() {
        val (email, _, network) = TestServer.newMember("Tagged", features = mapOf("task_management" to true, "task_permission" to true, "tags" to true))
        // The nanoTime part keeps Bob's e-mail unique across tests.
        val bob = server.addUser("bob.${System.nanoTime()}@example.com", "secret-password", "Bob", "Builder").also { server.addMember(network, it) }
        val urgent = server.tasks.addTag(network, "Urgent")
        val office = server.tasks.addTag(network, "Office")
        // A third tag, never chosen, so the picker offers more tags than the task gets.
        server.tasks.addTag(network, "Finance")
        val (main, shown) = tasksTab(email, "Tagged")
        waitUntil { shown()?.view?.findViewById<View>(R.id.createTaskFab)?.isShown == true }
        shown()!!.requireView().findViewById<View>(R.id.createTaskFab).performClick()
        waitUntil { shown()!!.descendants().any { it is TaskCreateOptionsFragment && it.view != null } }
        shown()!!.descendants().first { it is TaskCreateOptionsFragment }.requireView().findViewById<View>(R.id.personalTaskContainer).performClick()
        fun form() = (shown() as? CreateTaskFragment)?.view
        waitUntil { form()?.findViewById<TextView>(R.id.assigneeTextView)?.text?.isNotEmpty() == true }

        form()!!.findViewById<View>(R.id.assigneeContainer).performClick()
        pick<SelectUsersActivity>(main) { select ->
            val list = select.findViewById<RecyclerView>(R.id.select_users_recycler_view)
            fun bobRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.select_user_name).text == "Bob Builder" }
            waitUntil { bobRow() != null }
            bobRow()!!.performClick()
        }
        waitUntil { form()!!.findViewById<TextView>(R.id.assigneeTextView).text.toString() == "Bob Builder" }
        // Due five days from today, as a calendar date.
        val due = java.time.LocalDate.now().plusDays(5)
        form()!!.findViewById<View>(R.id.dueDateTextView).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(due.year, due.monthValue - 1, due.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil { form()!!.findViewById<View>(R.id.tagsTextView).isShown }
        form()!!.findViewById<View>(R.id.tagsTextView).performClick()
        pickTags(main, "Office", "Urgent")
        // The chosen tags are shown joined by ", " and compared as a set, so their order does not
        // matter.
        waitUntil { form()!!.findViewById<TextView>(R.id.tagsTextView).text.split(", ").toSet() == setOf("Office", "Urgent") }
        form()!!.findViewById<EditText>(R.id.titleEditText).setText("Paint the office")
        shadowOf(main).clickMenuItem(R.id.actionDone)
        waitUntil { server.tasks.tasks.values.any { it.networkEid == network && it.title == "Paint the office" } }
        val task = server.tasks.tasks.values.single { it.networkEid == network }
        // The stored due instant is turned into a date in the system's default zone to compare it
        // with the date picked.
        assertEquals(listOf(bob, setOf(office, urgent), due), listOf(task.recipientEid, task.tagEids.toSet(), task.dueDate!!.atZone(java.time.ZoneId.systemDefault()).toLocalDate()))

        waitUntil { main.rows().any { it.title() == "Paint the office" } }
        main.rows().first { it.title() == "Paint the office" }.performClick()
        waitUntil { shown()?.view?.findViewById<TextView>(R.id.tagsTextView)?.text?.split(", ")?.toSet() == setOf("Office", "Urgent") }
        val detail = shown()!!.requireView()
        // In the detail screen the status checkbox carries the title and the assignee line names
        // Bob.
        assertEquals(listOf("Paint the office", "Assigned to Bob Builder"), listOf(R.id.taskStatusCheckBox, R.id.assigneeNameTextView).map { detail.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aTaskIsEditedFromItsDetailAndMarkedDoneThenOngoingAgain() {
        val (email, user, network) = TestServer.newMember("Edit", features = mapOf("task_management" to true, "task_permission" to true))
        val milk = server.tasks.addTask(network, user, "Buy milk", user, dueDate = java.time.Instant.now().plusSeconds(86_400))
        val (main, shown) = tasksTab(email, "Edit")
        waitUntil { main.rows().any { it.title() == "Buy milk" } }
        main.rows().first { it.title() == "Buy milk" }.performClick()
        fun box() = shown()?.view?.findViewById<CheckBox>(R.id.taskStatusCheckBox)
        waitUntil { box()?.text?.toString() == "Buy milk" }
        // Completing from the detail marks the user in completedBy.
        box()!!.performClick()
        waitUntil { user in server.tasks.tasks.getValue(milk).completedBy }
        box()!!.performClick()
        // Clicking again clears completedBy through a DELETE on the task's completed resource.
        waitUntil { server.tasks.tasks.getValue(milk).completedBy.isEmpty() && "DELETE networks/$network/tasks/$milk/completed" in server.requests() }

        waitUntil { shadowOf(main).optionsMenu?.findItem(R.id.task_detail_action_options) != null }
        // The detail screen's options menu opens the same options sheet as the row's more icon.
        shadowOf(main).clickMenuItem(R.id.task_detail_action_options)
        waitUntil { shown()!!.descendants().any { it is TaskItemOptionsFragment && it.view != null } }
        // Editing opens the form filled with the task's current title.
        shown()!!.descendants().first { it is TaskItemOptionsFragment }.requireView().findViewById<View>(R.id.editTaskTextView).performClick()
        fun title() = (shown() as? CreateTaskFragment)?.view?.findViewById<EditText>(R.id.titleEditText)
        waitUntil { title()?.text?.toString() == "Buy milk" }
        title()!!.setText("Buy oat milk")
        shadowOf(main).clickMenuItem(R.id.actionDone)
        waitUntil { server.tasks.tasks.getValue(milk).title == "Buy oat milk" }
        waitUntil { box()?.text?.toString() == "Buy oat milk" }
        // Still one task in the network, so editing changed the task rather than adding one.
        assertEquals(1, server.tasks.tasks.values.count { it.networkEid == network })
    }

    @Test
    fun sortingByDueDateDescendingAndFilteringByTagAndDueDateAreKeptAndBackLeavesThem() {
        val (email, user, network) = TestServer.newMember("Filter", features = mapOf("task_management" to true, "task_sorting" to true, "task_permission" to true, "task_filter_by_due_date" to true, "tags" to true))
        val finance = server.tasks.addTag(network, "Finance")
        server.tasks.addTag(network, "Office")
        val day = 86_400L
        server.tasks.addTask(network, user, "File taxes", user, dueDate = java.time.Instant.now().minusSeconds(2 * day), tagEids = listOf(finance))
        server.tasks.addTask(network, user, "Pay invoice", user, dueDate = java.time.Instant.now().minusSeconds(day), tagEids = listOf(finance))
        server.tasks.addTask(network, user, "Plan budget", user, dueDate = java.time.Instant.now().plusSeconds(3 * day), tagEids = listOf(finance))
        server.tasks.addTask(network, user, "Clean desk", user, dueDate = java.time.Instant.now().minusSeconds(3 * day))
        val (main, shown) = tasksTab(email, "Filter")
        // Default order by due date ascending: three days ago, two days ago, one day ago, in three
        // days.
        waitUntil { main.rows().map { it.title() } == listOf("Clean desk", "File taxes", "Pay invoice", "Plan budget") }

        // Descending order is chosen first, then the tag and due date filters.
        openSortAndFilter(main, shown).findViewById<RadioButton>(R.id.radioSortDescending).performClick()
        fun option(id: Int) = shown()?.view?.findViewById<View>(id)
        waitUntil { option(R.id.filterOptionTag)?.isShown == true }
        option(R.id.filterOptionTag)!!.performClick()
        pickTags(main, "Finance")
        // The tag option's value shows how many tags are chosen, here "1".
        waitUntil { option(R.id.filterOptionTag)!!.findViewById<TextView>(R.id.txtFilterValue).text.toString() == "1" }
        option(R.id.filterOptionDueDate)!!.performClick()
        waitUntil { shown()?.view?.findViewById<CheckBox>(R.id.checkBoxOverdue) != null }
        shown()!!.requireView().findViewById<CheckBox>(R.id.checkBoxOverdue).performClick()
        main.onBackPressed()
        waitUntil { option(R.id.filterOptionDueDate)?.findViewById<TextView>(R.id.txtFilterValue)?.text?.toString() == "Overdue" }
        shadowOf(main).clickMenuItem(R.id.actionDone)
        // Finance tag and overdue together keep "File taxes" and "Pay invoice"; "Clean desk" has
        // no tag and "Plan budget" is not due yet. Descending puts the later due date first.
        waitUntil { main.rows().map { it.title() } == listOf("Pay invoice", "File taxes") }

        // Opened again it shows the choice; a change left with Back is dropped
        val again = openSortAndFilter(main, shown)
        // Reopened, the screen shows the applied choice: due date sort, descending.
        assertEquals(listOf(true, true), listOf(R.id.radioSortByDueDate, R.id.radioSortDescending).map { again.findViewById<RadioButton>(it).isChecked })
        waitUntil { option(R.id.filterOptionTag)?.findViewById<TextView>(R.id.txtFilterValue)?.text?.toString() == "1" }
        assertEquals("Overdue", option(R.id.filterOptionDueDate)!!.findViewById<TextView>(R.id.txtFilterValue).text.toString())
        again.findViewById<RadioButton>(R.id.radioSortAscending).performClick()
        // Back drops the ascending choice, so the list order stays the same.
        main.onBackPressed()
        waitUntil { main.rows().map { it.title() } == listOf("Pay invoice", "File taxes") }
        // Opened once more, descending is still the applied order.
        assertEquals(true, openSortAndFilter(main, shown).findViewById<RadioButton>(R.id.radioSortDescending).isChecked)
    }

    @Test
    fun tasksCompletedOrDeletedByAnotherClientChangeTheOpenList() {
        val (email, user, network) = TestServer.newMember("Live", features = mapOf("task_management" to true, "task_permission" to true))
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        val milk = server.tasks.addTask(network, colleague, "Buy milk", user, dueDate = java.time.Instant.now().plusSeconds(86_400))
        val room = server.tasks.addTask(network, colleague, "Book a room", user, dueDate = java.time.Instant.now().plusSeconds(2 * 86_400))
        val (main, _) = tasksTab(email, "Live")
        fun titles() = main.rows().map { it.title() }
        // The list must also be subscribed to the user's "tasks:" socket channel, so changes made
        // on the server after this reach the open list.
        waitUntil { titles() == listOf("Buy milk", "Book a room") && user in server.socketHub.subscribers("tasks:$user") }

        // Completed tasks are hidden, so a task done elsewhere leaves the list and comes back when ongoing again
        server.tasks.setCompleted(milk, colleague, true)
        // The completed task leaves the list without any tap in the app.
        waitUntil { titles() == listOf("Book a room") }
        server.tasks.setCompleted(milk, colleague, false)
        waitUntil { titles() == listOf("Buy milk", "Book a room") }
        // Deleting on the server removes the task from the open list.
        server.tasks.deleteTask(room)
        waitUntil { titles() == listOf("Buy milk") }
    }
}
