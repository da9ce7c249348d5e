/*
 * Lets the user choose the default reminders for new events in one network, reusing the event
 * reminder settings layout with its save button hidden. Each tick is posted as a selection at
 * once. Each new state from DefaultEventReminderSettingsViewModel rebuilds the checkbox list and
 * shows the one-shot error or saved toasts. The network eid must come from the arguments set by
 * newInstance.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.ui.activities.Extra
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentEventReminderSettingsBinding

/** Settings › Event reminders: the reminders new events get by default. */
class DefaultEventReminderSettingsFragment : Fragment() {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DefaultEventReminderSettingsViewModel
    private var binding: FragmentEventReminderSettingsBinding? = null
    /**
     * True while the checkboxes are rebuilt; their listeners ignore changes in that window, so
     * rendering never posts a select.
     */
    private var isRendering = false

    private val networkEid: String
        get() = requireNotNull(arguments?.getString(Extra.NETWORK_EID)) { "needs ${Extra.NETWORK_EID}" }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEventReminderSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.titleTextView.setText(R.string.DEFAULT_EVENT_REMINDER_SETTINGS_TITLE)
        // Hidden because each selection is posted to the ViewModel as it happens.
        binding.saveButton.visibility = View.GONE
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelsFactory).get(DefaultEventReminderSettingsViewModel::class.java)
        val mapper = viewModel.eventReminderSettingsMapper
        viewModel.observeUiState(viewLifecycleOwner) { state ->
            val container = binding?.remindersContainer ?: return@observeUiState
            isRendering = true
            container.removeAllViews()
            state.reminders.forEach { reminder ->
                container.addView(CheckBox(requireContext()).apply {
                    text = mapper.mapEventReminder(reminder, emptyList()).description
                    isChecked = reminder.enabled
                    setOnCheckedChangeListener { _, checked ->
                        if (!isRendering) viewModel.select(networkEid, reminder.minutesBefore, checked)
                    }
                })
            }
            isRendering = false
            state.error.get(state)?.let { Toast.makeText(requireContext(), R.string.EVENT_REMINDER_SETTINGS_FAILED, Toast.LENGTH_SHORT).show() }
            state.saved.get(state)?.let { Toast.makeText(requireContext(), mapper.getEventReminderSuccessMessage(), Toast.LENGTH_SHORT).show() }
        }
        // Loads only on first creation; when the view is restored from saved state, no load is
        // posted.
        if (savedInstanceState == null) viewModel.load(networkEid)
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(networkEid: String) = DefaultEventReminderSettingsFragment().apply {
            arguments = Bundle().apply { putString(Extra.NETWORK_EID, networkEid) }
        }
    }
}
