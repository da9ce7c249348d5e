/*
 * Poll body for create and edit; messageType defaults to poll, eid and body to null.
 */
package com.vallelix.api.webservice

data class PollRequest(
    val eid: String? = null,
    val messageType: String = "poll",
    val title: String,
    val body: String? = null,
    val recipient: PollRecipientRequest,
    val answers: List<PollAnswerRequest>
)
