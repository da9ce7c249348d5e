/*
 * Request body that carries a collection of ApiObjectResponse participants to add.
 */
package com.vallelix.module.data.model.api.request

import com.vallelix.module.data.model.api.response.ApiObjectResponse

data class AddParticipantsRequest(
    val participants: Collection<ApiObjectResponse>
)
