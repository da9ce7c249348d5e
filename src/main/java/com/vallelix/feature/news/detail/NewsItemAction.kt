/*
 * Actions the news detail ViewModel posts: load an item and mark it read, optionally translated,
 * or acknowledge reading it.
 */
package com.vallelix.feature.news.detail

import com.vallelix.viewmodel.rx.Action

sealed class NewsItemAction : Action {
    data class LoadDataAndRead(val networkEid: String, val messageEid: String, val withTranslation: Boolean) : NewsItemAction()
    data class AcknowledgeRead(val networkEid: String, val messageEid: String) : NewsItemAction()
}
