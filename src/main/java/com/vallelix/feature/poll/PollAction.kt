/*
 * Poll screen actions; LoadPollData names the network and poll to load.
 */
package com.vallelix.feature.poll

import com.vallelix.viewmodel.rx.Action

sealed class PollAction : Action {
    data class LoadPollData(val networkEid: String, val pollEid: String) : PollAction()
}
