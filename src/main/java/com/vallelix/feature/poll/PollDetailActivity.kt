/*
 * Shows one poll: each render rebuilds the answer checkboxes and the action buttons from the
 * latest PollState. Taps go straight to PollDetailViewModel, and the next state redraws the
 * screen. The network and poll ids come from the intent extras on every use. Which actions appear
 * depends on whether the user voted, whether the poll ended or is locked, and on the poll's
 * permission string.
 */
package com.vallelix.feature.poll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.compose.poll.ComposePollActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.models.PollTileUiModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityMessageDetailBinding

/** A poll with its answers and results: vote, take the vote back, and (for its author) edit, lock or end it. */
class PollDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityMessageDetailBinding
    private lateinit var viewModel: PollDetailViewModel

    /**
     * Reads the extra on each access. It throws IllegalArgumentException if the extra is missing,
     * so the intent must come from getStartIntent or carry both ids.
     */
    private val networkEid: String get() = requireNotNull(intent.getStringExtra(Extra.NETWORK_EID))
    private val pollEid: String get() = requireNotNull(intent.getStringExtra(Extra.MESSAGE_EID))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before the view model
        // is built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitle(R.string.POLL_DETAIL_TITLE)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PollDetailViewModel::class.java)
        viewModel.observeUiState(this) { render(it) }
        // Loads only after the observer is attached, so the loading state and the result both
        // reach render.
        viewModel.loadPoll(networkEid, pollEid)
    }

    private fun render(state: PollState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // The error text shows only when there is no poll. A failed refresh over a poll already
        // loaded keeps showing that poll.
        binding.errorTextView.visibility = if (state.hasError && state.poll == null) View.VISIBLE else View.GONE
        binding.errorTextView.setText(R.string.POLL_DETAIL_LOAD_FAILED)
        // The user message is a one-time value taken with this state, so the toast shows once and
        // not again on a later render.
        state.userMessage.get(state)?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        state.poll?.let { showPoll(it) }
    }

    private fun showPoll(poll: PollTileUiModel) {
        binding.titleTextView.text = poll.title
        binding.subtitleTextView.text = poll.authorName
        binding.bodyTextView.text = poll.body.fullText
        val isLocked = poll.restrictionState == RestrictableModel.State.LOCKED
        // Joins the vote summary with an "ended" line and a "locked" line, each added only when it
        // applies. The lines are separated by newlines.
        binding.infoTextView.text = listOfNotNull(
            poll.votesText,
            getString(R.string.POLL_DETAIL_ENDED).takeIf { poll.isEnded },
            getString(R.string.POLL_DETAIL_LOCKED).takeIf { isLocked },
        ).joinToString("\n")
        // Answers are rebuilt from scratch each render. Old checkboxes and their listeners are
        // dropped, so none point at stale poll data.
        binding.optionsContainer.removeAllViews()
        poll.answers.forEach { answer ->
            binding.optionsContainer.addView(CheckBox(this).apply {
                text = getString(R.string.POLL_DETAIL_ANSWER, answer.title, answer.votesText)
                isChecked = answer.hasUserVoted
                // Voting is possible only when the poll allows it and has not ended. Otherwise the
                // boxes only show past votes.
                isEnabled = poll.isVoteAllowed && !poll.isEnded
                // CompoundButton toggles before it calls the click listener, so isChecked here is
                // the box's new state, i.e. whether the user now votes for this answer.
                setOnClickListener { viewModel.onAnswerClicked(networkEid, poll.eid, answer.eid, isChecked) }
            })
        }
        // Action buttons are rebuilt with the answers for the same reason.
        binding.actionsContainer.removeAllViews()
        // Taking the vote back is offered only while the poll is still open.
        if (poll.hasUserVoted && !poll.isEnded) addAction(R.string.POLL_DETAIL_UNVOTE) { viewModel.unVote(networkEid, poll.eid) }
        // editing, locking and ending are for those who may delete the poll (its author, admins)
        if (MessageModel.MessagePermission.END_POLL.permission in poll.permissions.split(",") && !poll.isEnded) {
            addAction(R.string.POLL_DETAIL_EDIT) { startActivity(ComposePollActivity.getEditIntent(this, networkEid, poll.eid)) }
            // Sends the opposite of the current lock state. A locked poll gets lock=false, which
            // unlocks it.
            addAction(if (isLocked) R.string.POLL_DETAIL_UNLOCK else R.string.POLL_DETAIL_LOCK) {
                viewModel.lockMessage(networkEid, poll.eid, !isLocked, MessageModel.Type.POLL)
            }
            addAction(R.string.POLL_DETAIL_END) { viewModel.endPoll(networkEid, poll.eid) }
        }
    }

    /**
     * Adds one button with the given string resource as its label to the actions row.
     */
    private fun addAction(label: Int, onClick: () -> Unit) {
        binding.actionsContainer.addView(Button(this).apply {
            setText(label)
            setOnClickListener { onClick() }
        })
    }

    companion object {
        /**
         * Builds the intent this activity expects: both ids, which the properties above require,
         * plus the notification flag.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, pollEid: String, fromNotification: Boolean): Intent =
            Intent(context, PollDetailActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_EID, pollEid)
                .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)

        const val EXTRA_FROM_NOTIFICATION = "from_notification"
    }
}
