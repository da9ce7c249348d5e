/*
 * Comparator for MessageResponse lists that ranks items by pinned status alone.
 */
package com.vallelix.storage

import com.vallelix.module.data.model.api.response.MessageResponse

import kotlin.comparisons.compareValues

// Puts pinned messages before unpinned ones.
class CachedDbHandlerGetAllMessagesByContainerInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Pinned maps to 0 and unpinned to 1; equal keys return 0.
        return compareValues(
            if ((o1 as MessageResponse).pinned != null) 0 else 1,
            if ((o2 as MessageResponse).pinned != null) 0 else 1
        )
    }
}
