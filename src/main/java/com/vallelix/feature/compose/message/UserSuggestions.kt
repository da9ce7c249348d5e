/*
 * Carries the users suggested for a mention between mentionStart and mentionEnd.
 */
package com.vallelix.feature.compose.message

import com.vallelix.ui.models.UserUiModel

data class UserSuggestions(val mentionStart: Int, val mentionEnd: Int, val users: List<UserUiModel>)
