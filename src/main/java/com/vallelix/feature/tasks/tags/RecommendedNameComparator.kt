/*
 * Compares tags by their recommended names, using whatever string comparator is passed in, such as
 * a case-insensitive order.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel

class RecommendedNameComparator(
    private val comparator: Comparator<String>
) : Comparator<TagModel> {
    override fun compare(first: TagModel, second: TagModel): Int {
        return comparator.compare(first.recommended.name, second.recommended.name)
    }
}
