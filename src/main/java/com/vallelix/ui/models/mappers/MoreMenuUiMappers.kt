/*
 * Converts the more menu's entries into MenuItemUiModel values keyed by an id. The entries may be
 * legacy built-in features, legacy app entries or configured menu items. Legacy entries keep their
 * own uiId. Configured items get an id from a fixed base plus their position in the list. Entries
 * of any other kind map to null but still take a key.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.model.domain.LegacyMainMenuAppEntry
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.storage.repository.menu.MenuRepository.MenuItems
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.models.MenuItemUiModel.Target
import com.vallelix.usecase.StringProvider
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * Keeps no state; titles are resolved through the string provider on each call.
 */
class MoreMenuUiMappers @Inject constructor(private val stringProvider: StringProvider) {

    /** The entries by their menu item id, in the menu's order. */
    fun mapToUiModel(menuItems: List<IMenuModel>): Map<Int, MenuItemUiModel?> {
        // LinkedHashMap keeps insertion order, which gives the result the menu's order.
        val result = LinkedHashMap<Int, MenuItemUiModel?>()
        menuItems.forEachIndexed { index, item ->
            val model = map(item, CUSTOM_ID_BASE + index)
            // The key is the model's uiId, or the position-based id when map returned null, so
            // unknown entries appear as null values. For example, an item at index 2 gets 0x7000 +
            // 2 = 0x7002. If two entries produce the same key, the later value replaces the
            // earlier one but keeps the first entry's position.
            result[model?.uiId ?: (CUSTOM_ID_BASE + index)] = model
        }
        return result
    }

    /**
     * customId is used only for MenuItemModel. Within it, App targets use the item's eid,
     * ExternalLink uses its uri, and every other subtype navigates by uri. Both legacy kinds get
     * entry type UNKNOWN and no icon url, with a feature getting an icon name and an app entry an
     * icon url from item.icon.
     */
    private fun map(item: IMenuModel, customId: Int): MenuItemUiModel? = when (item) {
        is LegacyFeatureMenuModel -> MenuItemUiModel(
            item.uiId, stringProvider.getString(titleOf(item.menuItem)), null, null, iconOf(item.menuItem),
            MenuItemEntryType.UNKNOWN, Target.Feature(item.menuItem)
        )
        is LegacyMainMenuAppEntry -> MenuItemUiModel(
            item.uiId, item.name, item.icon, null, null, MenuItemEntryType.UNKNOWN, Target.App(item.appInfo.appId)
        )
        is MenuItemModel -> MenuItemUiModel(
            customId, item.title, item.icon.url, item.icon.unicode, item.icon.name, item.menuEntryType,
            when (item) {
                is MenuItemModel.App -> Target.App(item.eid)
                is MenuItemModel.ExternalLink -> Target.ExternalLink(item.uri.toString())
                else -> Target.Navigate(item.uri.toString())
            }
        )
        else -> null
    }

    /**
     * This is an exhaustive when over MenuItems with no else, so adding a value fails to compile
     * until it has a title here.
     */
    private fun titleOf(item: MenuItems): Int = when (item) {
        MenuItems.FEATURED -> R.string.MENU_ITEM_FEATURED
        MenuItems.PEOPLE -> R.string.MENU_ITEM_PERSONS
        MenuItems.GROUPS -> R.string.MENU_ITEM_GROUPS
        MenuItems.ORGANIZATION -> R.string.MENU_ITEM_ORGANIZATION
        MenuItems.EVENTS -> R.string.MENU_ITEM_EVENTS
        MenuItems.FILES -> R.string.MENU_ITEM_FILES
        MenuItems.EMPLOYEE_JOURNEY -> R.string.MENU_ITEM_JOURNEYS
    }

    /**
     * Gives the icon name placed in the iconName slot, the same slot configured items fill from
     * their icon name. Like titleOf, it must cover every MenuItems value.
     */
    private fun iconOf(item: MenuItems): String = when (item) {
        MenuItems.FEATURED -> "star"
        MenuItems.PEOPLE -> "user"
        MenuItems.GROUPS -> "users"
        MenuItems.ORGANIZATION -> "sitemap"
        MenuItems.EVENTS -> "calendar"
        MenuItems.FILES -> "folder"
        MenuItems.EMPLOYEE_JOURNEY -> "road"
    }

    companion object {
        /**
         * Start of the id range for configured items, which are offset by their list index.
         */
        private const val CUSTOM_ID_BASE = 0x7000
    }
}
