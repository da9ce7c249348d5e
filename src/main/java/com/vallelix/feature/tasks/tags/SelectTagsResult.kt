/*
 * Outcomes of tag loading that the view model's reducer folds into state: loading start and end,
 * loaded tags with their selection, or a failure.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel

sealed class SelectTagsResult {

    object LoadingStarted : SelectTagsResult()

    object LoadingFinished : SelectTagsResult()

    data class LoadingSucceeded(
        val tagList: List<TagModel>,
        val newSelectedTagEidList: List<String>
    ) : SelectTagsResult()

    data class Error(
        val throwable: Throwable
    ) : SelectTagsResult()

}
