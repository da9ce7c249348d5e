/*
 * Navigation target for the recipients of one message, keyed by message eid.
 */
package com.vallelix.ui.navigation

data class NavigateToRecipients(
    val messageEid: String
) : NavigateTo
