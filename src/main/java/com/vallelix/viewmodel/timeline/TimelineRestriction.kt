package com.vallelix.viewmodel.timeline

/** Why a timeline is not shown, if it isn't. */
sealed class TimelineRestriction {
    object Unrestricted : TimelineRestriction()
    object BlockedForExternalUser : TimelineRestriction()
    object AnonymizedProfile : TimelineRestriction()
}
