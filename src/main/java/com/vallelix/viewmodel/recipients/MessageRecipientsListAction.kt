/*
 * Recipient list actions for one message: observe the stored recipients, or load a page from an
 * offset.
 */
package com.vallelix.viewmodel.recipients

sealed class MessageRecipientsListAction {
    data class SubscribeToData(val networkEid: String, val messageEid: String) : MessageRecipientsListAction()
    data class LoadData(val networkEid: String, val messageEid: String, val offset: Int) : MessageRecipientsListAction()
}
