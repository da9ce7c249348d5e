/*
 * Holds the locally set boolean feature switches, each off by default and stored as JSON.
 */
package com.vallelix.storage.repository.featuretoggle

data class LocalFeatureToggleModel(
    val cachedDatabase: Boolean = false,
    val postableOptionsEndpoint: Boolean = false,
    val taskPermission: Boolean = false,
    val employeeJourney: Boolean = false,
    val peopleSearch: Boolean = false
)
