/*
 * A search filter: a category, which may be null, and whether it is selected.
 */
package com.vallelix.usecase.model

data class FilterModel(val type: SearchItemType?, val isSelected: Boolean)
