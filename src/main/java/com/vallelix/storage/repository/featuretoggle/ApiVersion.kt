package com.vallelix.storage.repository.featuretoggle

/**
 * The API version a local feature toggle needs: read by [com.vallelix.util.extractApiVersions] from the toggle
 * fields (and enum constants) that are switched on.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiVersion(val version: String)
