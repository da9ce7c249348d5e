/*
 * Contract for API objects that carry a nullable type and a nullable eid.
 */
package com.vallelix.module.data.model.api.response

interface IApiObject {
    val type: String?
    val eid: String?
}
