/*
 * Supplies the menu for a network, choosing between a fixed list and stored items according to the
 * customMenu toggle. observe switches source whenever that toggle changes. In the stored case, the
 * menu is read again from the database on each Menu update trigger, on the IO scheduler. save
 * writes through the database handler.
 */
package com.vallelix.storage.repository.menu

import javax.inject.Inject
import com.vallelix.dagger.IoScheduler
import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.util.UiUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class MenuRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val featureToggleRepository: FeatureToggleRepository,
    @param:IoScheduler private val scheduler: Scheduler,
) {
    /**
     * switchMap drops the previous source when the toggle flips, so only the current mode emits.
     */
    fun observe(networkEid: String): Observable<List<IMenuModel>> {
        return featureToggleRepository
            .observeCombinedToggles()
            .map { it.customMenu }
            .distinctUntilChanged()
            .switchMap { isCustomMenuEnabled ->
                when (isCustomMenuEnabled) {
                    // Only false selects the fixed list; any other value reads the stored menu.
                    false -> Observable.just(hardCodedMenuItems())
                    else -> dbUpdateTrigger.observe(DBUpdateTriggerIndex.Menu)
                        .observeOn(scheduler)
                        .map {
                            // Each trigger reloads on the scheduler, and distinctUntilChanged
                            // skips reloads equal to the last list.
                            getMenu(networkEid)
                        }
                        .distinctUntilChanged()
                }
            }
    }

    /**
     * A null result becomes an empty list, so observers never receive null.
     */
    fun getMenu(networkEid: String): List<IMenuModel> = dbHandler.getMenu(networkEid) ?: emptyList()

    fun save(networkEid: String, menuItems: List<MenuItemModel>) = dbHandler.saveMenu(networkEid, menuItems)

    /**
     * Builds one model per enum entry, in declaration order, using each entry's uiId as its id.
     */
    private fun hardCodedMenuItems() =
        MenuItems.entries
            .map {
                LegacyFeatureMenuModel(
                    it.uiId,
                    it
                )
            }

    /**
     * Each uiId is assigned by UiUtils.generateViewId once, when the enum initializes, and stays
     * fixed for the process.
     */
    enum class MenuItems(val uiId: Int) {
        FEATURED(UiUtils.generateViewId()),
        PEOPLE(UiUtils.generateViewId()),
        GROUPS(UiUtils.generateViewId()),
        ORGANIZATION(UiUtils.generateViewId()),
        EVENTS(UiUtils.generateViewId()),
        FILES(UiUtils.generateViewId()),
        EMPLOYEE_JOURNEY(UiUtils.generateViewId())
    }
}
