/*
 * Gives a message's time in epoch milliseconds and its edited flag.
 */
package com.vallelix.ui.models

interface HasTimestamp : Message {
    val timeStamp: Long
    val isEdited: Boolean
}
