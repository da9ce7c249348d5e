/*
 * Attaches a name, optional icon and integer UI id to an AppEntry.
 */
package com.vallelix.module.data.model.domain

data class MainMenuAppEntry(
    val name: String,
    val icon: String? = null,
    val uiId: Int,
    val appEntry: AppEntry
)
