/*
 * Declares the timeline inputs as a closed set of Action subtypes, so a when over them can be
 * exhaustive. Most derive one containerEid from network, group and user ids; Subscribe names a
 * single message and a flag.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.viewmodel.rx.Action
import java.util.Date

sealed class TimelineAction : Action {

    data class LoadData(
        val networkEid: String,
        val groupEid: String?,
        val userEid: String?
    ) : TimelineAction() {
        /**
         * Takes the most specific id present: user, then group, then network; with userEid null
         * and groupEid "g" it yields "g".
         */
        val containerEid: String = userEid ?: groupEid ?: networkEid
    }

    class LoadMore(
        val networkEid: String,
        val groupEid: String?,
        val userEid: String?,
        val loadBeforeDate: Date?
    ) : TimelineAction() {
        val containerEid: String = userEid ?: groupEid ?: networkEid
    }

    class Subscribe(
        val networkEid: String,
        val messageEid: String,
        val subscribe: Boolean
    ) : TimelineAction()

    class OpenComposeScreen(
        val messageType: MessageModel.Type,
        val networkEid: String,
        val groupEid: String?,
        val userEid: String?
    ) : TimelineAction() {
        val containerEid: String = userEid ?: groupEid ?: networkEid
    }

    data class LoadComposeOptions(
        val networkEid: String,
        val groupEid: String?,
        val userEid: String?
    ) : TimelineAction() {
        val containerEid: String = userEid ?: groupEid ?: networkEid
    }
}
