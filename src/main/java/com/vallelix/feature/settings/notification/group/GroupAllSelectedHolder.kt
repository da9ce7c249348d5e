/*
 * Keeps one app-wide map from group collection type to a MetaWrapper and publishes it as a stream
 * of AllSelectedResult values. Callers change an entry through changeAllSelected. A search type
 * first folds onto its structured type, so both share one entry. Each change emits a new map to
 * every collector of getAllSelectedFlow.
 */
package com.vallelix.feature.settings.notification.group

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

@javax.inject.Singleton
class GroupAllSelectedHolder @Inject constructor(@IoDispatcher private val dispatcher: CoroutineDispatcher) {

    /**
     * Starts empty, so a type that was never changed has no key, and collectors get no result for
     * it.
     */
    private val allSelectedSubject = MutableStateFlow<Map<GroupsCollectionType, MetaWrapper>>(emptyMap())

    fun getAllSelectedFlow(): Flow<Map<GroupsCollectionType, AllSelectedResult>> =
        allSelectedSubject.asSharedFlow().map { map -> map.mapValues { it.value.toResult() } }

    /**
     * The getter gets the current wrapper, or null if none is stored. If it returns null, nothing
     * is stored and nothing is emitted.
     */
    fun changeAllSelected(type: GroupsCollectionType, metaWrapperGetter: (MetaWrapper?) -> MetaWrapper?) {
        // Search collections share the selection state of their structured counterparts
        var mutableType = type
        when (type) {
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH -> mutableType = GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
            GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> mutableType = GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
            GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH -> mutableType = GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
            else -> Unit
        }
        // Works on a copy, so the emitted map is a new instance and the StateFlow sees it as a
        // change.
        allSelectedSubject.value.toMutableMap().let { map ->
            metaWrapperGetter.invoke(map[mutableType])?.let {
                map[mutableType] = it
                allSelectedSubject.tryEmit(map)
            }
        }
    }

}
