/*
 * Gives a message's acknowledgement state: allowed, done by the user, and count.
 */
package com.vallelix.ui.models

interface Acknowledgeable : Message {
    val isAcknowledgeable: Boolean
    val isAcknowledgedByUser: Boolean
    val numAcknowledged: Int
}
