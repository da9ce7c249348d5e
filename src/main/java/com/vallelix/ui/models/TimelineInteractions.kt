/*
 * Holds the likers, comments and extra-info texts under a tile, plus the liked flag.
 */
package com.vallelix.ui.models

data class TimelineInteractions(
    val likers: String?,
    val comments: String?,
    val extraInfo: String?,
    val isLiked: Boolean,
)
