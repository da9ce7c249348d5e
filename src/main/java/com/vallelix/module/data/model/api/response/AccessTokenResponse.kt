package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

// Answer of the OAuth token endpoint (oauth/v2/token)
data class AccessTokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    // Lifetime of the access token in seconds
    @SerializedName("expires_in") val expiresIn: Long,
)
