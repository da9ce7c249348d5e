/*
 * Gives a message its like count and the user's liked state.
 */
package com.vallelix.ui.models

interface Likeable : Message {
    val likeCount: Int
    val isLiked: Boolean
}
