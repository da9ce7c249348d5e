/*
 * Holds a location's name, which may be null.
 */
package com.vallelix.module.data.model.domain

data class LocationModel(
    val name: String?
) {
}
