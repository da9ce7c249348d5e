/*
 * Queues a file download through FileUtils and decides by URL whether it belongs to the given
 * network. Only such internal URLs get the stored access token and a download notification, while
 * any other URL is fetched with a null token and no notification.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.content.Context
import com.vallelix.util.FileUtils
import com.vallelix.util.SharedStorageUtils

class DownloadFileUseCaseCo @Inject constructor(
    private val context: Context,
    private val sharedStorageUtils: SharedStorageUtils,
    private val checkIsInternalUrlUseCase: CheckIsInternalUrlUseCase
) {
    fun execute(url: String, fileName: String, mimeType: String, networkEid: String) {
        val isInternal = checkIsInternalUrlUseCase.execute(url, networkEid)

        val accessToken = if (isInternal) sharedStorageUtils.validAccessToken else null

        FileUtils.enqueueDownload(
            context = context,
            accessToken = accessToken,
            url = url,
            name = fileName,
            mimeType = mimeType,
            shouldShowNotification = isInternal
        )
    }
}
