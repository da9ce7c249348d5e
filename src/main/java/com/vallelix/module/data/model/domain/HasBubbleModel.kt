/*
 * Adds a nullable bubble to any message model.
 */
package com.vallelix.module.data.model.domain

interface HasBubbleModel : MessageModel {
    val bubble: BubbleModel?
}
