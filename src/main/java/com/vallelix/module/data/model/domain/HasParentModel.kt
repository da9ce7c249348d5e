/*
 * Adds a nullable parent eid that can link one message to another.
 */
package com.vallelix.module.data.model.domain

interface HasParentModel : MessageModel {
    val parentEid: String?
}
