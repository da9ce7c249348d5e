/*
 * Contract for responses that expose a user state string and a nullable deletion flag.
 */
package com.vallelix.module.data.model.api.response

interface HasUserStateProps {
    val userState: String?
    val isDeleted: Boolean?
}
