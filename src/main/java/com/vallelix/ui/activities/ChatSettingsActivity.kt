/*
 * Shows a conversation's settings, drawn from ChatSettingsViewModel's UI state. onCreate finishes
 * at once when the network or chat id is missing. Otherwise it wires the buttons to view-model
 * calls, redraws the whole screen from each observed state, and then asks the view model to load.
 * The edit button either starts edit mode or saves the title, depending on the last state seen.
 * Error, anonymized-user and navigate-to-user values are read with get(state) and become toasts or
 * a started UserActivity.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallelix.api.GlideApp
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.service.Status
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.kvi.Events
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** A conversation's settings: its title (editable for group chats), avatar and participants. */
class ChatSettingsActivity : AppCompatActivity() {

    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsWrapper: AnalyticsWrapper

    private lateinit var viewModel: ChatSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_settings)
        // Returning finish() ends onCreate before the view model is created, so no views are wired
        // when an id is missing.
        val networkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: return finish()
        val chatEid = intent.getStringExtra(EXTRA_CHAT_EID) ?: return finish()
        viewModel = ViewModelProvider(this, viewModelsFactory)[ChatSettingsViewModel::class.java]
        val title = findViewById<EditText>(R.id.chatSettingsTitle)
        val editTitle = findViewById<Button>(R.id.chatSettingsEditTitle)
        val avatar = findViewById<ImageView>(R.id.chatSettingsAvatar)
        val participants = findViewById<LinearLayout>(R.id.chatSettingsParticipants)
        val progress = findViewById<View>(R.id.chatSettingsProgress)
        val moreParticipants = findViewById<View>(R.id.chatSettingsMoreParticipants)
        // Mirrors the last state's edit mode, so a click saves only after the view model has
        // switched into edit mode.
        var isEditMode = false
        editTitle.setOnClickListener {
            // In edit mode the click sends the field's current text as the new title; otherwise it
            // only asks the view model to enter edit mode.
            if (isEditMode) viewModel.updateTitle(networkEid, chatEid, title.text.toString()) else viewModel.startEditMode()
        }
        moreParticipants.setOnClickListener { viewModel.loadMoreParticipants(networkEid, chatEid) }
        viewModel.observeUiState(this) { state ->
            isEditMode = state.isEditMode
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // The text is set only outside edit mode, so a new state does not overwrite what the
            // user is typing.
            if (!state.isEditMode) title.setText(state.title.orEmpty())
            title.isEnabled = state.isEditMode
            // Only group chats get the edit button.
            editTitle.visibility = if (state.isGroup) View.VISIBLE else View.GONE
            editTitle.setText(if (state.isEditMode) R.string.CHAT_SETTINGS_SAVE else R.string.CHAT_SETTINGS_EDIT_TITLE)
            // A null avatar URL leaves whatever image the view already had.
            state.avatarUrl?.let { GlideApp.with(avatar).load(it).circleCrop().into(avatar) }
            moreParticipants.visibility = if (state.hasMore) View.VISIBLE else View.GONE
            // The participant list is rebuilt from scratch on each state, so rows never pile up
            // across updates.
            participants.removeAllViews()
            state.participants.forEach { participant ->
                val row = LayoutInflater.from(this).inflate(R.layout.row_chat_participant, participants, false) as TextView
                // Idle is matched by type, so any Idle value counts. Every status other than
                // Online and Idle reads as offline.
                val presence = getString(
                    when (participant.status) {
                        Status.Online -> R.string.CHAT_SETTINGS_PARTICIPANT_ONLINE
                        is Status.Idle -> R.string.CHAT_SETTINGS_PARTICIPANT_IDLE
                        else -> R.string.CHAT_SETTINGS_PARTICIPANT_OFFLINE
                    }
                )
                // Do-not-disturb wins over presence: a participant who is online and in DND shows
                // the DND text.
                row.text = getString(R.string.CHAT_SETTINGS_PARTICIPANT, participant.name, if (participant.isDnd) getString(R.string.SETTINGS_DND) else presence)
                row.setOnClickListener {
                    analyticsWrapper.logEvent(Event.SimpleEvent(Events.CHAT_VIEW_USER_PROFILE), false)
                    viewModel.openUser(networkEid, participant.eid)
                }
                participants.addView(row)
            }
            state.error.get(state)?.let { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
            state.anonymizedUserBlocked.get(state)?.let { Toast.makeText(this, R.string.CHAT_SETTINGS_USER_ANONYMIZED, Toast.LENGTH_SHORT).show() }
            state.navigateToUser.get(state)?.let { startActivity(UserActivity.getStartIntent(this, networkEid, it)) }
        }
        // Logged only on first creation, not when the activity is recreated from saved state.
        if (savedInstanceState == null) analyticsWrapper.logEvent(Event.SimpleEvent(Events.CHAT_CLICK_ON_SETTINGS), false)
        // Called on every creation; the observer above draws whatever the load produces.
        viewModel.load(networkEid, chatEid)
    }

    companion object {
        const val EXTRA_CHAT_EID = "CHAT_EID"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, chatEid: String): Intent =
            Intent(context, ChatSettingsActivity::class.java).putExtra(Extra.NETWORK_EID, networkEid).putExtra(EXTRA_CHAT_EID, chatEid)
    }
}
