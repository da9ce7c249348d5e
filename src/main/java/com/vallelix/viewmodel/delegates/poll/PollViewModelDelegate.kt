/*
 * Turns poll clicks into PollActions and hands them to a sink that the owning view model sets.
 */
package com.vallelix.viewmodel.delegates.poll

import com.vallelix.viewmodel.rx.Action
import javax.inject.Inject

/** Voting on a poll from a stream screen: choosing an answer votes, unchecking the chosen one takes the vote back. */
interface PollViewModelDelegate {

    fun onAnswerClicked(networkEid: String, pollEid: String, answerEid: String, isChecked: Boolean)
    fun endPoll(networkEid: String, pollEid: String)
    fun unVote(networkEid: String, pollEid: String)

    class Impl @Inject constructor() : PollViewModelDelegate {
        // setPostAction must be called before any handler runs, because reading this lateinit
        // earlier throws UninitializedPropertyAccessException.
        private lateinit var postAction: (Action) -> Unit

        fun setPostAction(postAction: (Action) -> Unit) {
            this.postAction = postAction
        }

        // Checking an answer votes for it, while unchecking posts UnVote, which names no answer,
        // so the vote is taken back from the poll as a whole.
        override fun onAnswerClicked(networkEid: String, pollEid: String, answerEid: String, isChecked: Boolean) =
            postAction(if (isChecked) PollAction.Vote(networkEid, pollEid, answerEid) else PollAction.UnVote(networkEid, pollEid))

        override fun endPoll(networkEid: String, pollEid: String) = postAction(PollAction.EndPoll(networkEid, pollEid))

        override fun unVote(networkEid: String, pollEid: String) = postAction(PollAction.UnVote(networkEid, pollEid))
    }
}
