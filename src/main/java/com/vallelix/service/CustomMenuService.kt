/*
 * Keeps at most one custom_menu channel subscription per network, active only while the customMenu
 * toggle is on. subscribe watches the toggle and joins or leaves the channel each time it flips.
 * Each notification on the channel rereads the toggle once and, if it is still on, force-refreshes
 * the stored menu for that network. Listeners and toggle subscriptions are kept per network id in
 * concurrent maps.
 */
package com.vallelix.service

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.dagger.IoScheduler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.usecase.FetchAndStoreMenuUseCase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.ConcurrentHashMap

@Singleton
class CustomMenuService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val featureToggleRepository: FeatureToggleRepository,
    private val fetchAndStoreMenuUseCase: FetchAndStoreMenuUseCase,
    @IoScheduler private val ioScheduler: Scheduler
) {
    private val channelListenerMap: MutableMap<String, NotificationBus.ChannelListener> = ConcurrentHashMap()
    private val flagDisposableMap: MutableMap<String, Disposable> = ConcurrentHashMap()

    fun subscribe(networkEid: String) {
        // put returns any earlier toggle subscription for this network, and disposing it means a
        // repeated subscribe leaves only one watcher.
        flagDisposableMap.put(networkEid, customMenuFlag().subscribe { isCustomMenuFlagOn ->
            if (isCustomMenuFlagOn) subscribeToChannel(networkEid) else unsubscribe(networkEid)
        })?.dispose()
    }

    fun unsubscribe(networkEid: String) {
        channelListenerMap[networkEid]?.let {
            notificationBus.unsubscribe("custom_menu:" + networkEid, it)
            channelListenerMap.remove(networkEid)
        }
    }

    private fun subscribeToChannel(networkEid: String) {
        // The cached listener is reused so the same instance given to the bus can later be passed
        // to unsubscribe.
        val listener = channelListenerMap[networkEid] ?: createListener(networkEid).also {
            channelListenerMap[networkEid] = it
        }

        notificationBus.subscribe("custom_menu:" + networkEid, listener)
    }

    private fun createListener(networkEid: String) =
        NotificationBus.ChannelListener {
            // take(1) checks only the current toggle value, so each notification triggers at most
            // one fetch.
            observeCustomMenuFeatureFlag { isCustomMenuFlagOn ->
                if (isCustomMenuFlagOn) {
                    fetchAndStoreMenuUseCase.execute(networkEid, forceRefresh = true)
                }
            }
        }

    private fun observeCustomMenuFeatureFlag(consumer: Consumer<Boolean>) {
        customMenuFlag()
            .take(1)
            .subscribe(consumer)
    }

    /**
     * Because of distinctUntilChanged, only changes in the toggle reach subscribers, not repeated
     * equal values.
     */
    private fun customMenuFlag() =
        featureToggleRepository.observeCombinedToggles()
            .observeOn(ioScheduler)
            .map { it.customMenu }
            .distinctUntilChanged()
}
