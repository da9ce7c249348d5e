package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MenuService
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.MenuResponse
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.module.data.model.domain.toDomainModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.menu.MenuRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import timber.log.Timber

/**
 * Fetches the network's custom menu, turns its entries into [MenuItemModel]s and stores them through
 * [MenuRepository], whose observers then show the new menu. Links that point inside the network become
 * [MenuItemModel.InternalDestination]s, so that they open the matching screen instead of a web view.
 */
class FetchAndStoreMenuUseCase @Inject constructor(
    private val menuService: MenuService,
    private val menuRepository: MenuRepository,
    private val featureToggleRepository: FeatureToggleRepository,
    private val parseUrlForNavigationUseCase: ParseUrlForNavigationUseCase,
    private val requestDelayer: RequestDelayer,
    @IoScheduler private val ioScheduler: Scheduler
) {

    /**
     * Fetches and stores the menu in the background. [forceRefresh] is set when the server announced a change
     * of the menu: the request is made even if the menu was fetched a moment ago.
     */
    fun execute(networkEid: String, forceRefresh: Boolean = false): Disposable {
        val delayMillis = requestDelayer.delayBeforeRequest(networkEid, forceRefresh)
            ?: return Disposable.empty()

        return Single.timer(delayMillis, TimeUnit.MILLISECONDS, ioScheduler)
            .flatMap { featureToggleRepository.observeCombinedToggles().firstOrError() }
            .flatMap { toggles ->
                menuService.getMenu(networkEid).flatMap { response ->
                    Observable.fromIterable(response.menuItems)
                        .concatMapMaybe { toMenuItemModel(it, toggles.multipleDynamicPages) }
                        .toList()
                }
            }
            .subscribeOn(ioScheduler)
            .subscribe(
                { menuItems -> menuRepository.save(networkEid, menuItems) },
                { error ->
                    requestDelayer.onRequestFailed(networkEid)
                    Timber.e(error, "Fetching the menu of network %s failed", networkEid)
                }
            )
    }

    private fun toMenuItemModel(item: MenuResponse.MenuItem, isV2: Boolean): Maybe<MenuItemModel> {
        val model = item.toDomainModel(isV2) ?: return Maybe.empty()
        if (model !is MenuItemModel.InternalLink) return Maybe.just(model)

        val linkUri = item.context.uri.let { if (it.scheme.isNullOrEmpty()) URI("https://$it") else it }
        return parseUrlForNavigationUseCase.execute(linkUri.toString())
            .map { urlType ->
                if (urlType is UrlType.Web) {
                    model
                } else {
                    MenuItemModel.InternalDestination(linkUri, model.title, model.icon, urlType, model.menuEntryType)
                }
            }
            .toMaybe()
    }

    /**
     * Decides when the menu is requested. A change pushed by the server reaches every client at the same moment,
     * so those requests are spread over a few seconds; other requests go at once, unless the menu of that
     * network was requested less than [MIN_INTERVAL_MILLIS] ago.
     */
    class RequestDelayer @Inject constructor() {
        private val lastRequestTimes = ConcurrentHashMap<String, Long>()

        /** Milliseconds to wait before the request, or null when no request is needed now */
        fun delayBeforeRequest(networkEid: String, forceRefresh: Boolean): Long? {
            val now = System.currentTimeMillis()
            val lastRequest = lastRequestTimes[networkEid]
            if (!forceRefresh && lastRequest != null && now - lastRequest < MIN_INTERVAL_MILLIS) return null
            lastRequestTimes[networkEid] = now
            return if (forceRefresh) Random.nextLong(MAX_SPREAD_MILLIS) else 0L
        }

        /** A failed request doesn't count: the next one goes at once */
        fun onRequestFailed(networkEid: String) {
            lastRequestTimes.remove(networkEid)
        }

        companion object {
            const val MIN_INTERVAL_MILLIS = 30_000L
            const val MAX_SPREAD_MILLIS = 3_000L
        }
    }
}
