/*
 * Adds a nullable HTML body, separate from any plain body.
 */
package com.vallelix.module.data.model.domain

interface HasHtmlBodyModel : MessageModel {
    val htmlBody: String?
}
