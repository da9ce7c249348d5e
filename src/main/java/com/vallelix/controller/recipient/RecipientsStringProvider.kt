package com.vallelix.controller.recipient

import android.content.Context
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import javax.inject.Inject
import nl.vallelix.mytao.R

/** The names shown for the recipients a message can be sent to. */
class RecipientsStringProvider @Inject constructor(private val context: Context) {

    fun networkRecipientName(): String = context.getString(R.string.RECIPIENT_NETWORK_NAME)

    // A sub-group is shown under its parent: "Parent › Group".
    fun groupRecipientName(group: RecipientGroupResponse): String =
        group.parent?.let { context.getString(R.string.RECIPIENT_WITH_PARENT, it.name, group.name) } ?: group.name
}
