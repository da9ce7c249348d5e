/*
 * The EID, icon, name and release date shown for one feature.
 */
package com.vallelix.feature.featureannouncements.newfeatures

data class NewFeatureUiModel(val eid: String, val icon: String, val name: String, val releaseDate: String)
