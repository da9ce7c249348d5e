/*
 * Do-not-disturb settings payload whose mutable fields all default to null.
 */
package com.vallelix.module.data.model.api.request

import java.time.LocalTime

data class DndRequest(
    var dndEnabled: Boolean? = null,
    var scheduleEnabled: Boolean? = null,
    var start: LocalTime? = null,
    var end: LocalTime? = null
)
