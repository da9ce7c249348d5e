package com.vallelix

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallelix.feature.moremenu.MoreMenuFragment
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import nl.vallelix.mytao.R
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.StubServer

/**
 * The server stand-in shared by the tests of one JVM: started once, and the app's settings point at it before the
 * first Application is created (call [start] from a @BeforeClass).
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer().start().also {
            System.setProperty("vallelix.apiBaseUrl", it.baseUrl)
            System.setProperty("vallelix.socketUrl", it.socketHub.url)
            System.setProperty("vallelix.pushKey", "test-push-key")
            System.setProperty("vallelix.pushSecret", "test-push-secret")
        }
    }

    fun start(): StubServer = server

    private var userCount = 0

    /** A new user of its own for each test, so that tests do not see each other's data. */
    fun newUser(password: String = "secret-password"): Pair<String, String> {
        val email = "user${++userCount}.${System.nanoTime()}@example.com"
        return email to server.addUser(email, password, "Anna", "Tester")
    }

    /**
     * A new user, member of a new network [name] and of a second one (so that the chooser lists both): his e-mail,
     * his eid and the network's eid.
     */
    fun newMember(name: String, features: Map<String, Boolean> = emptyMap(), permissions: List<String> = emptyList()): Triple<String, String, String> {
        val (email, user) = newUser()
        val network = server.addNetwork(name, features = features, permissions = permissions)
        server.addNetwork("Other").also { server.addMember(it, user) }
        server.addMember(network, user)
        return Triple(email, user, network)
    }
}

/** The base of the app's tests: the server stand-in runs, and the app's settings point at it, before any Application is created. */
abstract class AppTest {
    protected val server get() = TestServer.server

    /** FileProvider keeps the folders it resolved for the whole run; each test has a data folder of its own. */
    @Before
    fun forgetFileProviderRoots() {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }
}

/**
 * Runs the main looper (where Retrofit delivers its callbacks) until [condition] holds, for at most 10 seconds; its
 * clock moves on with the real one, so that tasks the app delays on it run too.
 */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Logs in with [email], chooses the network [networkName] and opens the main screen it leads to. */
fun openMainScreen(email: String, networkName: String): MainActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.login_username).setText(email)
    login.findViewById<EditText>(R.id.login_password).setText("secret-password")
    login.findViewById<Button>(R.id.login_button).performClick()
    var next: Intent? = null
    waitUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
    val chooser = Robolectric.buildActivity(SelectNetworkActivity::class.java, next).setup().get()
    val list = chooser.findViewById<RecyclerView>(R.id.select_network_recycler_view)
    waitUntil { list.childCount > 0 }
    (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.network_name).text == networkName }
        .performClick()
    var main: Intent? = null
    waitUntil { shadowOf(chooser).nextStartedActivity?.also { main = it } != null }
    return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
}

/** Shows the main screen's More tab, taps its entry [title] and returns what the tab's navigation then shows. */
fun MainActivity.openFromMore(title: String): () -> Fragment? {
    findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.moreScreen
    val more = supportFragmentManager.findFragmentByTag("main_tab_${R.id.moreScreen}") as MoreMenuFragment
    val menu = more.requireView().findViewById<NavigationView>(R.id.navigationView).menu
    fun item() = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == title }
    waitUntil { item() != null }
    menu.performIdentifierAction(item()!!.itemId, 0)
    val host = more.childFragmentManager.findFragmentById(R.id.moreNavHost) as NavHostFragment
    return { host.childFragmentManager.fragments.lastOrNull() }
}
