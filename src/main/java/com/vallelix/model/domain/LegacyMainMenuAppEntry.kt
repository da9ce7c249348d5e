package com.vallelix.model.domain

import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.module.data.model.domain.IMenuModel

/** An app of the network that has a menu entry, shown in the more menu when the network has no custom menu. */
data class LegacyMainMenuAppEntry(
    val name: String,
    val icon: String?,
    val uiId: Int,
    val appInfo: AppEntry
) : IMenuModel
