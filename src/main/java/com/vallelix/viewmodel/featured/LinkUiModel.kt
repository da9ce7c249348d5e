/*
 * Holds a featured web link's id, title and target URL.
 */
package com.vallelix.viewmodel.featured

data class LinkUiModel(val linkId: Long, val title: String, val url: String)
