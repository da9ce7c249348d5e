/*
 * Login options: the identity provider kind, an optional provider URL and string form fields.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class LoginInfoResponse(
    val identityProvider: IdentityProvider,
    val idpUrl: String?,
    val form: Map<String, String>
) {
    /**
     * Gson turns an unlisted wire value into null, even though the field type is non-null.
     */
    enum class IdentityProvider {
        @SerializedName("unknown")
        UNKNOWN,

        @SerializedName("default")
        DEFAULT,

        @SerializedName("saml2")
        SAML2
    }
}
