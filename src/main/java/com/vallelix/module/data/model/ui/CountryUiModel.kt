/*
 * Holds a country's code, display name and optional idd value.
 */
package com.vallelix.module.data.model.ui

data class CountryUiModel(
    val code: String,
    val name: String,
    val idd: String? = null,
)
