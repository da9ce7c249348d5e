/*
 * Treats a message as edited when it carries an edit date, unless isEdited is overridden.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

interface EditableModel : MessageModel {
  val editedDate: Date?
  val isEdited: Boolean
    get() = editedDate != null
}
