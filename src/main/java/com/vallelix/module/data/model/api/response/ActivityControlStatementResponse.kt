package com.vallelix.module.data.model.api.response

/** GET networks/{network_eid}/activity-control-statement/ */
data class ActivityControlStatementResponse(
    val name: String?,
    val url: String?
)
