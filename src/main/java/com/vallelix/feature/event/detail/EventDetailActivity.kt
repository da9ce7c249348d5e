/*
 * Shows one event loaded through EventDetailViewModel and redraws from each EventState it emits.
 * render handles the loading and error views and shows the one-shot message and error as toasts.
 * showEvent rebuilds the response choices and action buttons from scratch on every state. Clicks
 * call view model methods, and their effect comes back only as a later state.
 */
package com.vallelix.feature.event.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.module.data.model.domain.HasEventModel.EventResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityMessageDetailBinding

/** An event: when and where, who comes, the user's answer, reminders, and cancel / reinstate for its organiser. */
class EventDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityMessageDetailBinding
    private lateinit var viewModel: EventDetailViewModel

    /**
     * Both ids are read from the intent on each access and throw if the extra is missing.
     */
    private val networkEid: String get() = requireNotNull(intent.getStringExtra(Extra.NETWORK_EID))
    private val eventEid: String get() = requireNotNull(intent.getStringExtra(Extra.MESSAGE_EID))

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitle(R.string.EVENT_DETAIL_TITLE)
        viewModel = ViewModelProvider(this, viewModelFactory).get(EventDetailViewModel::class.java)
        viewModel.observeUiState(this) { render(it) }
        // The event is loaded on a fresh start or when no non-configuration instance was retained;
        // after a configuration change the kept view model's state is shown.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) viewModel.loadEvent(networkEid, eventEid, AUDIENCE_SIZE)
    }

    private fun render(state: EventState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // The error shows only when loading failed and there is no event at all, so a failed
        // reload with an event still visible keeps the event.
        binding.errorTextView.visibility = if (state.hasLoadFailed && state.eventItem == null) View.VISIBLE else View.GONE
        binding.errorTextView.setText(R.string.EVENT_DETAIL_LOAD_FAILED)
        state.message.get(state)?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        state.error.get(state)?.let { Toast.makeText(this, R.string.EVENT_DETAIL_ACTION_FAILED, Toast.LENGTH_SHORT).show() }
        state.eventItem?.let { showEvent(it) }
    }

    private fun showEvent(event: EventTileUiModel) {
        binding.titleTextView.text = event.title
        // Date and location are joined one per line, skipping either when null; when both are null
        // the result is empty.
        binding.subtitleTextView.text = listOfNotNull(event.dateText, event.locationText).joinToString("\n")
        binding.bodyTextView.text = event.body.fullText
        // The cancelled label is appended only for a cancelled event, under the attendees text
        // when present.
        binding.infoTextView.text = listOfNotNull(
            event.attendeesText,
            getString(R.string.EVENT_DETAIL_CANCELLED).takeIf { event.isCancelled },
        ).joinToString("\n")
        // A tap opens the audience list for this event.
        binding.infoTextView.setOnClickListener {
            startActivity(UserListActivity.getStartIntent(this, networkEid, UsersCollectionType.AUDIENCE, event.eid))
        }
        // The container is emptied on every state, so repeated renders don't stack duplicate
        // choices.
        binding.optionsContainer.removeAllViews()
        // Response choices are offered only when the user can respond and the event is neither
        // cancelled nor past.
        if (event.canRespond && !event.isCancelled && !event.isPast) {
            listOf(EventResponse.ATTEND to R.string.EVENT_DETAIL_ATTEND, EventResponse.MAYBE to R.string.EVENT_DETAIL_MAYBE, EventResponse.DECLINE to R.string.EVENT_DETAIL_DECLINE)
                .forEach { (response, label) ->
                    binding.optionsContainer.addView(RadioButton(this).apply {
                        setText(label)
                        // A choice is checked only when it equals the stored response; a click
                        // sends the change, and the checked marks follow the next state.
                        isChecked = event.response == response
                        setOnClickListener { viewModel.changeEventStatus(networkEid, event.eid, response) }
                    })
                }
        }
        binding.actionsContainer.removeAllViews()
        if (!event.isCancelled && !event.isPast) addAction(R.string.EVENT_REMINDER_SETTINGS_TITLE) {
            EventReminderSettingsDialogFragment.newInstance(networkEid, event.eid)
                .show(supportFragmentManager, EventReminderSettingsDialogFragment.TAG)
        }
        // Permissions come as one comma-separated string; the tokens are compared exactly, without
        // trimming.
        val permissions = event.permissions.split(",")
        // A cancelled event can offer only reinstate, and any other event only cancel, each one
        // gated on its own permission.
        if (event.isCancelled) {
            if (MessageModel.MessagePermission.REINSTATE.permission in permissions) addAction(R.string.MESSAGE_OPTION_REINSTATE_EVENT) { viewModel.reinstateEvent(networkEid, event.eid) }
        } else if (MessageModel.MessagePermission.CANCEL_EVENT.permission in permissions) {
            addAction(R.string.MESSAGE_OPTION_CANCEL_EVENT) { viewModel.cancelEvent(networkEid, event.eid) }
        }
    }

    private fun addAction(label: Int, onClick: () -> Unit) {
        binding.actionsContainer.addView(Button(this).apply {
            setText(label)
            setOnClickListener { onClick() }
        })
    }

    companion object {
        const val AUDIENCE_SIZE = 10
        const val EXTRA_FROM_NOTIFICATION = "from_notification"

        @JvmStatic
        fun getIntent(context: Context, networkEid: String, eventEid: String, fromNotification: Boolean): Intent =
            Intent(context, EventDetailActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_EID, eventEid)
                .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
    }
}
