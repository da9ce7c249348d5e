/*
 * Orders MessageResponse items newest first by sortDate, reversing natural order.
 */
package com.vallelix.storage

import com.vallelix.module.data.model.api.response.MessageResponse

import kotlin.comparisons.compareValues

class CachedDbHandlerGetAllMessagesByTypeInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // With o2 passed first, any null sortDate ends up at the end.
        return compareValues((o2 as MessageResponse).sortDate, (o1 as MessageResponse).sortDate)
    }
}
