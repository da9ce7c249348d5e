/*
 * Dialog for choosing the reminders of one event, which is identified by the network and message
 * eids passed to newInstance. It observes EventReminderSettingsViewModel and rebuilds one checkbox
 * per reminder on each state. Ticks are posted with selectEventReminder, and the save button posts
 * setEventReminder. A success message shows as a toast and dismisses the dialog; an error only
 * shows a toast.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderState
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentEventReminderSettingsBinding

/** Lets the user pick when to be reminded of one event. */
class EventReminderSettingsDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EventReminderSettingsViewModel
    private var binding: FragmentEventReminderSettingsBinding? = null

    /**
     * requireArguments throws when there are no arguments, and !! throws when the key is missing;
     * newInstance sets both keys.
     */
    private val networkEid: String get() = requireArguments().getString(ARG_NETWORK_EID)!!
    private val messageEid: String get() = requireArguments().getString(ARG_MESSAGE_EID)!!

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEventReminderSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        // The title goes on the dialog window when there is one, and on the layout's own title
        // view in every case.
        dialog?.setTitle(R.string.EVENT_REMINDER_SETTINGS_TITLE)
        binding.titleTextView.setText(R.string.EVENT_REMINDER_SETTINGS_TITLE)
        binding.saveButton.setOnClickListener { viewModel.setEventReminder(networkEid, messageEid) }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelsFactory).get(EventReminderSettingsViewModel::class.java)
        viewModel.observeUiState(viewLifecycleOwner) { render(it) }
        viewModel.init(networkEid, messageEid)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: EventReminderState) {
        val container = binding?.remindersContainer ?: return
        container.removeAllViews()
        state.reminders.forEach { reminder ->
            container.addView(CheckBox(requireContext()).apply {
                text = reminder.description
                // Set before the listener is attached, so building the list posts no selection.
                isChecked = reminder.isSelected
                setOnCheckedChangeListener { _, checked ->
                    viewModel.selectEventReminder(messageEid, checked, reminder.minutesBefore)
                }
            })
        }
        state.errorEvent.get(state)?.let { Toast.makeText(requireContext(), R.string.EVENT_REMINDER_SETTINGS_FAILED, Toast.LENGTH_SHORT).show() }
        state.successMessage.get(state)?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            // Dismisses even after the fragment's state has been saved, where a plain dismiss
            // would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "EventReminderSettingsDialogFragment"
        /**
         * Argument keys, private so only newInstance writes them.
         */
        private const val ARG_NETWORK_EID = "network_eid"
        private const val ARG_MESSAGE_EID = "message_eid"

        @JvmStatic
        fun newInstance(networkEid: String, messageEid: String) = EventReminderSettingsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NETWORK_EID, networkEid)
                putString(ARG_MESSAGE_EID, messageEid)
            }
        }
    }
}
