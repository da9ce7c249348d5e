/*
 * Response that carries an "EID" and optional data, whose conversation is an identifier-and-type
 * reference.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("EID")
    var eid: String,
    var data: Data?
) {

    data class Data(
        var conversation: ApiObjectResponse?
    )
}
