package com.vallelix.ui.activities

import com.vallelix.ui.view.FabState

/**
 * How the hosting activity presents the screen (navigation destination) that is shown: the toolbar's title and
 * elevation in dp (0 when the screen puts tabs right below the toolbar), the floating action button, whether the
 * toolbar is hidden, and whether the toolbar offers the search action (`R.id.action_search`, handled by the screen).
 */
data class ActivityConfiguration @JvmOverloads constructor(
    val title: String,
    val toolbarElevation: Float,
    val fabState: FabState,
    val hideToolbar: Boolean,
    val showSearch: Boolean = false
)
