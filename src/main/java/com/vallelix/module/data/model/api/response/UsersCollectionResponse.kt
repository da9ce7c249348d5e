/*
 * Models a paged list of users, with the users nested under "_embedded" and the total count under
 * "_pagination".
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class UsersCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded? = null,
    @SerializedName("_pagination")
    val pagination: Pagination
) {
    /**
     * Falls back to an empty list when "_embedded" is absent, so callers need no null check.
     */
    fun getUsers(): List<UserResponse> = embedded?.users ?: emptyList()

    data class Embedded(val users: List<UserResponse>)

    data class Pagination(val total: Int)
}
