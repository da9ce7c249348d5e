/*
 * Keeps every translation in one map state flow keyed by message eid, so save and remove replace
 * the whole map atomically through update. Both observe methods derive a view of that map and emit
 * only when their part of it changes.
 */
package com.vallelix.storage.repository.message

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.TranslationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

/** The translations the user asked for in this session, by message eid (kept in memory, not on the server). */
@Singleton
class MessageTranslationRepository @Inject constructor() {

    private val translations = MutableStateFlow<Map<String, TranslationModel>>(emptyMap())

    /**
     * Saving again for the same eid replaces the earlier translation.
     */
    fun save(messageEid: String, translation: TranslationModel) = translations.update { it + (messageEid to translation) }

    fun remove(messageEid: String) = translations.update { it - messageEid }

    /**
     * Emits an empty Optional at once while nothing is stored for eid, and again after remove.
     */
    fun observeByEidCo(eid: String): Flow<Optional<TranslationModel>> =
        translations.map { it[eid].toOptional() }.distinctUntilChanged()

    fun observeByParentEid(parentEid: String): Flow<Map<String, TranslationModel>> =
        translations.map { all -> all.filterValues { it.parentEid == parentEid } }.distinctUntilChanged()
}
