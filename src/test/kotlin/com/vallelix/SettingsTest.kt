package com.vallelix

import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallelix.feature.moremenu.MoreMenuFragment
import com.vallelix.feature.settings.SettingsFragment
import com.vallelix.ui.activities.LauncherActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 33 and 37: from the more menu's settings, an e-mail notification is turned off at the server, then the user logs out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server

    @Test
    fun privateMessageMailsAreTurnedOffAndLogOutInvalidatesTheToken() {
        val (email, user) = TestServer.newUser()
        val network = server.addNetwork("Settings")
        server.addNetwork("Other").also { server.addMember(it, user) }
        server.addMember(network, user)

        val main = openMainScreen(email, "Settings")
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.moreScreen
        val more = main.supportFragmentManager.findFragmentByTag("main_tab_${R.id.moreScreen}") as MoreMenuFragment
        waitUntil { more.requireView().findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.settingsScreen) != null }
        more.requireView().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settingsScreen, 0)
        val host = more.childFragmentManager.findFragmentById(R.id.moreNavHost) as NavHostFragment
        fun shown(): Fragment? = host.childFragmentManager.fragments.lastOrNull()
        waitUntil { shown() is SettingsFragment }
        val settings = shown()!!.requireView()
        assertEquals("Settings", settings.findViewById<TextView>(R.id.settingsNetworkName).text.toString())

        fun row(title: String): TextView {
            var found: TextView? = null
            waitUntil {
                val list = shown()?.view?.findViewById<LinearLayout>(R.id.notificationSettingsList)
                found = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView }.firstOrNull { it.text == title } }
                found != null
            }
            return found!!
        }
        settings.findViewById<TextView>(R.id.settingsNotifications).performClick()
        row("E-mail notifications").performClick()
        row("Conversations").performClick()
        waitUntil { (row("New private message") as Switch).isChecked }
        row("New private message").performClick()
        val stored = { server.settings.settingsOf(network, user).getAsJsonObject("notifications").getAsJsonArray("private_message").map { it.asString } }
        waitUntil { "email" !in stored() }
        assertEquals(listOf("mobile"), stored())
        waitUntil { !(row("New private message") as Switch).isChecked }

        // Log out: the app's token stops working at the server and the launcher opens
        val accessToken = VallelixApplication.getAppComponent().getSharedStorageUtils().validAccessToken
        repeat(3) { host.childFragmentManager.popBackStackImmediate() }
        waitUntil { shown() is SettingsFragment }
        shown()!!.requireView().findViewById<TextView>(R.id.settingsLogOut).performClick()
        waitUntil { server.requests().contains("POST oauth/v2/invalidate-token") }
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(LauncherActivity::class.java.name, started.last().component!!.className)
        val check = { (URL("${server.baseUrl}networks/$network/users/$user/settings").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $accessToken") }.responseCode }
        waitUntil { check() == 401 }
    }
}
