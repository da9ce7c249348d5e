/*
 * Orders tags so that those whose eid is in the interactor's pre-selected set come first, reading
 * that set afresh on every comparison.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel

class PreSelectedFirstComparator(
    private val interactor: SelectTagsInteractor
) : Comparator<TagModel> {
    override fun compare(first: TagModel, second: TagModel): Int {
        // Booleans compare with false before true, so passing second before first puts
        // pre-selected tags ahead of the others.
        return compareValues(
            interactor.preSelectedTagEidList.value.contains(second.eid),
            interactor.preSelectedTagEidList.value.contains(first.eid)
        )
    }
}
