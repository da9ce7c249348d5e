/*
 * Keys for update signals: fixed data areas are singletons, while Message is a data class, so two
 * Message keys match only when their messageEid values are equal.
 */
package com.vallelix.storage.repository

sealed class DBUpdateTriggerIndex {
    object Global : DBUpdateTriggerIndex()

    object User : DBUpdateTriggerIndex()
    object Groups : DBUpdateTriggerIndex()
    object Network : DBUpdateTriggerIndex()
    object PlatformAnnouncement : DBUpdateTriggerIndex()
    object Menu : DBUpdateTriggerIndex()
    object Tasks : DBUpdateTriggerIndex()
    object TasksSortAndFilter : DBUpdateTriggerIndex()
    object Tags : DBUpdateTriggerIndex()
    data class Message(val messageEid: String) : DBUpdateTriggerIndex()
}
