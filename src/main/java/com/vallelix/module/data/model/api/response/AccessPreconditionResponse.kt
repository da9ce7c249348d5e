/*
 * A condition on access, known only by its type string.
 */
package com.vallelix.module.data.model.api.response

data class AccessPreconditionResponse(
    val type: String
)
