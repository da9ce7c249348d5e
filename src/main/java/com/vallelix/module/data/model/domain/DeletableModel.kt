/*
 * Treats a message as deleted whenever it records who deleted it.
 */
package com.vallelix.module.data.model.domain

interface DeletableModel : MessageModel {
  val deletedBy: String?
  val isDeleted: Boolean
    get() = deletedBy != null
}
