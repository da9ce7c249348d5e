/*
 * Extends the message contract with a text body and the mentions in it.
 */
package com.vallelix.module.data.model.domain

interface HasBodyModel : MessageModel {
    val body: String
    val mentions: List<MentionModel>
}
