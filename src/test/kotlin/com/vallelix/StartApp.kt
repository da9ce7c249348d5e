package com.vallelix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the server stand-in with a demo user and two networks, lets Robolectric create
 * the app's Application from the manifest and launch the manifest's launcher Activity, and prints what it shows.
 * Run with `mvn -B test -Dtest=StartApp` (surefire's default includes leave it out of the plain test run).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = TestServer.start()
            val user = server.addUser("demo@example.com", "demo-password", "Demo", "User")
            server.addMember(server.addNetwork("Vallelix Demo"), user)
            // The demo user belongs to both networks, so the chooser lists two entries; only the
            // second is created with termsRequired.
            server.addMember(server.addNetwork("Vallelix Works", termsRequired = true), user)
            println("Server stand-in on ${server.baseUrl}; log in as demo@example.com / demo-password")
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Fails the run if the manifest declares no launcher Activity.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launchIntent.component!!.className) as Class<out Activity>
        // setup() takes the Activity through create, start and resume, so its views exist before
        // they are printed.
        val activity = Robolectric.buildActivity(activityClass, launchIntent).setup().get()
        println("Application: ${context.javaClass.name}")
        println("Screen: ${activity.javaClass.simpleName}")
        printVisibleTexts(activity.window.decorView)
    }

    private fun printVisibleTexts(view: View) {
        // A hidden or gone view skips its whole subtree, so only texts that are actually on screen
        // are printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printVisibleTexts(view.getChildAt(it)) }
    }
}
