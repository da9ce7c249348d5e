package com.vallelix.ui.view

/**
 * Whether a screen shows a floating action button and which [FabAction]s it offers: none, one action, or a choice
 * between several.
 */
sealed class FabState {

    object NONE : FabState()

    data class SINGLE(val action: FabAction) : FabState()

    data class MULTIPLE(val actions: List<FabAction>) : FabState()
}
