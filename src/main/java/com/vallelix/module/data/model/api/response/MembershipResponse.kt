/*
 * Gson model of a membership, read from the "admin" JSON flag.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MembershipResponse(
    @SerializedName("admin")
    val isAdmin: Boolean
)
