/*
 * Applies UPDATE, COMMENT and POLL for the edit option. These are the same three types as the edit
 * history filter, in a different order.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

/**
 * Allowed message types for edit option.
 */
internal object EditTypeFilter : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(typeRule: RuleType<MessageModel.Type>) = with(typeRule) {
        +MessageModel.Type.UPDATE
        +MessageModel.Type.COMMENT
        +MessageModel.Type.POLL
    }
}
