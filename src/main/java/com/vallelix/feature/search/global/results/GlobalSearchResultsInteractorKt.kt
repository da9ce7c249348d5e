package com.vallelix.feature.search.global.results

/**
 * The typeform token related to search feedback.
 */
internal const val SEARCH_FEEDBACK_TYPEFORM_TOKEN = "YOUR_TYPEFORM_TOKEN"

/**
 * The number of items shown for each category.
 */
internal const val NUMBER_OF_ITEMS_PER_CATEGORY = 3
