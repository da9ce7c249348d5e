/*
 * Wraps one ApiObjectResponse, read from the JSON field "user".
 */
package com.vallelix.module.data.model.api.response

data class WhoAmIResponse(val user: ApiObjectResponse)
