/*
 * A message that carries whether the user has read it.
 */
package com.vallelix.module.data.model.domain

interface ReadableModel : MessageModel {
    val isRead: Boolean
}
