/*
 * Resolves a raw group type string for a network into a GenericGroup and exposes the same lookup
 * as an RxJava Maybe and as a coroutine Flow. Both entry points delegate to one private resolver
 * and turn its null result into an empty stream rather than an error.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.gojuno.koptional.rxjava3.filterSome
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.usecase.model.GenericGroup
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * Provides localized groups for organizational and basic groups.
 *
 * - For organizational groups the localizable group label is looked up through
 * [GetGroupTypesUseCase].
 *
 * - For basic groups the group type itself is returned.
 *
 * - For unsupported group types, or labels that can't be parsed, nothing is returned.
 */
class GetLocalizedGroupUseCase @Inject constructor( private val getGroupTypesUseCase: GetGroupTypesUseCase) {

    fun execute(networkEid: String, groupType: String): Maybe<GenericGroup> {
        // The lookup runs only on subscription. A null result becomes an empty optional that
        // filterSome drops, so the Maybe completes without a value.
        return Single.fromCallable { getLocalizedGroupType(groupType, networkEid).toOptional() }
            .filterSome()
    }
    fun executeCo(networkEid: String, groupType: String): Flow<GenericGroup> {
        // The flow is cold, so the lookup runs on each collection. filterNotNull makes it complete
        // with no emission when the resolver returns null.
        return flow { emit(getLocalizedGroupType(groupType, networkEid)) }
            .filterNotNull()
    }

    private fun getLocalizedGroupType(groupType: String, networkEid: String): GenericGroup? {
        val groupTypeParsed = GroupType.parse(groupType)

        return when (groupTypeParsed) {
            GroupType.PRIVATE,
            GroupType.RESTRICTED,
            GroupType.PUBLIC,
            GroupType.SECRET,
            GroupType.NETWORK,
            GroupType.BASIC -> GenericGroup.Basic(groupTypeParsed)

            GroupType.ORGANIZATION,
            GroupType.BUSINESS_UNIT,
            GroupType.LOCAL_DEPARTMENT,
            GroupType.DEPARTMENT -> {
                // Only organizational kinds reach this lookup. It receives the parsed enum's type
                // string rather than the raw input.
                val localizedGroupType =
                    getGroupTypesUseCase.getGroupTypeName(networkEid, groupTypeParsed.type)
                // The early return exits the whole resolver, so an unparseable label yields null
                // instead of an Organizational without a label.
                val localizedGroupTypeParsed = LocalizedGroupType.parse(localizedGroupType)
                    ?: return null

                GenericGroup.Organizational(
                    type = groupTypeParsed,
                    typeLabel =  localizedGroupTypeParsed
                )
            }

            // Because when is used as an expression, every GroupType value must be listed here. A
            // new enum value would stop this from compiling until it is handled.
            GroupType.UNKNOWN -> null
        }
    }
}
