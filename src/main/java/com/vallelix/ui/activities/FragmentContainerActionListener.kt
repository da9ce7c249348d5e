package com.vallelix.ui.activities

import com.vallelix.ui.view.FabAction

/**
 * A screen of a container activity (a tab of the main screen) that the activity tells when it is shown or shown again,
 * when its floating action button is tapped, and to which it hands back presses and key events first.
 */
interface FragmentContainerActionListener {

    /** The screen became the visible one. */
    fun onShown()

    /** The screen was selected again while it was already the visible one. */
    fun onReshown()

    fun onFabClicked(fabAction: FabAction)

    /** @return true when the screen handled the back press itself. */
    fun onBackPressed(): Boolean

    /** @return true when the screen handled the key itself. */
    fun onKeyUp(keyCode: Int): Boolean

    /** The activity asks for the screen's [ActivityConfiguration], which the screen hands to [receiver]. */
    fun onUpdateRequired(receiver: ActivityConfigurationReceiver)
}
