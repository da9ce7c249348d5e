package com.vallelix.feature.options.group

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.GroupPermission
import com.vallelix.module.data.model.domain.GroupRole

fun GroupOptionType.isAvailable(
    model: GroupModel
): Boolean = when (this) {
    GroupOptionType.JOIN ->
        joinRuleFirst(model).isAllowed() || joinRuleSecond(model).isAllowed()

    GroupOptionType.REQUEST_MEMBERSHIP ->
        requestMembershipRule(model).isAllowed()

    GroupOptionType.LEAVE ->
        leaveRule(model).isAllowed()

    GroupOptionType.TURN_ON_NOTIFICATIONS ->
        turnOnNotificationsRule(model).isAllowed()

    GroupOptionType.TURN_OFF_NOTIFICATIONS ->
        turnOffNotificationsRule(model).isAllowed()
}

private fun turnOnNotificationsRule(
    model: GroupModel
) = buildGroupOptionRule(model) {
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
    custom { !(model.endUserMetadata?.notificationsEnabled ?: true) }
}

private fun turnOffNotificationsRule(
    model: GroupModel
) = buildGroupOptionRule(model) {
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
    custom { model.endUserMetadata?.notificationsEnabled ?: false }
}

private fun joinRuleFirst(
    model: GroupModel
) = buildGroupOptionRule(model) {
    byPermission {
        +GroupPermission.REQUEST_MEMBERSHIP
    }
    byRole {
        +GroupRole.INVITEE
    }
    custom { !leaveRule(model).isAllowed() }
}

private fun joinRuleSecond(
    model: GroupModel
) = buildGroupOptionRule(model) {
    byPermission {
        +GroupPermission.JOIN
    }
    custom { !leaveRule(model).isAllowed() }
}

private fun requestMembershipRule(
    model: GroupModel
) = buildGroupOptionRule(model) {
    byPermission {
        +GroupPermission.REQUEST_MEMBERSHIP
    }
    byRole {
        -GroupRole.WANNABEE
    }
    custom { !leaveRule(model).isAllowed() }
}

fun leaveRule(
    model: GroupModel
) = buildGroupOptionRule(model) {
    byPermission {
        +GroupPermission.LEAVE
    }
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
}
