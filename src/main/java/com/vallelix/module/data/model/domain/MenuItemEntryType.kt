/*
 * Enumerates the menu item entry kinds: TASKS and UNKNOWN.
 */
package com.vallelix.module.data.model.domain

enum class MenuItemEntryType {
    TASKS,
    UNKNOWN
}
