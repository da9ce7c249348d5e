package com.vallelix.feature.options.group

import javax.inject.Inject
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.GetGroupTypesUseCase
import kotlinx.coroutines.flow.first

class GetGroupOptionsUseCase @Inject constructor(
    private val groupRepository: GroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
) {
    suspend fun execute(groupId: String, languageCode: String): List<GroupOptionModel> {
        return groupRepository.observeGroupCo(groupId)
            .filterSome()
            .first()
            .let { group ->
                GroupOptionType.values()
                    .filter { it.isAvailable(group) }
                    .map { option ->
                        GroupOptionModel(
                            groupOption = option,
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
