/*
 * Minimal IApiObject that carries only an object's "EID" identifier and its type string.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ApiObjectResponse(
    @SerializedName("EID")
    override val eid: String,
    override val type: String
) : IApiObject
