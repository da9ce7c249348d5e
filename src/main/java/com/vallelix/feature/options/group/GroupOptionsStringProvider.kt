/*
 * Builds the localized texts for group options: row titles, some of which embed the kind of group,
 * and one message per option type.
 */
package com.vallelix.feature.options.group

import android.content.Context
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import nl.vallelix.mytao.R
import javax.inject.Inject

/** The texts of the group options and of their outcome, naming the kind of group (group, team, department...). */
class GroupOptionsStringProvider @Inject constructor(private val context: Context) {

    /**
     * Uses the group's own type name with underscores turned to spaces, so "work_team" reads "work
     * team". When the localized type or its name is null, the generic group word is used instead.
     */
    fun groupKind(option: GroupOptionModel): String =
        option.localizedGroupType?.type?.replace('_', ' ') ?: context.getString(R.string.GROUP_KIND_GROUP)

    /**
     * Only JOIN and LEAVE put the group kind in the title. The when has no else, so a new
     * GroupOptionType won't compile until it gets a branch here and in feedback.
     */
    fun title(option: GroupOptionModel): String = when (option.type) {
        GroupOptionType.JOIN -> context.getString(R.string.GROUP_OPTION_JOIN, groupKind(option))
        GroupOptionType.REQUEST_MEMBERSHIP -> context.getString(R.string.GROUP_OPTION_REQUEST_MEMBERSHIP)
        GroupOptionType.LEAVE -> context.getString(R.string.GROUP_OPTION_LEAVE, groupKind(option))
        GroupOptionType.TURN_ON_NOTIFICATIONS -> context.getString(R.string.GROUP_OPTION_NOTIFICATIONS_ON)
        GroupOptionType.TURN_OFF_NOTIFICATIONS -> context.getString(R.string.GROUP_OPTION_NOTIFICATIONS_OFF)
    }

    fun feedback(type: GroupOptionType): String = context.getString(
        when (type) {
            GroupOptionType.JOIN -> R.string.GROUP_JOINED
            GroupOptionType.REQUEST_MEMBERSHIP -> R.string.GROUP_REQUEST_SENT
            GroupOptionType.LEAVE -> R.string.GROUP_LEFT
            GroupOptionType.TURN_ON_NOTIFICATIONS -> R.string.GROUP_NOTIFICATIONS_ON
            GroupOptionType.TURN_OFF_NOTIFICATIONS -> R.string.GROUP_NOTIFICATIONS_OFF
        }
    )
}
