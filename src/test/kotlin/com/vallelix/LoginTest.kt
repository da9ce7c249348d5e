/*
 * Tests logging in through Robolectric against the test server. Unlike the other test classes,
 * this one starts the server itself, once for the class. openLoginFromLauncher walks from the
 * launcher's button to the login screen, and submit fills in and posts the form. The tests check a
 * successful login, a wrong password, the forgot-password request and an empty e-mail. For each
 * they look at stored tokens, field errors, started screens and the requests the server recorded.
 */
package com.vallelix

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.ui.activities.ForgotPasswordActivity
import com.vallelix.ui.activities.LauncherActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in, from the launcher's button to the network chooser, forgot password, and the login form's error paths. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * Starts from the launcher as a user would and asserts that the login button leads to
     * LoginActivity. The login activity is built from that same intent.
     */
    private fun openLoginFromLauncher(): LoginActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.launcher_login_button).performClick()
        var next: Intent? = null
        waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    /**
     * Fills both fields and presses login. The outcome arrives asynchronously, so callers wait on
     * its effects.
     */
    private fun LoginActivity.submit(email: String, password: String) {
        findViewById<EditText>(R.id.login_username).setText(email)
        findViewById<EditText>(R.id.login_password).setText(password)
        findViewById<Button>(R.id.login_button).performClick()
    }

    @Test
    fun userLogsInWithEmailAndPasswordAndChoosesANetworkNext() {
        val (email, _) = TestServer.newUser()
        val login = openLoginFromLauncher()

        login.submit(email, "secret-password")

        var next: Intent? = null
        waitUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(SelectNetworkActivity::class.java.name, next!!.component!!.className)
        val storage = VallelixApplication.getAppComponent().getSharedStorageUtils()
        // After login, the refresh and access tokens are both valid.
        assertTrue(storage.isRefreshTokenValid)
        assertTrue(storage.isAccessTokenValid)
        // The e-mail is also saved for the username autocomplete.
        assertTrue(email in storage.usernamesForLoginAutocomplete)
    }

    @Test
    fun wrongPasswordShowsTheCredentialError() {
        val (email, _) = TestServer.newUser()
        val login = openLoginFromLauncher()

        login.submit(email, "not-the-password")

        val passwordLayout = login.findViewById<TextInputLayout>(R.id.login_password_textinputlayout)
        waitUntil { passwordLayout.error != null }
        // Wrong credentials put the LOGIN_VALIDATION_EMAIL text on the password field, not on the
        // username field.
        assertEquals(login.getString(R.string.LOGIN_VALIDATION_EMAIL), passwordLayout.error.toString())
        // No refresh token was stored.
        assertFalse(VallelixApplication.getAppComponent().getSharedStorageUtils().isRefreshTokenValid)
        // No next screen was started.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun forgotPasswordAsksTheServerToMailALink() {
        val (email, _) = TestServer.newUser()
        val login = openLoginFromLauncher()
        // The e-mail is typed only on the login screen. The server receiving it shows that it
        // travels to the forgot-password screen with the intent.
        login.findViewById<EditText>(R.id.login_username).setText(email)

        login.findViewById<View>(R.id.login_forgot_password_view).performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, next.component!!.className)
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, next).setup().get()
        forgot.findViewById<Button>(R.id.forgot_password_button).performClick()

        // The forgot-password screen finishing marks the request as done.
        waitUntil { forgot.isFinishing }
        assertTrue(email in TestServer.server.passwordLinkRequests())
    }

    @Test
    fun emptyEmailIsRefusedWithoutAskingTheServer() {
        val login = openLoginFromLauncher()
        // The server is shared by the class, so earlier tests may already have sent token
        // requests. The count is taken before submitting and compared after.
        val tokenRequestsBefore = TestServer.server.requests().count { "oauth/v2/token" in it }

        login.submit("", "secret-password")

        val usernameLayout = login.findViewById<TextInputLayout>(R.id.login_username_textinputlayout)
        // This check runs without waiting, so the required-field error must be set on the click
        // itself, before any request.
        assertEquals(login.getString(R.string.ERROR_FIELD_REQUIRED), usernameLayout.error.toString())
        assertEquals(tokenRequestsBefore, TestServer.server.requests().count { "oauth/v2/token" in it })
    }
}
