/*
 * Robolectric tests follow a login through SelectNetworkActivity to MainActivity, including the
 * gates a network can set: a temporary password to replace, terms of use and a privacy statement.
 * logInAndChoose fills in the login screen and builds the chooser from the intent it starts.
 * chooseNetwork taps a row by name, and openMainScreen builds the main screen from the next
 * started intent. Screens that return a result are driven by hand: the test builds them, waits
 * until they finish, and hands their result code and intent back to the chooser with receiveResult
 * before it continues.
 */
package com.vallelix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.legaldocuments.PrivacyStatementDialogFragment
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.feature.legaldocuments.TosDialogFragment
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.SetPasswordActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a network after logging in, the temporary-password, terms-of-use and privacy gates, and reaching the main screen. */
@RunWith(RobolectricTestRunner::class)
class SelectNetworkTest : AppTest() {

    private fun Activity.nextActivity(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // a local.
        waitUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Logs in through the login screen and opens the network chooser it leads to. */
    private fun logInAndChoose(email: String): SelectNetworkActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText(email)
        login.findViewById<EditText>(R.id.login_password).setText("secret-password")
        login.findViewById<Button>(R.id.login_button).performClick()
        val next = login.nextActivity()
        // A successful login must lead to the network chooser, which is then built from that
        // intent.
        assertEquals(SelectNetworkActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SelectNetworkActivity::class.java, next).setup().get()
    }

    private fun SelectNetworkActivity.chooseNetwork(name: String) {
        val list = findViewById<RecyclerView>(R.id.select_network_recycler_view)
        // The network list loads asynchronously, so this waits for at least one row.
        waitUntil { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.network_name).text == name }
        row.performClick()
    }

    private fun SelectNetworkActivity.openMainScreen(networkName: String): MainActivity {
        val next = nextActivity()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The action bar showing the timeline title is taken as the sign that the main screen has
        // loaded.
        waitUntil { main.supportActionBar?.title == main.getString(R.string.MAIN_TAB_TIMELINE) }
        return main
    }

    @Test
    fun userChoosesOneOfTwoNetworksAndReachesTheMainScreen() {
        val (email, user) = TestServer.newUser()
        val alpha = server.addNetwork("Alpha")
        val beta = server.addNetwork("Beta")
        server.addMember(alpha, user)
        server.addMember(beta, user)

        val chooser = logInAndChoose(email)
        chooser.chooseNetwork("Beta")
        chooser.openMainScreen("Beta")

        val component = VallelixApplication.getAppComponent()
        // The chosen network's eid is stored in shared storage.
        assertEquals(beta, component.getSharedStorageUtils().networkEid)
        // The active profile user is written to the local database asynchronously, hence the wait.
        waitUntil { component.dbHandler().getActiveProfileUser()?.eid == user }
    }

    @Test
    fun networkThatRequiresTheTermsOpensOnlyAfterTheyAreAccepted() {
        val (email, user) = TestServer.newUser()
        val network = server.addNetwork("Gamma", termsRequired = true)
        server.addNetwork("Delta").also { server.addMember(it, user) }
        server.addMember(network, user)

        val chooser = logInAndChoose(email)
        chooser.chooseNetwork("Gamma")

        var dialog: TosDialogFragment? = null
        waitUntil {
            // The dialog fragment is looked up on every pass because it may not be added yet; the
            // positive button must be enabled before it is clicked.
            dialog = chooser.supportFragmentManager.findFragmentByTag(TosDialogFragment.TAG) as TosDialogFragment?
            (dialog?.dialog as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled == true
        }
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val termsIntent = chooser.nextActivity()
        // Accepting the dialog opens a separate screen for the terms.
        assertEquals(TermsOfUseAcceptanceActivity::class.java.name, termsIntent.component!!.className)
        val terms = Robolectric.buildActivity(TermsOfUseAcceptanceActivity::class.java, termsIntent).setup().get()
        val accept = terms.findViewById<Button>(R.id.legal_document_accept_button)
        // The accept button is only clicked once it is shown and enabled.
        waitUntil { accept.isShown && accept.isEnabled }
        accept.performClick()
        waitUntil { terms.isFinishing }
        // After accepting, the terms screen finishes and the server has the acceptance recorded.
        assertTrue(server.acceptedTerms(network, user))

        // The terms screen's result is fed back to the chooser, which only then opens the network.
        shadowOf(chooser).receiveResult(termsIntent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        chooser.openMainScreen("Gamma")
        assertEquals(network, VallelixApplication.getAppComponent().getSharedStorageUtils().networkEid)
    }

    @Test
    fun temporaryPasswordMustBeReplacedBeforeTheNetworkOpens() {
        val (email, user) = TestServer.newUser()
        val network = server.addNetwork("Eta", temporaryPassword = true)
        server.addNetwork("Theta").also { server.addMember(it, user) }
        server.addMember(network, user)

        val chooser = logInAndChoose(email)
        chooser.chooseNetwork("Eta")

        val setPasswordIntent = chooser.nextActivity()
        // Choosing this network first starts the set-password screen.
        assertEquals(SetPasswordActivity::class.java.name, setPasswordIntent.component!!.className)
        val setPassword = Robolectric.buildActivity(SetPasswordActivity::class.java, setPasswordIntent).setup().get()
        setPassword.findViewById<EditText>(R.id.set_password_new).setText("a-new-password")
        setPassword.findViewById<EditText>(R.id.set_password_confirmation).setText("a-new-password")
        setPassword.findViewById<Button>(R.id.set_password_button).performClick()
        waitUntil { setPassword.isFinishing }
        // The new password must have reached the server before the result is handed back.
        assertTrue(server.passwordMatches(user, "a-new-password"))

        shadowOf(chooser).receiveResult(setPasswordIntent, shadowOf(setPassword).resultCode, shadowOf(setPassword).resultIntent)
        chooser.openMainScreen("Eta")
    }

    @Test
    fun networkThatAsksForThePrivacyStatementOpensOnceItIsAccepted() {
        val (email, user) = TestServer.newUser()
        val network = server.addNetwork("Epsilon", privacyRequired = true)
        server.addNetwork("Zeta").also { server.addMember(it, user) }
        server.addMember(network, user)

        val chooser = logInAndChoose(email)
        chooser.chooseNetwork("Epsilon")

        var dialog: PrivacyStatementDialogFragment? = null
        waitUntil {
            // The dialog is looked up on every pass for the same reason as the terms dialog.
            dialog = chooser.supportFragmentManager.findFragmentByTag(PrivacyStatementDialogFragment.TAG) as PrivacyStatementDialogFragment?
            (dialog?.dialog as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled == true
        }
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Unlike the terms, accepting the privacy statement leads straight to the main screen
        // without a separate activity.
        chooser.openMainScreen("Epsilon")
        // The acceptance may reach the server after the main screen opens, so it is polled.
        waitUntil { server.acceptedPrivacyStatement(network, user) }
    }
}
