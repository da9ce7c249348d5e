/*
 * Builds the MenuLoaded result from both menu lists and the toggle model, and passes the
 * taskManagement flag through unchanged in either branch.
 */
package com.vallelix.feature.moremenu

import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.menu.MenuRepository

// Combines both menus and the feature toggles into the loaded menu
internal class MoreMenuInteractorObserveMainMenuClosure :
    suspend (List<IMenuModel>, List<IMenuModel>, FeatureToggleModel) -> MoreMenuResult {
    override suspend fun invoke(
        mainMenu: List<IMenuModel>,
        moreMenu: List<IMenuModel>,
        model: FeatureToggleModel,
    ): MoreMenuResult {
        val menu = if (model.employeeJourney) {
            val items = MenuRepository.MenuItems.EMPLOYEE_JOURNEY
            // The legacy entry is appended after the more-menu items and keyed by that item's
            // uiId.
            moreMenu + LegacyFeatureMenuModel(items.uiId, items)
        } else {
            moreMenu
        }
        return if (model.customMenu) {
            MoreMenuResult.MenuLoaded(menu, model.taskManagement)
        } else {
            // Main-menu items come last. For example, more [A], legacy E and main [M] give [A, E,
            // M].
            MoreMenuResult.MenuLoaded(menu + mainMenu, model.taskManagement)
        }
    }
}
