/*
 * Renders a poll's answers in one of two ways. It shows a button that opens the poll's details
 * when full display is off and there are more than MAX_ANSWERS_RENDER answers. Otherwise it shows
 * a list. Each list render builds a fresh adapter with one delegate, chosen by whether voting is
 * open. A click on an open poll locks the other answers. A click on a closed or voted poll may
 * re-render with a vote-changing animation. Both paths delay the listener by ANIMATION_DELAY so
 * the animation can play first.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.widget.Button
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.PollAnswerDelegate
import com.vallelix.controller.adapter.delegates.PollAnswerVotesDelegate
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.setTintCompat
import com.vallelix.ui.models.HasPoll
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.NetworkColors

class AnswersRenderer(
    private val openPollDetailsButton: Button,
    private val answersRecyclerView: RecyclerView,
    private val stringProvider: StringProvider,
    private val answerClickListener: (messageEid: String, answerEid: String, selected: Boolean) -> Unit,
    private val messageClickListener: (Message) -> Unit = {},
    private val displayFullAnswers: Boolean = false
) : Rendererer<HasPoll> {

    private val context: Context = openPollDetailsButton.context
    // Read once at construction and reused for every detail-button tint.
    private val networkColor = NetworkColors.getInstance().networkButtonColor
    // Assigned only in renderAnswers; the detail-button path never touches it.
    private lateinit var adapter: DelegatableAdapter

    override fun render(item: HasPoll) {
        // Voting opens only when all three hold: allowed, not yet voted and not ended. A user who
        // has voted gets false even on a running poll.
        val isVoteEnabled = item.isVoteAllowed && !item.hasUserVoted && !item.isEnded

        // With displayFullAnswers false, 8 answers show the button and 7 show the list; with it
        // true, the list is always shown.
        if (!displayFullAnswers && item.answers.size > MAX_ANSWERS_RENDER) {
            renderDetailButton(item, isVoteEnabled)
        } else {
            renderAnswers(item, isVoteEnabled)
        }
    }

    private fun renderDetailButton(poll: HasPoll, isVoteEnabled: Boolean) {
        openPollDetailsButton.background.setTintCompat(networkColor)
        openPollDetailsButton.text = stringProvider.getPollButtonText(
            isVoteEnabled, poll.isEnded, poll.hasUserVoted
        )
        ViewUtils.setVisible(openPollDetailsButton, true)
        ViewUtils.setVisible(answersRecyclerView, false)

        // Each render replaces the listener, so a click passes the most recently rendered poll.
        openPollDetailsButton.setOnClickListener {
            messageClickListener(poll)
        }
    }

    private fun renderAnswers(poll: HasPoll, isVoteEnabled: Boolean) {
        // A new adapter per render keeps delegates from piling up across re-renders.
        adapter = DelegatableAdapter()
        answersRecyclerView.layoutManager = LinearLayoutManager(answersRecyclerView.context)
        answersRecyclerView.itemAnimator = DefaultItemAnimator()
        answersRecyclerView.adapter = adapter

        ViewUtils.setVisible(answersRecyclerView, true)
        ViewUtils.setVisible(openPollDetailsButton, false)

        if (isVoteEnabled) {
            adapter.addDelegate(
                PollAnswerDelegate(
                    context
                ) { messageId, answerId, isChecked ->
                    poll.answers.forEachIndexed { i, answer ->
                        if (answer.eid != answerId) {
                            // Index i matches the adapter row because setItems below keeps the
                            // order of poll.answers.
                            adapter.updateItem(answer.copy(isPollSelectable = false), i)
                        }
                    }

                    answersRecyclerView.postDelayed({ // Delay action for pretty animation playback
                        answerClickListener(messageId, answerId, isChecked)
                    }, ANIMATION_DELAY)
                }
            )
        } else {
            adapter.addDelegate(
                PollAnswerVotesDelegate(
                    context,
                    stringProvider,
                    poll.animateChanges
                ) { messageId, answerId, isChecked ->
                    if (!isChecked && poll is PollTileUiModel) {
                        // Only the clicked answer ends up selected.
                        val answers = poll.answers.map { it.copy(isSelected = it.eid == answerId) }
                        // Re-render with the vote-changing animation before notifying the listener
                        render(poll.copy(answers = answers, animateChanges = PollTileUiModel.PollAnimation.ChangingVote))

                        answersRecyclerView.postDelayed({ // Delay action for pretty animation playback
                            answerClickListener(messageId, answerId, isChecked)
                        }, ANIMATION_DELAY)
                    } else {
                        answerClickListener(messageId, answerId, isChecked)
                    }
                }
            )
        }

        // Rows become selectable only when voting is open, matching the delegate chosen above.
        adapter.setItems(poll.answers.map { it.copy(isPollSelectable = isVoteEnabled) })
    }

    companion object {
        /**
         * Milliseconds waited before answerClickListener runs.
         */
        const val ANIMATION_DELAY = 500L
        const val MAX_ANSWERS_RENDER = 7
    }
}
