/*
 * Requires every implementing message model to have a non-null title.
 */
package com.vallelix.module.data.model.domain

interface HasTitleModel : MessageModel {
    val title: String
}
