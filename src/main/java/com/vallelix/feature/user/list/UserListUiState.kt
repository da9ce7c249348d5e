/*
 * Enumerates the states a paged user list can be in: a loaded list with its total, a failure, a
 * terms prompt carrying the API error, no results, loading, and end reached.
 */
package com.vallelix.feature.user.list

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.state.UiState

sealed class UserListUiState : UiState {
    data class Success(val users: List<UserResponse>, val total: Int) : UserListUiState()
    data class Error(val throwable: Throwable) : UserListUiState()
    data class DisplayTerms(val apiError: ApiError) : UserListUiState()
    data class Empty(val descriptionOverride: String? = null) : UserListUiState()
    object Loading : UserListUiState()
    object AllUsersLoaded : UserListUiState()
}
