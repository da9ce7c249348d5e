package com.vallelix.module.data.model

import com.vallelix.module.data.model.api.response.RecipientGroupResponse

/** Whether the user's comma-separated permissions in the group include [permission] (e.g. "post_news"). */
fun RecipientGroupResponse.hasPermission(permission: String): Boolean =
    endUserMetadata?.permissions.orEmpty().split(",").any { it.trim() == permission }
