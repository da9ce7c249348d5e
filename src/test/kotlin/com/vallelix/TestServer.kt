package com.vallelix

import android.os.Looper
import org.robolectric.Shadows.shadowOf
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
}

/** Runs the main looper (where Retrofit delivers its callbacks) until [condition] holds, for at most 10 seconds. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
