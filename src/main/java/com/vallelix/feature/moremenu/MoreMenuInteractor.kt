package com.vallelix.feature.moremenu

import javax.inject.Inject
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.vallelix.R
import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.extensions.filterSome
import com.vallelix.model.domain.LegacyMainMenuAppEntry
import com.vallelix.module.data.model.api.response.NetworkResponse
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import timber.log.Timber
import kotlin.coroutines.coroutineContext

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

    override fun actionProcessor(action: Flow<MoreMenuAction>) =
        processAction(action)

    internal fun subscribeToData(): Flow<MoreMenuResult> =
        userRepository.observeActiveUserCo().filterSome().combine(networkRepositoryRx.observeActiveNetwork()) { userModel, networkResponse ->
            MoreMenuResult.UserProfileLoaded(
                activeUser = userModel,
                network = networkResponse,
                caVisibility = canSeeOrganization(networkResponse),
                filesVisibility = canSeeFiles(networkResponse.permissions),
                eventsVisibility = canSeeEvents(networkResponse)
            )
        }

    internal fun subscribeToRealTimeTaskUpdate(): Flow<MoreMenuResult> =
        listenForTaskUpdatesUseCase.observe(
            storageUtils.accountId!!,
            TaskPayload.Event.CREATED
        ).map {
            MoreMenuResult.RealTimeTaskUpdate
        }

    internal fun updateBadgeFromNetwork(action: MoreMenuAction.RefreshMenu): Flow<MoreMenuResult.BadgeUpdated> =
        networkRepositoryRx.fetchNetwork(action.networkEid).map {
            MoreMenuResult.BadgeUpdated
        }

    internal fun observeMainMenu(action: MoreMenuAction.Subscribe): Flow<MoreMenuResult> {
        val menuCacheFlow = flow<List<LegacyMainMenuAppEntry>> {
            emit(ApiJsonResponseParsers.makeMainMenuAppEntries(dbHandler.getNetworkApps(action.networkEid)).map {
                LegacyMainMenuAppEntry(
                    name = it.value.name,
                    icon = it.value.icon,
                    uiId = it.value.uiId,
                    appInfo = it.value.appEntry
                )
            })
        }

        val menuResultFlow = combine(
            menuCacheFlow,
            menuRepository.observe(action.networkEid),
            toggleRepository.observeCombinedToggles()
        ) { cachedAppEntries, mainMenu, featureToggles ->
            MoreMenuResult.MenuUpdated(
                mainMenu = mainMenu,
                featureToggles = featureToggles,
                cachedAppEntries = cachedAppEntries
            )
        }

        return menuResultFlow.catch {
            Timber.e(it)
        }
    }

    internal fun openProfile(): Flow<MoreMenuResult.Navigation> =
        userRepository.observeActiveUserCo().take(1).filterSome().map {
            MoreMenuResult.Navigation(NavigationEvent.OpenProfile())
        }

    private fun processAction(actions: Flow<MoreMenuAction>): Flow<MoreMenuResult> {
        return merge(
            actions.filterIsInstance<MoreMenuAction.RefreshMenu>().flatMapLatest { updateBadgeFromNetwork(it) },
            // refreshMenu emits nothing, so the cast only aligns the element type
            @Suppress("UNCHECKED_CAST")
            actions.filterIsInstance<MoreMenuAction.RefreshMenu>().flatMapLatest { refreshMenu(it) as Flow<MoreMenuResult> },
            actions.filterIsInstance<MoreMenuAction.Subscribe>().flatMapLatest { observeMainMenu(it) },
            actions.filterIsInstance<MoreMenuAction.OpenProfile>().flatMapLatest { openProfile() },
            actions.filterIsInstance<MoreMenuAction.DownloadFile>().flatMapLatest { downloadFile(it) },
            actions.filterIsInstance<MoreMenuAction.Dummy>().flatMapLatest { subscribeToRealTimeTaskUpdate() },
            actions.filterIsInstance<MoreMenuAction.SubscribeToData>().flatMapLatest { subscribeToData() },
        ).catch { Timber.e(it) }
    }

    internal fun refreshMenu(menu: MoreMenuAction.RefreshMenu) = flow<Unit> {
        fetchAndStoreMenuUseCase.execute(menu.networkEid, CoroutineScope(coroutineContext))
    }

    internal fun downloadFile(file: MoreMenuAction.DownloadFile): Flow<MoreMenuResult> = checkPermissionsUseCase
        .execute(WRITE_EXTERNAL_STORAGE)
        .flatMapLatest { hasPermissions ->
            if (hasPermissions) {
                getFileUseCase.execute(file.networkEid, file.fileEid).map {
                    val fileUrl = it.fileUrl!!
                    downloadFileUseCase.execute(fileUrl, it.name, it.mimeType, file.networkEid)
                    MoreMenuResult.DownloadStarted
                }
            } else {
                flowOf(MoreMenuResult.PermissionNeeded)
            }
        }.catch {
            emit(MoreMenuResult.DownloadFailed(R.string.no_application_available_to_view_this_file_type))
        }

    private fun canSeeEvents(networkResponse: NetworkResponse): Boolean =
        networkResponse.isEventsEnabled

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

    private fun canSeeFiles(permissions: List<String>): Boolean =
        permissions.contains("browse_files")
}
