/*
 * Author fields of a message; only the eid may be absent.
 */
package com.vallelix.module.data.model.domain

interface HasAuthorModel : MessageModel {
    val authorEid: String?
    val authorAvatar: String
    val authorName: String
}
