/*
 * Results for a started file download and for missing storage permission.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.viewmodel.rx.Result

sealed class HtmlBodyResult : Result {
    object FileDownloadStarted : HtmlBodyResult()
    object RequestStoragePermission : HtmlBodyResult()
}
