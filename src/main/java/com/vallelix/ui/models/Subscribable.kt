/*
 * Tells whether the user follows a message.
 */
package com.vallelix.ui.models

interface Subscribable : Message {
    val isSubscribed: Boolean
}
