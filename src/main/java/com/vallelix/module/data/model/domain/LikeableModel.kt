/*
 * Adds like state, whether the message is liked and its like count, to a message model.
 */
package com.vallelix.module.data.model.domain

interface LikeableModel : MessageModel {
    val isLiked: Boolean
    val numLikes: Int
}
