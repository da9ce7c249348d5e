package com.vallelix

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: the tasks tab lists the user's tasks, one is marked done from the list, another opens and is marked done. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } }.orEmpty())

    @Test
    fun myTasksAreListedOneIsCompletedAndAnotherOpensAndIsCompleted() {
        val (email, user) = TestServer.newUser()
        val (_, colleague) = TestServer.newUser()
        val network = server.addNetwork("Tasks", features = mapOf("taskManagement" to true))
        server.addMember(network, user)
        server.addMember(network, colleague)
        server.addNetwork("Other").also { server.addMember(it, user) }
        val milk = server.tasks.addTask(network, colleague, "Buy milk", user, dueDate = java.time.Instant.now().plusSeconds(86_400))
        val room = server.tasks.addTask(network, colleague, "Book a room", user, dueDate = java.time.Instant.now().plusSeconds(2 * 86_400))

        val main = openMainScreen(email, "Tasks")
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.tasksScreen
        fun rows() = main.window.decorView.all().filterIsInstance<RecyclerView>().filter { it.id == R.id.recyclerView && it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        fun View.title() = findViewById<TextView>(R.id.titleTextView).text.toString()
        waitUntil { rows().size == 2 }
        // The default sort is by due date, soonest first
        assertEquals(listOf("Buy milk", "Book a room"), rows().map { it.title() })

        rows().first { it.title() == "Buy milk" }.findViewById<CheckBox>(R.id.completedCheckBox).performClick()
        waitUntil { user in server.tasks.tasks.getValue(milk).completedBy }

        rows().first { it.title() == "Book a room" }.performClick()
        fun detailBox() = main.window.decorView.all().filterIsInstance<CheckBox>().firstOrNull { it.id == R.id.taskStatusCheckBox && it.isShown }
        waitUntil { detailBox()?.text?.toString() == "Book a room" }
        assertEquals(false, detailBox()!!.isChecked)
        detailBox()!!.performClick()
        waitUntil { user in server.tasks.tasks.getValue(room).completedBy }
    }
}
