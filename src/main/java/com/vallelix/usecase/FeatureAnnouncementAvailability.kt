/*
 * Whether a feature announcement can be shown: one of two states.
 */
package com.vallelix.usecase

enum class FeatureAnnouncementAvailability {
    AVAILABLE,
    NOT_AVAILABLE
}
