package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.storage.repository.menu.MenuRepository

/** An entry of the more menu: its text, its icon (an image url or a FontAwesome glyph) and what a tap opens. */
data class MenuItemUiModel(
    val uiId: Int,
    val title: String,
    val iconUrl: String?,
    val iconUnicode: String?,
    val iconName: String?,
    val entryType: MenuItemEntryType,
    val target: Target
) {
    sealed class Target {
        /** A built-in screen (the menu without custom menu). */
        data class Feature(val item: MenuRepository.MenuItems) : Target()
        /** A navigate://app.example/... address of a screen, a page or an in-app web view. */
        data class Navigate(val uri: String) : Target()
        data class App(val appEid: String) : Target()
        /** A link that opens outside the app. */
        data class ExternalLink(val url: String) : Target()
    }
}
