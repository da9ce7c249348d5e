package com.vallelix.viewmodel.selectusers

/** What the user picker asks its interactor to do. */
sealed class SelectUsersAction {

    /** Load the next page of the network's users matching [search]. */
    data class LoadNextPage(
        val networkEid: String,
        val search: String?,
    ) : SelectUsersAction()

    /** Mark the users the caller handed over as selected. */
    data class PreselectUsers(
        val networkEid: String,
        val selectedUserIds: Set<String>,
    ) : SelectUsersAction() {
        val preSelectedEids: Set<String>
            get() = selectedUserIds
    }

    /** Observe the network's users matching [search], leaving out [filteredEids]. */
    data class SubscribeToData(
        val networkEid: String,
        val search: String?,
        val filteredEids: Set<String> = emptySet(),
    ) : SelectUsersAction()

    /** Select ([shouldSelect]) or unselect a user. */
    data class ToggleSelection(
        val networkEid: String,
        val userEid: String,
        val shouldSelect: Boolean,
    ) : SelectUsersAction()
}
