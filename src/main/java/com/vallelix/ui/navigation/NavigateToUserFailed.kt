package com.vallelix.ui.navigation

import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed

/**
 * Result carrying the reason a user navigation failed; toIntent maps it to null.
 */
data class NavigateToUserFailed(
    val reasonNavigateFailed: ReasonNavigateFailed
) : NavigateTo
