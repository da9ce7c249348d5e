/*
 * Decides which options a user is offered for one group, and pairs each option with the group's
 * type and its localized name. execute waits for the group, keeps each GroupOptionType whose rule
 * passes, and maps it to a GroupOptionModel. Each rule is a GroupOptionRule built through
 * buildGroupOptionRule, which collects role, permission and custom conditions that must all hold.
 * Several rules call leaveRule inside their custom checks, so joining or requesting membership is
 * offered only when the user cannot leave.
 */
package com.vallelix.feature.options.group

import javax.inject.Inject
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupPermission
import com.vallelix.module.data.model.domain.GroupRole
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.GetGroupTypesUseCase
import kotlinx.coroutines.flow.first

class GetGroupOptionsUseCase @Inject constructor(
    private val groupRepository: GroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
) {
    /**
     * Suspends until the repository flow yields its first item after filterSome. The group type
     * name is then looked up once for each kept option, in enum order.
     */
    suspend fun execute(groupId: String, languageCode: String): List<GroupOptionModel> {
        return groupRepository.observeGroupCo(groupId)
            .filterSome()
            .first()
            .let { group ->
                GroupOptionType.values()
                    .filter { it.isAvailable(group) }
                    .map { option ->
                        GroupOptionModel(
                            type = option,
                            groupType = group.groupType,
                            localizedGroupType = LocalizedGroupType.parse(
                                getGroupTypesUseCase.getGroupTypeName(
                                    languageCode,
                                    group.groupType.type
                                )
                            )
                        )
                    }
            }
    }
}

fun GroupOptionType.isAvailable(
    model: GroupModel
): Boolean = when (this) {
    // Join is offered when either route passes: an invitee who may request membership, or any user
    // who holds the join permission.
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
    // When there is no metadata or no stored flag, the value falls back to true, so turning
    // notifications on is not offered. The off rule falls back to false, so in that case neither
    // toggle shows.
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
    // Builds leaveRule again on every check, so a member or admin who holds the leave permission
    // never sees this route.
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
    // This rule only excludes a role, so the included set stays empty and every role except
    // WANNABEE passes.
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

/** The conditions under which a group option is offered: all must hold. */
class GroupOptionRule(private val model: GroupModel) {
    private val conditions = mutableListOf<() -> Boolean>()

    fun byRole(block: RoleSet.() -> Unit) {
        val set = RoleSet().apply(block)
        // The role is resolved once, when byRole runs, not each time isAllowed is called. A stored
        // role value that matches no GroupRole counts as UNKNOWN.
        val role = GroupRole.values().firstOrNull { it.role == model.endUserMetadata?.role } ?: GroupRole.UNKNOWN
        // An empty included set admits any role. Exclusion wins over inclusion, so a role that is
        // both added and removed fails.
        conditions += { (set.included.isEmpty() || role in set.included) && role !in set.excluded }
    }

    fun byPermission(block: PermissionSet.() -> Unit) {
        val set = PermissionSet().apply(block)
        // Permissions are read each time isAllowed runs, and an empty required set passes.
        conditions += { set.required.all { model.hasPermission(it.permission) } }
    }

    fun custom(condition: () -> Boolean) {
        conditions += condition
    }

    /**
     * Conditions run in the order they were added and stop at the first false one. A rule with no
     * conditions is allowed.
     */
    fun isAllowed(): Boolean = conditions.all { it() }

    class RoleSet {
        val included = mutableSetOf<GroupRole>()
        val excluded = mutableSetOf<GroupRole>()
        operator fun GroupRole.unaryPlus() { included += this }
        operator fun GroupRole.unaryMinus() { excluded += this }
    }

    class PermissionSet {
        val required = mutableSetOf<GroupPermission>()
        operator fun GroupPermission.unaryPlus() { required += this }
    }
}

fun buildGroupOptionRule(model: GroupModel, block: GroupOptionRule.() -> Unit): GroupOptionRule =
    GroupOptionRule(model).apply(block)
