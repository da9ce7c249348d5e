/*
 * Lists the actions for the journey overview, currently only loading the journeys.
 */
package com.vallelix.feature.journeys

sealed class JourneyOverviewAction {
    object LoadJourneys : JourneyOverviewAction()
}
