/*
 * Maps each incoming search term to a list taken from a fixed tag list, keeping only the tags that
 * match and ordering them. Whether a tag is pre-selected is read from the interactor when each
 * term arrives, so the order follows the interactor's state at that moment.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.FlowCollector

class SortedTagsCollector(
    private val collector: FlowCollector<List<TagModel>>,
    private val tagList: List<TagModel>,
    private val interactor: SelectTagsInteractor
) : FlowCollector<String> {

    // Filters the tags by the search term, then sorts by name with pre-selected tags first.
    override suspend fun emit(value: String) {
        // A blank term such as "  " keeps every tag. Otherwise a tag matches when its name
        // contains the term, ignoring case.
        val filteredTagList = if (value.isNotBlank()) {
            tagList.filter {
                it.recommended.name.contains(
                    value,
                    true
                )
            }
        } else {
            tagList
        }

        // sortedWith is stable, so the second sort keeps name order within each group. For "b"
        // (pre-selected), "A" and "c" (pre-selected), the name sort gives A, b, c and the final
        // order is b, c, A.
        collector.emit(
            filteredTagList
                .sortedWith(RecommendedNameComparator(String.CASE_INSENSITIVE_ORDER))
                .sortedWith(
                    PreSelectedFirstComparator(
                        interactor
                    )
                )
        )
    }
}
