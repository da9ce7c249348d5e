/*
 * A group type with an id and name; type defaults to null when a constructor call omits it.
 */
package com.vallelix.module.data.model.api.response

data class GroupTypeResponse(
    val id: String,
    val name: String,
    val type: String? = null,
)
