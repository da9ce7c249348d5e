/*
 * Turns a stream of more-menu actions into a stream of results for a view model. processAction
 * sends each action kind to its own handler through flatMapLatest and merges all handler output
 * into one flow. The handlers draw on the active user and network, the cached and live menu,
 * feature toggles, task events and the file-download use cases. Visibility flags for organization,
 * files and events are recomputed from the network response on every combined emission. Errors are
 * handled by catch operators on the merged stream and on the menu and download flows.
 */
package com.vallelix.feature.moremenu

import javax.inject.Inject
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.extensions.filterSome
import com.vallelix.model.domain.LegacyMainMenuAppEntry
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.service.MembershipsService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.menu.MenuRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.FetchAndStoreMenuUseCaseCo
import com.vallelix.usecase.GetFileUseCaseCo
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlin.coroutines.coroutineContext

/**
 * downloadFileUseCase and getFileUseCase are internal rather than private, so they can be reached
 * from elsewhere in the same module.
 */
class MoreMenuInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val networkRepositoryRx: NetworkRepositoryCo,
    private val dbHandler: IDBHandler,
    private val membershipsService: MembershipsService,
    private val menuRepository: MenuRepositoryCo,
    private val fetchAndStoreMenuUseCase: FetchAndStoreMenuUseCaseCo,
    private val toggleRepository: FeatureToggleRepositoryCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    internal val downloadFileUseCase: DownloadFileUseCaseCo,
    internal val getFileUseCase: GetFileUseCaseCo,
    private val storageUtils: SharedStorageUtils,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase
) : CoInteractor<MoreMenuAction, MoreMenuResult> {

    /**
     * Entry point required by CoInteractor; all routing happens in processAction.
     */
    override fun actionProcessor(action: Flow<MoreMenuAction>) =
        processAction(action)

    /**
     * combine emits nothing until both the filtered user flow and the active network have emitted
     * once. After that, it emits a fresh UserProfileLoaded with the latest of each whenever either
     * source changes.
     */
    internal fun subscribeToData(): Flow<MoreMenuResult> =
        userRepository.observeActiveUserCo().filterSome().combine(networkRepositoryRx.observeActiveNetwork()) { userModel, networkResponse ->
            MoreMenuResult.UserProfileLoaded(
                userModel = userModel,
                network = networkResponse,
                canSeeOrganization = canSeeOrganization(networkResponse),
                canSeeFiles = canSeeFiles(networkResponse.permissions),
                canSeeEvents = canSeeEvents(networkResponse)
            )
        }

    /**
     * With no stored accountId this returns a flow that completes at once, so nothing is added to
     * the merged results. Otherwise it listens for CREATED task events for that account.
     */
    internal fun subscribeToRealTimeTaskUpdate(): Flow<MoreMenuResult> =
        storageUtils.accountId?.let { accountId ->
            MoreMenuInteractorSubscribeToRealTimeTaskUpdateInlinedMapClosure(
                listenForTaskUpdatesUseCase.observe(accountId, TaskPayload.Event.CREATED)
            )
        } ?: emptyFlow()

    /**
     * Fetches the network identified by the action's networkEid and maps that response to a badge
     * result.
     */
    internal fun updateBadgeFromNetwork(action: MoreMenuAction.RefreshMenu): Flow<MoreMenuResult.BadgeUpdated> =
        MoreMenuInteractorUpdateBadgeFromNetworkInlinedMapClosure(networkRepositoryRx.fetchNetwork(action.networkEid))

    internal fun observeMainMenu(action: MoreMenuAction.Subscribe): Flow<MoreMenuResult> {
        // The database read happens when the flow is collected, not when observeMainMenu is
        // called. It yields exactly one list, built by copying each parsed entry's fields into a
        // LegacyMainMenuAppEntry.
        val menuCacheFlow = flow<List<IMenuModel>> {
            emit(ApiJsonResponseParsers.makeMainMenuAppEntries(dbHandler.getNetworkApps(action.networkEid)).map {
                LegacyMainMenuAppEntry(
                    name = it.value.name,
                    icon = it.value.icon,
                    uiId = it.value.uiId,
                    appInfo = it.value.appEntry
                )
            })
        }
        // The first emission waits for the cache, the repository and the toggles. The cache emits
        // only once, so every later emission comes from a menu-repository or toggle change.
        return combine(
            menuCacheFlow,
            menuRepository.observe(action.networkEid),
            toggleRepository.observeCombinedToggles(),
            MoreMenuInteractorObserveMainMenuClosure()
        ).catch(MoreMenuInteractorObserveMainMenuClosure2())
    }

    /**
     * Only the first user value is taken. If filterSome drops it, the flow completes without any
     * navigation result.
     */
    internal fun openProfile(): Flow<MoreMenuResult.Navigation> =
        MoreMenuInteractorOpenProfileInlinedMapClosure(userRepository.observeActiveUserCo().take(1).filterSome())

    @Suppress("UNCHECKED_CAST")
    private fun processAction(actions: Flow<MoreMenuAction>): Flow<MoreMenuResult> {
        // The unchecked cast lets the filter closures below work on a Flow<Any>.
        val all = actions as Flow<Any>
        // For each value from the filtered stream, this starts a flow that runs the closure with
        // the value cast to Subscribe. flatMapLatest cancels the previous run when a new value
        // arrives.
        fun subscribes(filter: Flow<Any?>, closure: suspend (FlowCollector<Any>, MoreMenuAction.Subscribe) -> Unit) =
            filter.flatMapLatest { a -> flow<Any> { closure(this, a as MoreMenuAction.Subscribe) } } as Flow<MoreMenuResult>
        // There are seven independent branches: three use the Subscribe helper, then DownloadFile,
        // OpenProfileScreen and two RefreshMenu branches. A new action cancels earlier work only
        // within its own branch. An upstream error reaches the final catch and ends the whole
        // merged flow.
        return merge(
            subscribes(MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure(all), MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure(this)),
            subscribes(MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure2(all), MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure2(this)),
            subscribes(MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure3(all), MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure3(this)),
            MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure4(all).flatMapLatest { a ->
                flow { MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure4(this@MoreMenuInteractor)(this, a as MoreMenuAction.DownloadFile) }
            },
            MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure5(all).flatMapLatest { a ->
                flow { MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure5(this@MoreMenuInteractor)(this, a as MoreMenuAction.OpenProfileScreen) }
            },
            MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure6(all).flatMapLatest { a ->
                flow { MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure6(this@MoreMenuInteractor)(this, a as MoreMenuAction.RefreshMenu) }
            },
            MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure7(all).flatMapLatest { a ->
                flow { MoreMenuInteractorProcessActionInlinedFlatMapLatestClosure7(this@MoreMenuInteractor)(this, a as MoreMenuAction.RefreshMenu) }
            },
        ).catch(MoreMenuInteractorProcessActionClosure8())
    }

    /**
     * Emits no values; it only suspends until the fetch job completes. The scope is built from the
     * collector's own coroutineContext, so the job runs in the context of whoever collects this
     * flow.
     */
    internal fun refreshMenu(menu: MoreMenuAction.RefreshMenu) = flow<Unit> {
        fetchAndStoreMenuUseCase.execute(menu.networkEid, CoroutineScope(coroutineContext)).join()
    }

    /**
     * If the permission result changes, flatMapLatest cancels any file lookup or download still in
     * flight.
     */
    internal fun downloadFile(file: MoreMenuAction.DownloadFile): Flow<MoreMenuResult> = checkPermissionsUseCase
        .execute(WRITE_EXTERNAL_STORAGE)
        .flatMapLatest { hasPermissions ->
            if (hasPermissions) {
                getFileUseCase.execute(file.networkEid, file.fileEid).map {
                    val fileUrl = it.fileUrl!!
                    // DownloadStarted is emitted after execute returns, once for each file value
                    // that getFileUseCase emits.
                    downloadFileUseCase.execute(fileUrl, it.name, it.mimeType, file.networkEid)
                    MoreMenuResult.DownloadStarted
                }
            } else {
                // Without permission, a single PermissionNeeded is emitted and the branch
                // completes.
                flowOf(MoreMenuResult.PermissionNeeded)
            }
        }.catch(MoreMenuInteractorDownloadFileClosure2())

    private fun canSeeEvents(networkResponse: NetworkResponse): Boolean =
        networkResponse.isEventsEnabled

    /**
     * All four values are computed before the && chain, so membershipsService is queried even for
     * non-enterprise networks. Example: ENTERPRISE with access_network_groups, without
     * access_all_business_units, but in an enterprise group gives true. Any non-ENTERPRISE type
     * gives false.
     */
    private fun canSeeOrganization(networkResponse: NetworkResponse): Boolean {
        val permissions = networkResponse.endUserMetaData.permissions
        val isEnterprise = networkResponse.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE
        val canAccessNetworkGroups = permissions.contains("access_network_groups")
        val canAccessAllBusinessUnits = permissions.contains("access_all_business_units")
        val isMemberOfEnterpriseGroup = membershipsService.isMemberOfEnterpriseGroup()
        return isEnterprise &&
            canAccessNetworkGroups &&
            (canAccessAllBusinessUnits || isMemberOfEnterpriseGroup)
    }

    /**
     * Checks networkResponse.permissions with an exact, case-sensitive match. canSeeOrganization
     * instead reads endUserMetaData.permissions, which is a different list.
     */
    private fun canSeeFiles(permissions: List<String>): Boolean =
        permissions.contains("browse_files")
}
