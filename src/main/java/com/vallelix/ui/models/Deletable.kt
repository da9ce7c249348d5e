/*
 * A message counts as deleted exactly when it carries deleted text.
 */
package com.vallelix.ui.models

interface Deletable : Message {
    val deletedText: String?
    val isDeleted: Boolean get() = deletedText != null
}
