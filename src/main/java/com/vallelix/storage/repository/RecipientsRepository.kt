/*
 * Keeps recipient lists per message eid in a StateFlow holding a map. Writers never change the
 * current map: each update copies it, edits the copy and publishes it.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.RecipientModel

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

/**
 * Store for current observable recipients list in a conversation grouped by messageEid
 */
class RecipientsRepository {

    private val recipientsByMessageEidFlow: MutableStateFlow<ConcurrentHashMap<String, List<RecipientModel>>> =
        MutableStateFlow(ConcurrentHashMap())

    /**
     * A missing entry yields an empty list. Changes to other messages re-emit this list too.
     */
    fun getMessageRecipientsFlow(messageEid: String): Flow<List<RecipientModel>> =
        recipientsByMessageEidFlow.asStateFlow().mapLatest {
            it[messageEid] ?: emptyList()
        }

    fun setMessageRecipients(messageEid: String, recipients: List<RecipientModel>) {
        recipientsByMessageEidFlow.update {
            val newMap = ConcurrentHashMap(it)
            newMap[messageEid] = recipients
            newMap
        }
    }

    fun addMessageRecipients(messageEid: String, recipients: List<RecipientModel>) {
        recipientsByMessageEidFlow.update {
            val newMap = ConcurrentHashMap(it)
            // Appends to any existing list, so [a] plus [b, c] gives [a, b, c], duplicates kept.
            // update may rerun this lambda under contention, so the copy is built inside it.
            newMap[messageEid] = newMap.getOrElse(messageEid) { emptyList() } + recipients
            newMap
        }
    }
}
