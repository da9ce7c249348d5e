/*
 * Adds a comment count and the users who commented recently to a message.
 */
package com.vallelix.module.data.model.domain

interface CommentableModel : MessageModel {
  val numComments: Int
  val recentCommenters: List<UserModel>
}
