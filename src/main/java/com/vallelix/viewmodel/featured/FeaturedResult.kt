/*
 * Sealed hierarchy of results covering loading start, finish and failure, loaded links, URL
 * validity outcomes, and file download start or failure.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.module.data.model.domain.LinkModel

sealed class FeaturedResult {
    data class LoadingFailed(val throwable: Throwable) : FeaturedResult()

    /**
     * Results without data are objects, so every emission of them is the same instance.
     */
    object LoadingStarted : FeaturedResult()

    object LoadingFinished : FeaturedResult()

    data class LoadingSucceed(val links: List<LinkModel>) : FeaturedResult()

    data class OpenUrl(val uri: String) : FeaturedResult()

    data class NotValidUrl(val uri: String) : FeaturedResult()

    object FileDownloadStarted : FeaturedResult()

    data class FileDownloadFailed(val throwable: Throwable) : FeaturedResult()
}
