/*
 * Reports whether comments are disabled on the wrapped message, reading its restriction state each
 * time it is invoked.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

internal class CommentsDisabledCondition(private val messageModel: MessageModel) : (() -> Boolean) {
    override fun invoke(): Boolean {
        // A model that is not a RestrictableModel, or has a null restrictionState, gives false.
        return (messageModel as? RestrictableModel)?.restrictionState?.isCommentsDisabled == true
    }
}
