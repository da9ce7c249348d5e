/*
 * Adds a nullable header image string to a message model.
 */
package com.vallelix.module.data.model.domain

interface HasHeaderImageModel : MessageModel {
    val headerImage: String?
}
