/*
 * Unwraps a Gson-parsed "_embedded" list of networks.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class NetworkCollectionResponse(
    @SerializedName("_embedded")
    private val embedded: Embedded
) {
    /**
     * Holds the networks list that the public networks property reads.
     */
    data class Embedded(val networks: List<NetworkResponse>)

    val networks: List<NetworkResponse>
        get() = embedded.networks
}
