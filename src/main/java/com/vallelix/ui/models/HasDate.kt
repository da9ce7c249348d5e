/*
 * Gives a message the date used to order it in lists.
 */
package com.vallelix.ui.models

import java.util.Date

interface HasDate : Message {
    val sortedDate: Date
}
