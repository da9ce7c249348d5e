package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MenuService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MenuResponse
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.module.data.model.domain.toDomainModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.menu.MenuRepositoryCo
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Coroutine twin of [FetchAndStoreMenuUseCase]: fetches the network's custom menu, turns its entries into
 * [MenuItemModel]s (links inside the network become [MenuItemModel.InternalDestination]s) and stores them
 * through [MenuRepositoryCo].
 */
class FetchAndStoreMenuUseCaseCo @Inject constructor(
    private val menuService: MenuService,
    private val menuRepository: MenuRepositoryCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val parseUrlForNavigationUseCase: ParseUrlForNavigationUseCase,
    private val requestDelayer: RequestDelayer,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Fetches and stores the menu in [scope]. [forceRefresh] is set when the server announced a change of the
     * menu: the request is made even if the menu was fetched a moment ago.
     */
    fun execute(networkEid: String, scope: CoroutineScope, forceRefresh: Boolean = false): Job =
        scope.launch(dispatcher) {
            val delayMillis = requestDelayer.delayBeforeRequest(networkEid, forceRefresh) ?: return@launch
            try {
                delay(delayMillis)
                val toggles = featureToggleRepository.observeCombinedToggles().first()
                val response = menuService.getMenuCo(networkEid)
                val menuItems = response.menuItems.mapNotNull { toMenuItemModel(it, toggles.multipleDynamicPages) }
                menuRepository.save(networkEid, menuItems)
            } catch (e: CancellationException) {
                requestDelayer.onRequestFailed(networkEid)
                throw e
            } catch (e: Exception) {
                // The menu is refreshed on the side: a failure leaves the stored menu as it is
                requestDelayer.onRequestFailed(networkEid)
                Timber.e(e, "Fetching the menu of network %s failed", networkEid)
            }
        }

    private suspend fun toMenuItemModel(item: MenuResponse.MenuItem, isV2: Boolean): MenuItemModel? {
        val model = item.toDomainModel(isV2) ?: return null
        if (model !is MenuItemModel.InternalLink) return model

        val linkUri = item.context.uri.let { if (it.scheme.isNullOrEmpty()) URI("https://$it") else it }
        return when (val urlType = parseUrlForNavigationUseCase.executeCo(linkUri.toString()).first()) {
            is UrlType.Web -> model
            else -> MenuItemModel.InternalDestination(linkUri, model.title, model.icon, urlType, model.menuEntryType)
        }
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

        /** A failed or cancelled request doesn't count: the next one goes at once */
        fun onRequestFailed(networkEid: String) {
            lastRequestTimes.remove(networkEid)
        }

        companion object {
            const val MIN_INTERVAL_MILLIS = 30_000L
            const val MAX_SPREAD_MILLIS = 3_000L
        }
    }
}
