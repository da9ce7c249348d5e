/*
 * Shows one level of notification settings as rows that are rebuilt from each UI state: switches
 * per notification type, a push privacy row and links to sub-screens. The screen and type come
 * from the arguments and the network eid from shared storage. When the view is created, the
 * fragment starts observing the ViewModel, then subscribes and loads. Switch changes go back to
 * the ViewModel, and so does the privacy choice, which returns through the dialog listener.
 * Section rows open another instance of this fragment, the DND screen or the group screen.
 */
package com.vallelix.feature.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.VallelixApplication
import com.vallelix.feature.options.PrivacyOptionsFragment
import com.vallelix.feature.settings.dnd.DndSettingsFragment
import com.vallelix.feature.settings.openSettingsScreen
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsFragment
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.usecase.model.notification.NotificationSettings
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** One notification settings screen ([SettingsScreen]): switches per notification type, the push privacy level, sub-screens. */
class NotificationSettingsFragment : Fragment(), OpenFragmentListener, TitleListener, PrivacyOptionsFragment.PrivacyOptionsListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NotificationSettingsViewModel
    /**
     * Without arguments, or with a value of another type, the top notifications screen is shown.
     */
    private val screen get() = arguments?.getSerializable(ARG_SCREEN) as? SettingsScreen ?: SettingsScreen.NOTIFICATIONS
    /**
     * Null on the top screen, which then has no switches; child screens and switch changes fall
     * back to push notifications.
     */
    private val type get() = arguments?.getSerializable(ARG_TYPE) as? SettingsType
    /**
     * Read on each access; an unset eid becomes an empty string.
     */
    private val networkEid get() = VallelixApplication.getAppComponent().getSharedStorageUtils().networkEid.orEmpty()

    override fun onAttach(context: android.content.Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when
        // onViewCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory)[NotificationSettingsViewModel::class.java]
        val list = view.findViewById<LinearLayout>(R.id.notificationSettingsList)
        // Each state replaces every row: the list is emptied and rebuilt from state.items, so rows
        // keep no state of their own.
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            updateTitle(state.title)
            list.removeAllViews()
            state.items.forEach { list.addView(createRow(list, it)) }
            // A toast appears only when error.get(state) returns a value.
            state.error.get(state)?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show() }
        }
        // The observer is registered first, then the screen is subscribed and loaded; this runs
        // again whenever the view is recreated.
        viewModel.subscribe(screen, networkEid, type)
        viewModel.load(type, networkEid)
    }

    private fun createRow(parent: ViewGroup, item: NotificationSettingUiModel): View {
        val inflater = LayoutInflater.from(parent.context)
        return when (item) {
            is NotificationSettingUiModel.Toggle -> (inflater.inflate(R.layout.row_notification_setting_switch, parent, false) as Switch).apply {
                text = item.title
                // isChecked is set before the listener is attached, so filling a rebuilt switch
                // from state does not send a change back.
                isChecked = item.enabled
                setOnCheckedChangeListener { _, checked ->
                    viewModel.updateSetting(item.item, checked, type ?: SettingsType.NOTIFICATION, networkEid)
                }
            }
            is NotificationSettingUiModel.PrivacyLevel -> rowText(inflater, parent, "${getString(R.string.NOTIFICATION_SETTINGS_PRIVACY_TITLE)}: ${item.title}") {
                // The chosen level comes back through onPrivacyLevelSelected, which this fragment
                // implements.
                PrivacyOptionsFragment.newInstance(item.level).show(childFragmentManager, PrivacyOptionsFragment.TAG)
            }
            is NotificationSettingUiModel.Section -> rowText(inflater, parent, item.title) { openSection(item.section) }
        }
    }

    override fun onPrivacyLevelSelected(privacyLevel: NotificationSettings.PrivacyLevel) = viewModel.updatePrivacyLevel(privacyLevel)

    private fun rowText(inflater: LayoutInflater, parent: ViewGroup, text: String, onClick: () -> Unit): View =
        (inflater.inflate(R.layout.row_notification_setting_text, parent, false) as TextView).apply {
            this.text = text
            setOnClickListener { onClick() }
        }

    /**
     * Push and e-mail sections fix their type. Updates, conversations and network keep this
     * screen's type, or push when it is null. Group sections open the group list for the matching
     * structured collection.
     */
    private fun openSection(section: NotificationSection) = when (section) {
        NotificationSection.PUSH_NOTIFICATIONS -> openFragment(SettingsScreen.PUSH_NOTIFICATIONS, SettingsType.NOTIFICATION)
        NotificationSection.EMAIL_NOTIFICATIONS -> openFragment(SettingsScreen.EMAIL, SettingsType.EMAIL)
        NotificationSection.DND -> openDnd()
        NotificationSection.UPDATES -> openFragment(SettingsScreen.UPDATES, type ?: SettingsType.NOTIFICATION)
        NotificationSection.CONVERSATIONS -> openFragment(SettingsScreen.CONVERSATION, type ?: SettingsType.NOTIFICATION)
        NotificationSection.NETWORK -> openFragment(SettingsScreen.NETWORK, type ?: SettingsType.NOTIFICATION)
        NotificationSection.TASKS_PUSH_NOTIFICATIONS -> openFragment(SettingsScreen.TASKS_PUSH_NOTIFICATIONS, SettingsType.NOTIFICATION)
        NotificationSection.TASKS_EMAIL -> openFragment(SettingsScreen.TASKS_EMAIL, SettingsType.EMAIL)
        NotificationSection.GROUPS -> openGroups(GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED)
        NotificationSection.BUSINESS_UNITS -> openGroups(GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED)
        NotificationSection.DEPARTMENTS -> openGroups(GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED)
    }

    private fun openGroups(type: GroupsCollectionType) {
        openSettingsScreen(GroupNotificationSettingsFragment.newInstance(networkEid, type))
    }


    /**
     * Opens a new instance of this same fragment for the child screen.
     */
    override fun openFragment(screen: SettingsScreen, type: SettingsType) = openSettingsScreen(newInstance(screen, type))

    override fun openDnd() = openSettingsScreen(DndSettingsFragment())

    override fun updateTitle(title: String?) {
        // A null or empty title leaves the current activity title.
        if (!title.isNullOrEmpty()) activity?.title = title
    }

    companion object {
        private const val ARG_SCREEN = "screen"
        private const val ARG_TYPE = "type"

        /**
         * A null type is stored as such and read back as null by the type property.
         */
        fun newInstance(screen: SettingsScreen, type: SettingsType?) = NotificationSettingsFragment().apply {
            arguments = bundleOf(ARG_SCREEN to screen, ARG_TYPE to type)
        }
    }
}
