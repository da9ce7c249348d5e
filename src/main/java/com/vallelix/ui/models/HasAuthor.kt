/*
 * Gives a message an author eid, which may be null, and a display name.
 */
package com.vallelix.ui.models

interface HasAuthor : Message {
    val authorEid: String?
    val authorName: String
}
