/*
 * Message type that only adds a read-only subscription flag.
 */
package com.vallelix.module.data.model.domain

interface SubscribableModel : MessageModel {
    val isSubscribed: Boolean
}
