/*
 * Maps domain group options to sheet rows in the same order. Each row takes its title from
 * GroupOptionsStringProvider and keeps the option type for the click result.
 */
package com.vallelix.feature.options.group

import com.vallelix.module.data.model.domain.GroupOptionModel
import javax.inject.Inject

class GroupOptionsMapper @Inject constructor(private val groupOptionStringProvider: GroupOptionsStringProvider) {
    fun map(options: List<GroupOptionModel>): List<GroupOptionUiModel> =
        options.map { GroupOptionUiModel(it.type, groupOptionStringProvider.title(it)) }
}
