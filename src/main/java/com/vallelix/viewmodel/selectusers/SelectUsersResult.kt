package com.vallelix.viewmodel.selectusers

/** What the user picker's interactor reports back. */
sealed class SelectUsersResult {

    object PageLoading : SelectUsersResult()

    object PageLoaded : SelectUsersResult()

    object PageError : SelectUsersResult()

    object LoadingStarted : SelectUsersResult()

    object LoadingFinished : SelectUsersResult()

    object LoadingFailed : SelectUsersResult()

    /** Whether more pages of users follow. */
    data class HasMoreChanged(val hasMore: Boolean) : SelectUsersResult()

    /** The users to show, each with whether it is selected. */
    data class DataLoaded(val users: List<SelectableUserModel>) : SelectUsersResult()

    /** A user was added to the selection. */
    object SelectionAdded : SelectUsersResult()

    /** The users handed over as preselected could not be loaded. */
    object PreselectionError : SelectUsersResult()

    data class Error(val throwable: Throwable) : SelectUsersResult()
}
