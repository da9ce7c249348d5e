/*
 * Closed set of tag-selection actions, so an exhaustive when must handle all six subtypes.
 */
package com.vallelix.feature.tasks.tags

sealed class SelectTagsAction {

    data class LoadTags(
        val networkEid: String,
        val preSelectedTagEidList: List<String>,
    ) : SelectTagsAction()

    data class SelectTag(
        val tagEid: String,
    ) : SelectTagsAction()

    data class UnSelectTag(
        val tagEid: String,
    ) : SelectTagsAction()

    data class SubscribeToData(
        val networkEid: String,
    ) : SelectTagsAction()

    /**
     * The query is nullable, so handlers must treat null apart from an empty string.
     */
    data class SearchTags(
        val text: String?,
    ) : SelectTagsAction()

    /**
     * Carries no data, so it is a single shared object.
     */
    object ClearSelection : SelectTagsAction()
}
