/*
 * Recipient count and recipient list, declared as two separate members.
 */
package com.vallelix.module.data.model.domain

interface HasRecipientsModel : MessageModel {
    val numRecipients: Int
    val recipients: List<RecipientModel>
}
