/*
 * The poll actions: vote for one answer, take a vote back, or end the poll, each naming its
 * network and poll.
 */
package com.vallelix.viewmodel.delegates.poll

import com.vallelix.viewmodel.rx.Action

sealed class PollAction : Action {
    data class Vote(val networkEid: String, val pollEid: String, val answerEid: String) : PollAction()
    data class UnVote(val networkEid: String, val pollEid: String) : PollAction()
    data class EndPoll(val networkEid: String, val pollEid: String) : PollAction()
}
