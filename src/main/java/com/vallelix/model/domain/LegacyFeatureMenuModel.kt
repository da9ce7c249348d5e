package com.vallelix.model.domain

import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.storage.repository.menu.MenuRepository

/** A built-in feature entry of the more menu (people, groups, files, ...), used when the network has no custom menu. */
data class LegacyFeatureMenuModel(
    val uiId: Int,
    val menuItem: MenuRepository.MenuItems
) : IMenuModel
