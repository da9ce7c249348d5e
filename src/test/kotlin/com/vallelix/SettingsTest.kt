/*
 * Exercises the settings screens reached from the more tab and checks each effect both on screen
 * and in the state held by `server`. Each test makes a fresh member with newMember and reaches
 * SettingsFragment through openSettings. It then clicks rows by view id and reads `server`
 * (settings, devices, people, requests, socket emits) to confirm the change. Screens inside the
 * more tab are fragments, read as the last child of its NavHostFragment. Legal, privacy and
 * profile screens are separate Activities, built by openActivity from the intent the click
 * recorded. Effects that arrive later are checked through waitUntil conditions, not immediate
 * assertions.
 */
package com.vallelix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallelix.feature.moremenu.MoreMenuFragment
import com.vallelix.feature.options.PrivacyOptionsFragment
import com.vallelix.feature.legaldocuments.LegalNoticeActivity
import com.vallelix.feature.legaldocuments.PrivacyStatementActivity
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.feature.settings.SettingsAboutFragment
import com.vallelix.feature.settings.SettingsFragment
import com.vallelix.feature.settings.SettingsLegalFragment
import com.vallelix.feature.settings.dnd.DndSettingsFragment
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsFragment
import com.vallelix.feature.settings.privacy.PrivacySettingsActivity
import com.vallelix.feature.settings.profile.ProfileContactInfoFragment
import com.vallelix.feature.settings.profile.ProfileSettingsActivity
import com.vallelix.feature.settings.profile.selection.LanguageSelectionActivity
import androidx.viewpager.widget.ViewPager
import com.vallelix.ui.activities.LauncherActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone

/** The more menu's settings: legal documents, notifications, privacy, profile, do-not-disturb, about, switch network, log out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    /** A new user (e-mail, network, user eid), member of a new network "Settings" and of a second one (so the chooser shows a list). */
    private fun newMember(): Triple<String, String, String> = TestServer.newMember("Settings").let { (email, user, network) -> Triple(email, network, user) }

    /** Logs in, chooses the network and opens the settings from the more tab; returns the more tab's navigation host. */
    private fun openSettings(email: String, network: String): NavHostFragment {
        // Passes the same name "Settings" that newMember gives the member's new network, so the
        // main screen opens on that network and not on the member's second one.
        val main = openMainScreen(email, "Settings")
        // Setting selectedItemId on a BottomNavigationView runs its selection handling as a tap
        // would, which puts the more tab's fragment in place.
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.moreScreen
        // The tab fragment is looked up by the tag "main_tab_" plus the menu item id; if no
        // fragment has that tag, the non-null cast throws instead of returning null.
        val more = main.supportFragmentManager.findFragmentByTag("main_tab_${R.id.moreScreen}") as MoreMenuFragment
        // The more menu's items may be filled in after the view exists, so the settings item must
        // be present before its action can be run.
        waitUntil { more.requireView().findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.settingsScreen) != null }
        // performIdentifierAction runs the item's action as if it were chosen from the menu; flag
        // 0 asks for no extra behaviour.
        more.requireView().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settingsScreen, 0)
        // The settings screens live in a host nested inside the more fragment, so they are
        // searched in its child fragment manager and not in the activity's.
        val host = more.childFragmentManager.findFragmentById(R.id.moreNavHost) as NavHostFragment
        // Navigation commits later, so the top of the host's child list (its last fragment) is
        // checked until it is the settings screen.
        waitUntil { host.childFragmentManager.fragments.lastOrNull() is SettingsFragment }
        // The network eid kept in shared storage must be the one just opened, so that later server
        // calls in these tests go to that network.
        assertEquals(network, VallelixApplication.getAppComponent().getSharedStorageUtils().networkEid)
        return host
    }

    /**
     * Treats the host's last child fragment as the screen on top; last() throws
     * NoSuchElementException if the host has no child yet.
     */
    private fun NavHostFragment.shown(): Fragment = childFragmentManager.fragments.last()

    /** Clicks the row [id] of the shown settings screen and returns the Activity it starts, set up. */
    private fun <T : Activity> NavHostFragment.openActivity(id: Int, type: Class<T>): T {
        // Clicks the row on whichever screen is on top at the moment of the call.
        shown().requireView().findViewById<View>(id).performClick()
        // ShadowApplication records each started Activity; nextStartedActivity removes and returns
        // the oldest one still queued.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The intent must name its component explicitly; an intent without one fails on the
        // non-null assertion.
        assertEquals(type.name, intent.component!!.className)
        // Builds the Activity from the same intent and runs setup, which takes it through create,
        // start, resume and visible, so its views can be read at once.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun privateMessageMailsAreTurnedOffAndLogOutInvalidatesTheToken() {
        val (email, network, user) = newMember()
        val host = openSettings(email, network)
        // Returns null rather than throwing when the host has no child, so the conditions below
        // can be checked even while screens are being popped.
        fun shown(): Fragment? = host.childFragmentManager.fragments.lastOrNull()
        val settings = shown()!!.requireView()
        assertEquals("Settings", settings.findViewById<TextView>(R.id.settingsNetworkName).text.toString())

        // Re-reads the top screen's notificationSettingsList on every check, so a row from a
        // screen just left is never returned; every child is cast to TextView, so a child of any
        // other type would throw.
        fun row(title: String): TextView {
            var found: TextView? = null
            waitUntil {
                val list = shown()?.view?.findViewById<LinearLayout>(R.id.notificationSettingsList)
                found = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView }.firstOrNull { it.text == title } }
                found != null
            }
            return found!!
        }
        // The notification screens are nested lists: the top list leads to "E-mail notifications",
        // which leads to "Conversations", which holds the switches.
        settings.findViewById<TextView>(R.id.settingsNotifications).performClick()
        row("E-mail notifications").performClick()
        row("Conversations").performClick()
        // A Switch is a TextView, so the row found by title can be cast; it starts checked,
        // meaning mail for private messages is on before the test changes it.
        waitUntil { (row("New private message") as Switch).isChecked }
        // Three switches changed one right after the other are all saved
        listOf("New private message", "New comment on my update", "New comment after my comment").forEach { row(it).performClick() }
        // Reads one type's channel array from the stored notification settings as plain strings,
        // for example ["email", "mobile"].
        fun stored(type: String) = server.settings.settingsOf(network, user).getAsJsonObject("notifications").getAsJsonArray(type).map { it.asString }
        val types = listOf("private_message", "alert_new_comment", "alert_also_commented")
        // All three types must lose "email"; checking every one shows that none of the three quick
        // clicks was lost.
        waitUntil { types.none { "email" in stored(it) } }
        // Private messages keep only "mobile", so turning mail off leaves the push channel
        // untouched.
        assertEquals(listOf("mobile"), stored("private_message"))
        waitUntil { !(row("New private message") as Switch).isChecked && !(row("New comment after my comment") as Switch).isChecked }

        // The push privacy level is picked in its options sheet and sent with the device
        repeat(2) { host.childFragmentManager.popBackStackImmediate() }
        // Two pops left "Conversations" and "E-mail notifications", so the top notification list
        // is shown again.
        row("Push notifications").performClick()
        // The privacy row is matched by prefix, since its text starts with this title but may hold
        // more after it.
        val privacyTitle = settings.context.getString(R.string.NOTIFICATION_SETTINGS_PRIVACY_TITLE)
        var privacyRow: TextView? = null
        waitUntil {
            val list = shown()?.view?.findViewById<LinearLayout>(R.id.notificationSettingsList)
            privacyRow = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith(privacyTitle) } }
            privacyRow != null
        }
        privacyRow!!.performClick()
        var sheet: View? = null
        // The options sheet is a child of the shown notification screen, found by its TAG; its
        // view is kept once it exists.
        waitUntil { shown()!!.childFragmentManager.findFragmentByTag(PrivacyOptionsFragment.TAG)?.view?.also { sheet = it } != null }
        sheet!!.findViewById<View>(R.id.privacy_level_high).performClick()
        // The device record's body is raw JSON text, so the chosen level is found as the literal
        // pair "privacyLevel":"high".
        waitUntil { server.devices().any { it.userEid == user && "\"privacyLevel\":\"high\"" in it.body } }

        // Log out: the app's token stops working at the server and the launcher opens
        val accessToken = VallelixApplication.getAppComponent().getSharedStorageUtils().validAccessToken
        // Pops "Push notifications" and the top notification list, leaving the settings screen on
        // top.
        repeat(2) { host.childFragmentManager.popBackStackImmediate() }
        waitUntil { shown() is SettingsFragment }
        shown()!!.requireView().findViewById<TextView>(R.id.settingsLogOut).performClick()
        // The server's request log must include the token invalidation call before the app's side
        // is checked.
        waitUntil { server.requests().contains("POST oauth/v2/invalidate-token") }
        // Drains every Activity started so far; generateSequence stops at the first null, and the
        // last entry must be the launcher.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(LauncherActivity::class.java.name, started.last().component!!.className)
        // Calls the settings endpoint directly with the token read before logging out; a 401 shows
        // the server no longer accepts that token.
        val check = { (URL("${server.baseUrl}networks/$network/users/$user/settings").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $accessToken") }.responseCode }
        waitUntil { check() == 401 }
    }

    /** Waits for the shown notification settings screen to list a row titled [title]. */
    private fun NavHostFragment.row(title: String): TextView {
        // Same lookup as the local row in the first test, but on the host so any test can use it;
        // each check reads the current top fragment's list again.
        var found: TextView? = null
        waitUntil {
            val list = childFragmentManager.fragments.lastOrNull()?.view?.findViewById<LinearLayout>(R.id.notificationSettingsList)
            found = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView }.firstOrNull { it.text == title } }
            found != null
        }
        return found!!
    }

    @Test
    fun pushPrivateMessagesAndAGroupAreTurnedOffAndAllGroupsOnAgain() {
        val (email, network, user) = newMember()
        // Creates the groups "Runners" and "Chess" and adds the user to both; `groups` holds their
        // eids in that order.
        val groups = listOf("Runners", "Chess").map { name -> server.people.addGroup(network, name).also { server.people.addGroupMember(it, user) } }
        val host = openSettings(email, network)
        // Push settings are checked below in the device record's body, so the device must be
        // registered before they change.
        waitUntil { server.devices().any { it.userEid == user } }
        host.shown().requireView().findViewById<TextView>(R.id.settingsNotifications).performClick()
        host.row("Push notifications").performClick()
        host.row("Conversations").performClick()
        waitUntil { (host.row("New private message") as Switch).isChecked }
        host.row("New private message").performClick()
        // A push setting is sent as part of the device record, so the change shows as
        // "private_message":false in its body.
        waitUntil { server.devices().any { it.userEid == user && "\"private_message\":false" in it.body } }
        waitUntil { !(host.row("New private message") as Switch).isChecked }

        // One pop leaves "Conversations" and returns to the push notification list, which holds
        // "Updates".
        host.childFragmentManager.popBackStackImmediate()
        host.row("Updates").performClick()
        host.row("Groups").performClick()
        waitUntil { host.shown() is GroupNotificationSettingsFragment }
        // A RecyclerView only has children for rows laid out, so rowOf finds only rows currently
        // on screen.
        val list = host.shown().requireView().findViewById<RecyclerView>(R.id.groupNotificationList)
        fun rowOf(name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.groupNotificationName).text == name }
        // The clickable part of a group row is its view switcher, not the whole row.
        fun switchOf(name: String): View? = rowOf(name)?.findViewById(R.id.groupNotificationViewSwitcher)
        // Reads which drawable resource the row's indicator was created from; null while the row
        // is missing.
        fun checkbox(name: String) = rowOf(name)?.findViewById<ImageView>(R.id.groupNotificationIndicator)?.let { shadowOf(it.drawable).createdFromResId }
        // Reads the user's notification flag for a group from the server's membership table;
        // getValue throws if the group or the user is absent.
        val enabled = { g: String -> server.people.groupMembers.getValue(g).getValue(user).notificationsEnabled }
        waitUntil { switchOf("Runners") != null && switchOf("All my groups") != null }
        switchOf("Runners")!!.performClick()
        waitUntil { !enabled(groups[0]) }
        // Only the clicked group is turned off; "Chess" keeps its notifications.
        assertTrue(enabled(groups[1]))
        // With one group off and one on, "All my groups" shows the neutral box and "Runners" the
        // unchecked one.
        waitUntil { checkbox("All my groups") == R.drawable.checkbox_neutral && checkbox("Runners") == R.drawable.checkbox_unchecked }
        // Clicking "All my groups" turns every group back on, and the "Runners" box follows.
        switchOf("All my groups")!!.performClick()
        waitUntil { groups.all(enabled) && checkbox("Runners") == R.drawable.checkbox_checked }
    }

    @Test
    fun legalScreenOpensTheServersTermsPrivacyStatementAndLegalNotice() {
        val (email, network, _) = newMember()
        val host = openSettings(email, network)
        host.shown().requireView().findViewById<TextView>(R.id.settingsLegal).performClick()
        waitUntil { host.shown() is SettingsLegalFragment }
        // The legal rows are filled in later, so their titles are waited for before any row is
        // clicked.
        waitUntil { host.shown().requireView().findViewById<TextView>(R.id.legalTerms).text == "Terms of use" }
        // Each entry holds the row to click, the Activity it must start, and the page's path
        // segment paired with the expected action bar title.
        val documents = listOf(
            Triple(R.id.legalTerms, TermsOfUseAcceptanceActivity::class.java, "terms" to "Terms of use"),
            Triple(R.id.legalPrivacyStatement, PrivacyStatementActivity::class.java, "privacy-statement" to "Privacy statement"),
            Triple(R.id.legalNotice, LegalNoticeActivity::class.java, "legal-notice" to "Legal notice"),
        )
        for ((row, type, page) in documents) {
            val screen = host.openActivity(row, type)
            val web = screen.findViewById<WebView>(R.id.legal_document_web_view)
            waitUntil { shadowOf(web).lastLoadedUrl != null }
            // The page URL is the server base URL, then "legal/", the network eid and the segment;
            // for terms it ends in "/terms".
            assertEquals("${server.baseUrl}legal/$network/${page.first}", shadowOf(web).lastLoadedUrl)
            assertEquals(page.second, screen.supportActionBar!!.title)
            // Opened from settings, even the terms acceptance screen shows no accept button.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.legal_document_accept_button).visibility)
        }
    }

    @Test
    fun showEmailIsTurnedOffAtTheServer() {
        val (email, network, user) = newMember()
        val privacy = openSettings(email, network).openActivity(R.id.settingsPrivacy, PrivacySettingsActivity::class.java)
        val showEmail = privacy.findViewById<Switch>(R.id.privacyShowEmail)
        // The switch is read only once it is enabled and checked, meaning the stored privacy
        // settings have loaded with the e-mail shown.
        waitUntil { showEmail.isEnabled && showEmail.isChecked }
        showEmail.performClick()
        // The stored privacy object's primaryEmail value is the visibility of the user's e-mail
        // address.
        val stored = { server.settings.settingsOf(network, user).getAsJsonObject("privacy").get("primaryEmail").asString }
        waitUntil { stored() == "only_me" }
        // The switch stays off and no error is shown after the server accepted the change.
        assertTrue(!showEmail.isChecked && privacy.findViewById<View>(R.id.privacyError).visibility == View.GONE)
    }

    @Test
    fun jobTitleIsSavedAtTheServerAndShownWhenTheProfileIsOpenedAgain() {
        val (email, network, user) = newMember()
        val host = openSettings(email, network)
        val profile = host.openActivity(R.id.settingsProfile, ProfileSettingsActivity::class.java)
        val firstName = profile.findViewById<EditText>(R.id.firstNameTextInputEditText)
        // The profile has loaded once the first name of the member made by newMember appears.
        waitUntil { firstName.text.toString() == "Anna" }
        // A first name made of one space counts as empty for the required-field check.
        firstName.setText(" ")
        shadowOf(profile).clickMenuItem(R.id.action_save)
        assertEquals("1 required field is empty", ShadowToast.getTextOfLatestToast())
        // A refused save keeps the screen open and sends nothing to the server.
        assertTrue(!profile.isFinishing && "POST networks/$network/users/$user" !in server.requests())
        firstName.setText("Anna")
        // Leading and trailing spaces are given on purpose; the server must receive the job title
        // trimmed.
        profile.findViewById<EditText>(R.id.jobTitleTextInputEditText).setText("  Head of Testing ")
        shadowOf(profile).clickMenuItem(R.id.action_save)
        waitUntil { profile.isFinishing }
        assertEquals("Head of Testing", server.people.jobTitle(user))
        assertEquals("Your profile has been saved", ShadowToast.getTextOfLatestToast())

        // The settings screen is still on top in the host, so the profile row can be clicked
        // again; the new screen must load the saved title from the server.
        val again = host.openActivity(R.id.settingsProfile, ProfileSettingsActivity::class.java)
        waitUntil { again.findViewById<EditText>(R.id.jobTitleTextInputEditText).text.toString() == "Head of Testing" }
    }

    @Test
    fun languagesPhoneAndAddressAreSavedAndAnInvalidEmailAddressIsRefused() {
        val (email, network, user) = newMember()
        val profile = openSettings(email, network).openActivity(R.id.settingsProfile, ProfileSettingsActivity::class.java)
        waitUntil { profile.findViewById<EditText>(R.id.firstNameTextInputEditText).text.toString() == "Anna" }
        profile.findViewById<View>(R.id.profile_info_languages).performClick()
        // Takes the picker's intent from the request the profile made for a result.
        val request = shadowOf(profile).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LanguageSelectionActivity::class.java, request.intent).setup().get()
        // Searching "Dutch" must narrow the list to exactly one row.
        picker.findViewById<EditText>(R.id.profile_selection_search).setText("Dutch")
        val languages = picker.findViewById<RecyclerView>(R.id.profile_selection_list)
        waitUntil { languages.childCount == 1 }
        languages.getChildAt(0).performClick()
        shadowOf(picker).clickMenuItem(R.id.action_done)
        // Robolectric does not carry the picker's result back on its own, so receiveResult hands
        // the picker's code and data to the profile for the request made with that intent.
        shadowOf(profile).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { profile.findViewById<TextView>(R.id.profile_info_languages).text == "Dutch" }

        // Page 1 of the pager is the contact page.
        profile.findViewById<ViewPager>(R.id.profile_settings_pager).currentItem = 1
        var contact: View? = null
        // The contact page fragment is found by type among the activity's fragments, and its view
        // is kept once it exists.
        waitUntil { profile.supportFragmentManager.fragments.filterIsInstance<ProfileContactInfoFragment>().firstOrNull()?.view?.also { contact = it } != null }
        // Adding a phone number and an e-mail address creates their input fields, which are waited
        // for before typing.
        contact!!.findViewById<View>(R.id.profile_contact_add_telephone_number).performClick()
        contact!!.findViewById<View>(R.id.profile_contact_add_email_address).performClick()
        waitUntil { contact!!.findViewById<EditText>(R.id.phone_input) != null && contact!!.findViewById<EditText>(R.id.email_input) != null }
        contact!!.findViewById<EditText>(R.id.phone_input).setText("612345678")
        contact!!.findViewById<EditText>(R.id.cityTextInputEditText).setText("Utrecht")
        // "anna.home" has no "@", so the save must be refused with a toast naming the address.
        contact!!.findViewById<EditText>(R.id.email_input).setText("anna.home")
        shadowOf(profile).clickMenuItem(R.id.action_save)
        assertEquals("anna.home is not a valid e-mail address", ShadowToast.getTextOfLatestToast())
        assertTrue(!profile.isFinishing && "POST networks/$network/users/$user" !in server.requests())
        contact!!.findViewById<EditText>(R.id.email_input).setText("anna@home.example")
        shadowOf(profile).clickMenuItem(R.id.action_save)
        waitUntil { profile.isFinishing }
        val saved = server.people.profiles.getValue(user).details
        // The language chosen as "Dutch" is stored as the code "nl".
        assertEquals(listOf("nl"), saved.getAsJsonArray("languages").map { it.asString })
        assertEquals("612345678", saved.getAsJsonArray("telephoneNumbers")[0].asJsonObject.get("value").asString)
        assertEquals("Utrecht", saved.getAsJsonObject("address").get("city").asString)
        assertEquals("anna@home.example", saved.getAsJsonArray("emailAddresses")[0].asJsonObject.get("value").asString)
    }

    @Test
    fun dndAndItsScheduleAreTurnedOnAndTheTimeZoneIsSentWithTheScheduleOnRequestAndOnASystemChange() {
        val (email, network, user) = newMember()
        val host = openSettings(email, network)
        // The presence emitted over the socket for this user and network is what the DND screen
        // shows as "You are online".
        waitUntil { server.socketHub.emits().any { it.name == "presence" && it.userEid == user && it.data["network"] == network } }
        host.shown().requireView().findViewById<View>(R.id.settingsDnd).performClick()
        waitUntil { host.shown() is DndSettingsFragment }
        val dnd = host.shown().requireView()
        waitUntil { dnd.findViewById<TextView>(R.id.dndPresence).text == "You are online" }
        dnd.findViewById<Switch>(R.id.dndSwitch).performClick()
        waitUntil { server.settings.dndOf(network, user).enabled }

        // The JVM default time zone is changed below, so the current one is saved and restored in
        // finally to leave other tests unaffected.
        val zone = TimeZone.getDefault()
        try {
            // The zone is set before the schedule is turned on, since turning it on sends the
            // device's time zone with it.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"))
            dnd.findViewById<Switch>(R.id.dndScheduleSwitch).performClick()
            waitUntil { server.settings.dndOf(network, user).scheduleEnabled }
            assertEquals("Europe/Oslo", server.settings.timezoneOf(network, user))
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
            // The sync button sends the device's current zone on request.
            dnd.findViewById<View>(R.id.dndSyncTimezone).performClick()
            waitUntil { server.settings.timezoneOf(network, user) == "Asia/Tokyo" }
            TimeZone.setDefault(TimeZone.getTimeZone("America/Lima"))
            // Sends the system's time zone change broadcast, so the app sends the new zone without
            // any tap.
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
            waitUntil { server.settings.timezoneOf(network, user) == "America/Lima" }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aboutShowsTheVersionAndSwitchNetworkReturnsToTheChooser() {
        val (email, network, _) = newMember()
        val host = openSettings(email, network)
        host.shown().requireView().findViewById<View>(R.id.settingsAbout).performClick()
        waitUntil { host.shown() is SettingsAboutFragment }
        val about = host.shown().requireView()
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.aboutVersion).text.toString())
        assertEquals("Signed in as Anna Tester", about.findViewById<TextView>(R.id.aboutUser).text.toString())
        waitUntil { about.findViewById<TextView>(R.id.aboutNetwork).text == "Settings" }
        // Popping the about screen returns the host to the settings screen.
        host.childFragmentManager.popBackStackImmediate()
        waitUntil { host.shown() is SettingsFragment }

        host.shown().requireView().findViewById<View>(R.id.settingsSwitchNetwork).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SelectNetworkActivity::class.java.name, started.component!!.className)
        // Switching network clears the stored network eid before the chooser opens.
        assertEquals(null, VallelixApplication.getAppComponent().getSharedStorageUtils().networkEid)
        val chooser = Robolectric.buildActivity(SelectNetworkActivity::class.java, started).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.select_network_recycler_view)
        // The chooser must list two rows, one for each network the member belongs to.
        waitUntil { list.childCount == 2 }
    }
}
