/*
 * Shows the do-not-disturb switches, the user's own presence and a time zone button, all backed by
 * a DndViewModel owned by this fragment. Taps reach the ViewModel through two checked-change
 * listeners. Updates come back through the dnd LiveData, whose observer detaches those listeners
 * while it sets the switches. Presence and errors are observed separately, and load is called
 * last, after every observer is in place.
 */
package com.vallelix.feature.settings.dnd

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.VallelixApplication
import com.vallelix.service.Status
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** Do-not-disturb now and on a schedule, the own presence status, and sending this device's time zone. */
class DndSettingsFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DndViewModel

    override fun onAttach(context: android.content.Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dnd_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The network eid comes from the application component here, not from an injected field;
        // it is empty when no network is stored.
        val networkEid = VallelixApplication.getAppComponent().getSharedStorageUtils().networkEid.orEmpty()
        viewModel = ViewModelProvider(this, viewModelFactory)[DndViewModel::class.java]
        val dndSwitch = view.findViewById<CompoundButton>(R.id.dndSwitch)
        val scheduleSwitch = view.findViewById<CompoundButton>(R.id.dndScheduleSwitch)
        val status = view.findViewById<TextView>(R.id.dndStatus)
        val presence = view.findViewById<TextView>(R.id.dndPresence)
        val dndListener = CompoundButton.OnCheckedChangeListener { _, checked -> viewModel.setDnd(networkEid, checked) }
        // Reuses the start and end of the last known DND state; with no state yet, the tap sends
        // nothing.
        val scheduleListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            viewModel.dnd.value?.let { viewModel.setSchedule(networkEid, checked, it.start, it.end) }
        }
        viewModel.dnd.observe(viewLifecycleOwner) { dnd ->
            dndSwitch.setOnCheckedChangeListener(null)
            scheduleSwitch.setOnCheckedChangeListener(null)
            dndSwitch.isChecked = dnd.dndEnabled
            scheduleSwitch.isChecked = dnd.scheduleEnabled
            dndSwitch.setOnCheckedChangeListener(dndListener)
            scheduleSwitch.setOnCheckedChangeListener(scheduleListener)
            status.text = viewModel.statusText(DateFormat.is24HourFormat(requireContext()))
        }
        // Any status other than Online or Idle, Offline included, shows the offline text.
        viewModel.presence.observe(viewLifecycleOwner) {
            presence.setText(
                when (it) {
                    is Status.Online -> R.string.SETTINGS_PRESENCE_ONLINE
                    is Status.Idle -> R.string.SETTINGS_PRESENCE_IDLE
                    else -> R.string.SETTINGS_PRESENCE_OFFLINE
                }
            )
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show() }
        }
        // Attached here as well, so taps are handled before the first dnd value is delivered.
        dndSwitch.setOnCheckedChangeListener(dndListener)
        scheduleSwitch.setOnCheckedChangeListener(scheduleListener)
        view.findViewById<View>(R.id.dndSyncTimezone).setOnClickListener { viewModel.syncTimeZone(networkEid) }
        viewModel.load(networkEid)
    }
}
