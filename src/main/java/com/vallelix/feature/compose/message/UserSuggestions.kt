package com.vallelix.feature.compose.message

import com.vallelix.ui.models.UserUiModel

data class UserSuggestions(val start: Int, val end: Int, val suggestions: List<UserUiModel>)
