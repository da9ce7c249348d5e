package com.vallelix.feature.moremenu

/**
 * UI model for the user profile section of the More menu.
 */
data class UserProfileUiModel(
    val headerBackgroundUrl: String,
    val defaultHeaderBackgroundUrl: String?,
    val avatarUrl: String,
    val fullName: String,
    val jobTitle: String,
    val networkName: String,
)
