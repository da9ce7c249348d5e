/*
 * Toggle that is either Disabled or Enabled carrying a non-null value.
 */
package com.vallelix.util

sealed class FeatureToggle<out T> {
    data class Enabled<out T : Any>(val value: T) : FeatureToggle<T>()
    object Disabled : FeatureToggle<Nothing>()
}
