/*
 * A message that carries whether its posting failed.
 */
package com.vallelix.module.data.model.domain

interface PostableModel : MessageModel {
    val isPostingFailed: Boolean
}
