/*
 * Data for one pinned row: its messages and whether page tabs show.
 */
package com.vallelix.ui.pinning

import com.vallelix.ui.models.Message

data class PinnedItemsUiModel(
    val pinnedMessages: List<Message>,
    val tabsVisible: Boolean,
)
