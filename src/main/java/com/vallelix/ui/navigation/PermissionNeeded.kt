package com.vallelix.ui.navigation

/**
 * toIntent has no case for this, so it yields a null intent.
 */
object PermissionNeeded : NavigateTo
