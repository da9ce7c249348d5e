package com.vallelix.ui.activities

/**
 * A hosting activity that a shown screen tells how it wants to be presented.
 */
interface ActivityConfigurationReceiver {

    fun update(configuration: ActivityConfiguration)
}
