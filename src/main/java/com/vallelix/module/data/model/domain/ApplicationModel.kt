/*
 * Holds an application's identifier, its response entry and display name as an immutable value.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.ApplicationResponse

data class ApplicationModel(val eid: String, val entry: ApplicationResponse.Entry, val name: String)
