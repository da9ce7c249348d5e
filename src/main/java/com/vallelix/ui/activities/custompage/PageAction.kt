/*
 * Actions for the custom page; LoadDynamicPage carries the network and page eids to load.
 */
package com.vallelix.ui.activities.custompage

import com.vallelix.viewmodel.rx.Action

sealed class PageAction : Action {
    data class LoadDynamicPage(
        val networkEid: String,
        val pageEid: String
    ) : PageAction()
}
