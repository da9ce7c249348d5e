/*
 * A group's kind: Basic holds only its GroupType, while Organizational also holds the network's
 * localized label for it.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType

sealed class GenericGroup {
    data class Basic(val type: GroupType) : GenericGroup()
    data class Organizational(val type: GroupType, val typeLabel: LocalizedGroupType) : GenericGroup()
}
