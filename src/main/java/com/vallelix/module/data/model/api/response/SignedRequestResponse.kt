/*
 * Holds an optional payload pairing an app URL with a signed request string.
 */
package com.vallelix.module.data.model.api.response

data class SignedRequestResponse(
    val data: Data? = null
) {
    data class Data(
        val appUrl: String? = null,
        val signedRequest: String? = null
    )
}
