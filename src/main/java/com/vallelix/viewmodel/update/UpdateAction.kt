/*
 * Declares the actions this feature posts, currently only loading one update message.
 */
package com.vallelix.viewmodel.update

import com.vallelix.viewmodel.rx.Action

sealed class UpdateAction : Action {
    data class LoadData(val networkEid: String, val messageEid: String, val withTranslation: Boolean) : UpdateAction()
}
