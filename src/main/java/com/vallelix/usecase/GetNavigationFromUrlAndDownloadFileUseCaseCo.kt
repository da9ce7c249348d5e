/*
 * Turns a URL into a navigation target for the active network. Only the first active network is
 * read. The URL is parsed, and most targets map straight to navigation using that network's root
 * folder. File targets first check write-storage permission, then fetch the file and wrap it as a
 * download. Each flatMapLatest cancels a running inner flow when a newer value arrives upstream.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.ui.navigation.toNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class GetNavigationFromUrlAndDownloadFileUseCaseCo @Inject constructor(
    private val parseUrlForNavigationUseCase: ParseUrlForNavigationUseCase,
    private val networkRepositoryRx: NetworkRepositoryCo,
    private val getFileUseCase: GetFileUseCaseCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase
) {
    /**
     * Given a url string, emits the target NavigateTo object
     * After checking any applicable permissions, if a file download is
     * required it will be included in the emitted object
     */
    fun execute(url: String): Flow<NavigateTo> =
        networkRepositoryRx.observeActiveNetwork()
            .take(1)
            .flatMapLatest { network ->
                parseUrlForNavigationUseCase.executeCo(url)
                    .flatMapLatest { from ->
                        if (from is UrlType.File) {
                            // Files are looked up by the network eid, not by the root folder.
                            handleFileObservable(network.eid, from.eid)
                        } else {
                            flowOf(from.toNavigation(network.rootFolderEid))
                        }
                    }
            }

    /**
     * This is a property rather than a method, but it is set during construction, so execute can
     * always call it.
     */
    private val handleFileObservable: (String, String) -> Flow<NavigateTo> = { networkEid, fileEid ->
        checkPermissionsUseCase.execute(WRITE_EXTERNAL_STORAGE).flatMapLatest { hasAccess ->
            if (hasAccess) {
                // Each value the file flow emits becomes its own download target, tagged with the
                // network eid.
                getFileUseCase.execute(networkEid, fileEid)
                    .map { FileDownload(it, networkEid) }
            } else {
                // Without permission no fetch starts, and only this single value is emitted.
                flowOf(PermissionNeeded)
            }
        }
    }
}
