/*
 * Declares a file-private Int alias, visible only within this file.
 */
package com.vallelix.feature.search.global.adapter

private typealias SuggestionIdResId = Int
