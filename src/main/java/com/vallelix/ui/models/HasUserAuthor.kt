/*
 * Extends the author with account state and an external-author flag.
 */
package com.vallelix.ui.models

interface HasUserAuthor : HasAuthor {
    val authorState: AuthorState
    val isExternalAuthor: Boolean
}
