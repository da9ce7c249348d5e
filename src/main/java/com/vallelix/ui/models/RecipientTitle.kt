/*
 * Names a message's recipient, with an optional parent name.
 */
package com.vallelix.ui.models

data class RecipientTitle(val name: String, val parentName: String?)
