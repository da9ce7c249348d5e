/*
 * Supplies the menu list for a network id, drawing it either from the database or from a fixed
 * enum-derived list depending on the customMenu feature toggle. observe follows the toggle; while
 * it is on, each Menu signal from DBUpdateTrigger rereads the menu through getMenu. save writes
 * items through the same database handler that getMenu reads from.
 */
package com.vallelix.storage.repository.menu

import javax.inject.Inject
import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class MenuRepositoryCo @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val featureToggleRepository: FeatureToggleRepositoryCo
) {
    fun observe(networkEid: String): Flow<List<IMenuModel>> {
        fun fetchAndObserve(): Flow<List<IMenuModel>> {
            return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Menu)
                .map { getMenu(networkEid) }
                .distinctUntilChanged()
        }

        return featureToggleRepository.observeCombinedToggles()
            .map { it.customMenu }
            .distinctUntilChanged()
            .transformLatest { customMenu ->
                val flow: Flow<List<IMenuModel>> = if (customMenu) {
                    fetchAndObserve()
                } else {
                    flowOf(hardCodedMenuItems())
                }
                emitAll(flow)
            }
    }

    /**
     * A null result from the handler becomes an empty list, so observers never receive null.
     */
    fun getMenu(networkEid: String): List<IMenuModel> = dbHandler.getMenu(networkEid) ?: emptyList()

    fun save(networkEid: String, menuItems: List<MenuItemModel>) {
        dbHandler.saveMenu(networkEid, menuItems)
    }

    /**
     * Creates a list of [LegacyFeatureMenuModel] that can be used when custom menu settings are turned off.
     * In that case the menu remains bound to hard coded [MenuRepository.MenuItems] values.
     */
    private fun hardCodedMenuItems(): List<LegacyFeatureMenuModel> {
        return MenuRepository.MenuItems.values().map {
            LegacyFeatureMenuModel(it.uiId, it)
        }
    }
}
