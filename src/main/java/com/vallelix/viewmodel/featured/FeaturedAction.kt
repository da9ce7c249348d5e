/*
 * Closed set of actions for the featured screen: load or subscribe by network and optional group,
 * open a link, download a file.
 */
package com.vallelix.viewmodel.featured

sealed class FeaturedAction {

    data class LoadData(val network: String, val group: String?) : FeaturedAction()

    data class SubscribeToData(val network: String, val group: String?) : FeaturedAction()

    data class OpenLink(val url: String) : FeaturedAction()

    /**
     * Only url may be null.
     */
    data class DownloadFile(
        val url: String?,
        val fileName: String,
        val mimeType: String,
        val networkEid: String
    ) : FeaturedAction()

}
