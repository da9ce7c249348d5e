/*
 * Builds the settings root screen. Each row either starts an activity, opens a further settings
 * fragment through openSettingsScreen in the same container, or calls the application's navigation
 * service. The stored network eid is read once per view creation and handed to every screen that
 * needs it. A DndViewModel owned by this fragment fills the do-not-disturb status line. A
 * feature-toggle subscription shows or hides the DND and event reminder rows, and it is disposed
 * in onDestroyView.
 */
package com.vallelix.feature.settings

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.VallelixApplication
import com.vallelix.feature.settings.dnd.DndSettingsFragment
import com.vallelix.feature.settings.dnd.DndViewModel
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsFragment
import com.vallelix.feature.settings.notification.NotificationSettingsFragment
import com.vallelix.feature.settings.privacy.PrivacySettingsActivity
import com.vallelix.feature.settings.profile.ProfileSettingsActivity
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.fragments.DebugFragment
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The settings root: profile, notifications, do-not-disturb, privacy, about, legal, debug, switch network, log out. */
class SettingsFragment : Fragment() {

    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject lateinit var getNetworkUseCase: GetNetworkUseCase
    @Inject lateinit var featureToggleRepository: FeatureToggleRepository
    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory

    private lateinit var dndViewModel: DndViewModel
    /**
     * Held so the toggle subscription, which captures the view, can be disposed together with the
     * view; null until the first onViewCreated.
     */
    private var togglesDisposable: Disposable? = null

    override fun onAttach(context: android.content.Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No stored network gives an empty eid; it is still handed to the rows below, but the DND
        // load further down is skipped for it.
        val networkEid = sharedStorageUtils.networkEid.orEmpty()
        val network = getNetworkUseCase.getNetwork(networkEid)
        // A null network leaves the name empty.
        view.findViewById<TextView>(R.id.settingsNetworkName).text = network?.name
        view.findViewById<View>(R.id.settingsProfile).setOnClickListener {
            startActivity(ProfileSettingsActivity.newIntent(requireContext(), networkEid))
        }
        view.findViewById<View>(R.id.settingsNotifications).setOnClickListener { openSettingsScreen(NotificationSettingsFragment()) }
        view.findViewById<View>(R.id.settingsDnd).setOnClickListener { openSettingsScreen(DndSettingsFragment()) }
        view.findViewById<View>(R.id.settingsEventReminders).setOnClickListener {
            openSettingsScreen(DefaultEventReminderSettingsFragment.newInstance(networkEid))
        }
        view.findViewById<View>(R.id.settingsPrivacy).setOnClickListener {
            startActivity(PrivacySettingsActivity.newIntent(requireContext(), networkEid))
        }
        view.findViewById<View>(R.id.settingsAbout).setOnClickListener { openSettingsScreen(SettingsAboutFragment()) }
        view.findViewById<View>(R.id.settingsLegal).setOnClickListener { openSettingsScreen(SettingsLegalFragment()) }
        view.findViewById<View>(R.id.settingsDebug).apply {
            // Kotlin precedence reads this as (flags and FLAG_DEBUGGABLE) != 0, so the debug row
            // shows only when the app is debuggable; the click listener is set either way.
            val debuggable = requireContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
            visibility = if (debuggable) View.VISIBLE else View.GONE
            setOnClickListener { openSettingsScreen(DebugFragment()) }
        }
        view.findViewById<View>(R.id.settingsSwitchNetwork).setOnClickListener {
            VallelixApplication.getNavigationService().resetNetwork(requireContext())
        }
        view.findViewById<View>(R.id.settingsLogOut).setOnClickListener { VallelixApplication.getNavigationService().logOut() }

        val dndStatus = view.findViewById<TextView>(R.id.settingsDndStatus)
        // Owned by this fragment, so DndSettingsFragment, a separate owner, gets its own
        // DndViewModel instance.
        dndViewModel = ViewModelProvider(this, viewModelsFactory)[DndViewModel::class.java]
        // Recomputes the status text on each DND change, reading the device's 24-hour setting each
        // time.
        dndViewModel.dnd.observe(viewLifecycleOwner) {
            dndStatus.text = dndViewModel.statusText(DateFormat.is24HourFormat(requireContext()))
        }
        if (networkEid.isNotEmpty()) dndViewModel.load(networkEid)
        // On each combined toggle emission, delivered on the main thread, the DND and event
        // reminder rows are shown or hidden; an error replaces the DND status text with the error
        // message.
        togglesDisposable = featureToggleRepository.observeCombinedToggles()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ toggles ->
                view.findViewById<View>(R.id.settingsDnd).visibility = if (toggles.userOnlineStatus) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.settingsEventReminders).visibility = if (toggles.eventReminders) View.VISIBLE else View.GONE
            }, { dndStatus.text = it.message })
    }

    override fun onDestroyView() {
        // Stops emissions from reaching a destroyed view; the next onViewCreated subscribes again.
        togglesDisposable?.dispose()
        super.onDestroyView()
    }
}
