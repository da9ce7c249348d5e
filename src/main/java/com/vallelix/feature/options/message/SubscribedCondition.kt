/*
 * Returns true only if the message implements SubscribableModel and isSubscribed is true,
 * otherwise false. The flag is read again on each invoke.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.SubscribableModel

internal class SubscribedCondition(private val messageModel: MessageModel) : (() -> Boolean) {
    override fun invoke(): Boolean {
        return (messageModel as? SubscribableModel)?.isSubscribed == true
    }
}
