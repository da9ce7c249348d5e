/*
 * Describes one group action offered to the user and classifies its group type as basic or
 * organizational.
 */
package com.vallelix.module.data.model.domain

data class GroupOptionModel(
    val type: GroupOptionType,
    val groupType: GroupType,
    val localizedGroupType: LocalizedGroupType?
) {
    /**
     * Both flags are stored at construction and left out of equals and hashCode.
     */
    val isBasicGroup: Boolean =
        groupType == GroupType.PUBLIC ||
            groupType == GroupType.RESTRICTED ||
            groupType == GroupType.PRIVATE ||
            groupType == GroupType.SECRET

    val isOrganizationalGroup: Boolean =
        groupType == GroupType.BUSINESS_UNIT ||
            groupType == GroupType.LOCAL_DEPARTMENT ||
            groupType == GroupType.DEPARTMENT
}
