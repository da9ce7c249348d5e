/*
 * Declares a marker annotation, applied to RuleType, that reflection can read at runtime.
 */
package com.vallelix.feature.options

@Retention(AnnotationRetention.RUNTIME)
annotation class RuleMarker
